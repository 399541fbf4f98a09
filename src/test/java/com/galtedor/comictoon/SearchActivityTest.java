/*
 * Drives SearchActivity under Robolectric against SourceServer, started afresh before each test
 * with the app pointed at it and INN as the mode. The helpers build an activity with optional
 * stored history and wait for its tags to show, search the way the keyboard does, and poll the
 * main looper until background results land. The tests cover view binding and the one-time
 * tutorial, tags and typed suggestions, the history limit, single- and multi-source results, going
 * offline, choosing and restoring sources, and saving history on leaving.
 */
package com.galtedor.comictoon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.galtedor.comictoon.activities.SearchActivity;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SourceServer;
import unnamed.AppConfig;
import unnamed.Manga;
import unnamed.SearchPagerAdapter;
import unnamed.SourceType;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    HttpServer server;

    @Before public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the url, so the tests
        // never clash with a server already on 8089.
        server = SourceServer.start(0);
        AppConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // This is reset every time because tests change the static and it would otherwise carry
        // into the next test.
        AppConfig.appMode = AppConfig.AppMode.INN;
    }

    @After public void stop() {
        // 0 stops at once without waiting for open exchanges.
        server.stop(0);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 rounds of 10 ms, about five seconds. Each idle runs what background work
        // posted to the main looper, such as onPostExecute and handler messages.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // The final check makes a timeout fail the test instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    static SearchActivity open(String history) throws Exception {
        // Uses the same file and key that SuggestionLoadTask reads, and commit finishes before
        // returning, so the value is in place before the activity loads it.
        if (history != null) RuntimeEnvironment.getApplication().getSharedPreferences("Comic Too", Context.MODE_PRIVATE)
                .edit().putString("history_search", history).commit();
        // setup takes the activity through creation to a resumed, visible state.
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The panel turns visible in SuggestionLoadTask.onPostExecute, so this waits until both
        // tag lists are shown.
        waitFor(() -> a.svSuggestion.getVisibility() == View.VISIBLE);
        return a;
    }

    static void search(SearchActivity a, String keyword) {
        a.edtSearch.setText(keyword);
        // Sends the keyboard's search action to the box, as pressing the key would.
        a.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static String names(List<Manga> mangas) {
        String names = "";
        // Joins names as "A;B;", and an empty list gives an empty string, so a wait can compare
        // exact result sets.
        for (Manga m : mangas) names += m.name + ";";
        return names;
    }

    @Test public void opensBoundAndShowsTutorialOnce() throws Exception {
        SearchActivity a = open(null);
        for (Field f : SearchActivity.class.getFields())
            if (f.isAnnotationPresent(BindView.class)) assertNotNull(f.getName(), f.get(a));
        assertEquals(View.VISIBLE, a.ivTutorial.getVisibility());
        a.ivTutorial.performClick();
        assertEquals(View.GONE, a.ivTutorial.getVisibility());
        // A second activity starts with the tutorial hidden, so the dismissal outlives the first
        // one.
        assertEquals(View.GONE, open(null).ivTutorial.getVisibility());
    }

    @Test public void showsHotAndHistoryTagsAndSearchesATappedOne() throws Exception {
        SearchActivity a = open("[\"Night\",\"Love\"]");
        assertEquals("Magic", ((TextView) a.tagHotSearch.getChildAt(1)).getText().toString());
        assertEquals("Love", ((TextView) a.tagHistory.getChildAt(1)).getText().toString());
        // Tapping the hot tag "Dragon" puts it in the box and searches it, which grows history
        // from two entries to three.
        a.tagHotSearch.getChildAt(0).performClick();
        assertEquals("Dragon", a.edtSearch.getText().toString());
        assertEquals(3, a.tagHistory.getChildCount());
    }

    @Test public void typingSuggestsMatchesAndPickingOneSearchesIt() throws Exception {
        SearchActivity a = open("[\"Big Dragon\",\"Love\"]");
        // Mixed case still matches, and the watcher hides the tags at once.
        a.edtSearch.setText("dRAG");
        assertEquals(View.GONE, a.svSuggestion.getVisibility());
        // There are two matches: hot "Dragon" first, then history "Big Dragon", in
        // SearchTextTask's order.
        waitFor(() -> a.suggestionAdapter.getCount() == 2);
        assertEquals("Big Dragon", a.suggestionAdapter.getItem(1));
        a.edtSearch.showDropDown(); // Robolectric's window stays GONE, so the view won't show it itself
        shadowOf(getMainLooper()).idle();
        a.edtSearch.setListSelection(0);
        // Completion puts "Dragon" in the box and the item listener searches it, placing it at the
        // front of history.
        a.edtSearch.performCompletion();
        assertEquals(Arrays.asList("Dragon", "Big Dragon", "Love"), a.searchHistory);
        a.edtSearch.setText("");
        assertEquals(View.VISIBLE, a.svSuggestion.getVisibility());
    }

    @Test public void keyboardSearchKeepsFifteenNewestAndEmptyOnlyToasts() throws Exception {
        SearchActivity a = open(null);
        search(a, "");
        // An empty query only toasts and stores nothing.
        assertEquals(a.getString(R.string.no_enter_manga), ShadowToast.getTextOfLatestToast());
        assertTrue(a.searchHistory.isEmpty());
        // Sixteen searches, k0 to k15, keep fifteen entries newest first, so k0 drops. Repeating
        // k5 leaves it at index 10 (15 minus 5), neither moved nor duplicated.
        for (int i = 0; i < 16; i++) search(a, "k" + i);
        search(a, "k5");
        assertEquals(15, a.searchHistory.size());
        assertEquals("k15", a.searchHistory.get(0));
        assertEquals("k5", a.searchHistory.get(10));
    }

    @Test public void oneSourceFillsTheGridOrShowsNoItemAndOfflineKeepsIt() throws Exception {
        SearchActivity a = open(null);
        search(a, "dragon");
        // In INN mode a single grid shows the server's INN titles containing "dragon".
        waitFor(() -> names(a.mangaList).equals("Dragon Hero;Dragon Tower;"));
        assertEquals(View.GONE, a.tvNoItem.getVisibility());
        search(a, "nothing");
        waitFor(() -> a.tvNoItem.getVisibility() == View.VISIBLE);
        // With no active network, NetworkUtils reports offline. The dummy item then shows that the
        // search only toasts and leaves the list uncleared.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.mangaList.add(new Manga());
        search(a, "magic");
        assertEquals(a.getString(R.string.no_connection_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.mangaList.size());
    }

    @Test public void tappingATitleViewsItsUrl() throws Exception {
        SearchActivity a = open(null);
        search(a, "tower");
        // Waits for one laid-out grid child, since only one INN title contains "tower".
        waitFor(() -> a.rvManga.getChildCount() == 1);
        assertEquals("Dragon Tower", ((TextView) a.rvManga.getChildAt(0)).getText().toString());
        a.rvManga.getChildAt(0).performClick();
        // The tap starts a view intent carrying that manga's url, as Utils2.openManga builds it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/inn/dragon-tower", intent.getDataString());
    }

    static String pages(SearchActivity a) {
        String pages = "";
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            pages += names(((SearchPagerAdapter.PageFragment) f).mangaList) + "|";
        return pages;
    }

    @Test public void severalSourcesGetATabAndPageEach() throws Exception {
        SearchActivity a = open(null);
        // Two selected sources give two tabs with a page each, in this order.
        a.selectedSources.addAll(Arrays.asList(SourceType.INN, SourceType.BULU));
        search(a, "dragon");
        waitFor(() -> pages(a).equals("Dragon Hero;Dragon Tower;|Dragon King;|"));
        search(a, "magic");
        // Seeing only two pages afterwards shows that the second search replaced the first
        // search's pages rather than adding to them.
        waitFor(() -> pages(a).equals("Love Magic;|Magic School;|"));
        assertEquals("BULU", a.tabLayout.getTabAt(1).getText().toString());
    }

    @Test public void sourceChoiceFallsBackToAppModeAndIsRestored() throws Exception {
        AppConfig.appMode = AppConfig.AppMode.MSU;
        SearchActivity a = open(null);
        // With nothing chosen, even an empty search that only toasts sets the sources from the app
        // mode, here MSU.
        search(a, "");
        assertEquals(Arrays.asList(SourceType.MSU), a.selectedSources);
        a.ivFilter.performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Ticking row 0 adds INN, and OK rebuilds the list in SourceType order, so INN comes
        // before MSU.
        list.performItemClick(list.getChildAt(0), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(SourceType.INN, SourceType.MSU), a.selectedSources);
        AppConfig.appMode = AppConfig.AppMode.BULU;
        // A new activity under a different mode still restores the chosen INN and MSU, and the
        // test expects all three boxes checked.
        SearchActivity b = open(null);
        assertEquals(Arrays.asList(SourceType.INN, SourceType.MSU), b.selectedSources);
        assertArrayEquals(new boolean[] {true, true, true}, b.sourceChecked);
    }

    @Test public void clearCancelAndBackSaveHistoryAndClose() throws Exception {
        SearchActivity a = open("[\"Love\"]");
        // Clearing removes every history tag.
        a.ivClearHistory.performClick();
        assertEquals(0, a.tagHistory.getChildCount());
        search(a, "night");
        // Cancel finishes the activity with the exit_2 animation.
        a.tvCancel.performClick();
        assertTrue(a.isFinishing());
        assertEquals(R.anim.exit_2, shadowOf(a).getPendingTransitionExitAnimationResourceId());
        SearchActivity b = open(null);
        search(b, "hero");
        b.onBackPressed();
        assertTrue(b.isFinishing());
        // b loaded only "night", because "Love" was cleared and a saved its history on cancel.
        // Going back puts "hero" in front and saves again.
        assertEquals("[\"hero\",\"night\"]", b.getSharedPreferences("Comic Too", 0).getString("history_search", null));
    }
}
