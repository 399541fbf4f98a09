/*
 * Runs one search. onPreExecute shows the view's loader, doInBackground fetches and parses JSON
 * from AppConfig.serverUrl off the main thread, and onPostExecute replaces the shared list's
 * contents and tells the view. Any exception yields an empty list, so a network or parse error
 * looks the same as no match.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asks the sources' server for one source's titles that match the keyword and fills the list. */
public class MangaSearchTask extends AsyncTask<Void, Void, List<Manga>> {
    private final List<Manga> mangaList;
    private final SearchView view;
    private final SourceType source;
    private final String keyword;

    public MangaSearchTask(List<Manga> mangaList, SearchView view, SourceType source, String keyword) {
        this.mangaList = mangaList;
        this.view = view;
        this.source = source;
        this.keyword = keyword;
    }

    @Override
    protected void onPreExecute() {
        view.showLoading();
    }

    @Override
    protected List<Manga> doInBackground(Void... voids) {
        // The keyword is URL-encoded so spaces or an ampersand cannot break the query, and the
        // source goes in as its enum name, e.g. source=INN&q=big+dragon.
        try (Reader reader = new InputStreamReader(new URL(AppConfig.serverUrl + "/search?source=" + source
                + "&q=" + URLEncoder.encode(keyword, "UTF-8")).openStream(), "UTF-8")) {
            return Arrays.asList(new Gson().fromJson(reader, Manga[].class));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(List<Manga> result) {
        // The list is emptied and refilled in place rather than replaced, because the page's
        // adapter holds this same list object.
        mangaList.clear();
        mangaList.addAll(result);
        view.showResults();
    }
}
