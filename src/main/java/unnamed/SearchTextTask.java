/*
 * Off the main thread, lower-cases the typed text and every candidate with the device's locale and
 * keeps each candidate that contains the text: hot keywords first, then history. For example,
 * "dRAG" keeps "Dragon" and "Big Dragon". The matches go to the activity's handler as msg.obj, so
 * OnHandlerCallback fills the drop-down on the handler's thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.galtedor.comictoon.activities.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Sends to the activity's handler the hot keywords and history entries that contain the text. */
public class SearchTextTask extends AsyncTask<String, Void, Void> {
    private final Locale locale;
    private final SearchActivity activity;

    public SearchTextTask(Context context, SearchActivity activity) {
        this.locale = context.getResources().getConfiguration().locale;
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... texts) {
        String text = texts[0].toLowerCase(locale);
        List<String> found = new ArrayList<>();
        // A keyword that is both hot and in history is listed twice.
        for (String s : activity.suggestions) if (s.toLowerCase(locale).contains(text)) found.add(s);
        for (String s : activity.searchHistory) if (s.toLowerCase(locale).contains(text)) found.add(s);
        activity.handler.sendMessage(activity.handler.obtainMessage(0, found));
        return null;
    }
}
