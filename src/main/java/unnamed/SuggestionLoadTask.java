/*
 * In the background, appends the stored history and the hot_search string array to the activity's
 * lists. Back on the main thread, it shows both lists as tags and reveals the suggestion panel.
 * The history is a JSON string array under history_search. The lists are appended to and never
 * cleared here.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.galtedor.comictoon.R;
import com.galtedor.comictoon.activities.SearchActivity;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/** Loads the hot keywords and the stored history, then shows them as tags. */
public class SuggestionLoadTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final List<String> suggestions;
    private final List<String> history;
    private final SearchActivity activity;

    public SuggestionLoadTask(Context context, List<String> suggestions, List<String> history, SearchActivity activity) {
        this.context = context;
        this.suggestions = suggestions;
        this.history = history;
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // A missing key gives null, so on a first run the history stays empty. This file is "Comic
        // Too", not PrefsManager's app_prefs.
        String json = context.getSharedPreferences("Comic Too", Context.MODE_PRIVATE).getString("history_search", null);
        if (json != null) history.addAll(Arrays.asList(new Gson().fromJson(json, String[].class)));
        suggestions.addAll(Arrays.asList(context.getResources().getStringArray(R.array.hot_search)));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.tagHotSearch.setTags(suggestions);
        activity.tagHistory.setTags(history);
        // Revealing the panel last marks loading as done, and the tests wait on this visibility.
        activity.svSuggestion.setVisibility(View.VISIBLE);
    }
}
