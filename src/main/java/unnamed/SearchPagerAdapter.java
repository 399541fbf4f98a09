/*
 * Builds a PageFragment for each source. When a page creates its view, it sets up a three-column
 * grid over its own list and starts a MangaSearchTask for its source and the shared keyword. That
 * task calls back into the page through SearchView: loader first, then results. Every page shares
 * the one MangaListView, so taps from any tab reach the same handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtedor.comictoon.R;

import java.util.ArrayList;
import java.util.List;

/** One page per source, titled with its name; a new adapter drops the pages of the one before. */
public class SearchPagerAdapter extends FragmentStatePagerAdapter {
    private final MangaListView listView;
    private final String keyword;
    private final List<SourceType> sources;

    public SearchPagerAdapter(FragmentManager fm, MangaListView listView, String keyword, List<SourceType> sources) {
        super(fm);
        this.listView = listView;
        this.keyword = keyword;
        // The copy keeps the page count fixed even if the caller's list changes later.
        this.sources = new ArrayList<>(sources);
    }

    @Override
    public Fragment getItem(int position) {
        PageFragment page = new PageFragment();
        page.listView = listView;
        page.source = sources.get(position);
        page.keyword = keyword;
        return page;
    }

    @Override
    public int getCount() {
        // With no sources there are no pages.
        return sources.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the enum name, e.g. "BULU".
        return sources.get(position).name();
    }

    /** Searches one source and shows its titles in a grid of its own. */
    public static class PageFragment extends Fragment implements SearchView {
        public MangaListView listView;
        public SourceType source;
        public String keyword;
        /**
         * MangaSearchTask fills this list in place and the page's MangaAdapter reads it. It starts
         * empty, so the grid shows nothing until results arrive.
         */
        public List<Manga> mangaList = new ArrayList<>();
        public View pbLoading;
        public View tvNoItem;
        public RecyclerView rvManga;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_search_page, container, false);
            pbLoading = view.findViewById(R.id.pbLoading);
            tvNoItem = view.findViewById(R.id.tvNoItem);
            rvManga = view.findViewById(R.id.rvManga);
            rvManga.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvManga.setAdapter(new MangaAdapter(getContext(), mangaList, listView));
            // The thread pool lets several pages search at once, whereas plain execute would queue
            // them on one serial thread. A new search runs each time this page's view is created.
            new MangaSearchTask(mangaList, this, source, keyword).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return view;
        }

        @Override
        public void showLoading() {
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void showResults() {
            pbLoading.setVisibility(View.GONE);
            // The empty message shows only when the list has no titles, which includes a failed
            // request, since the task then gives an empty list.
            tvNoItem.setVisibility(mangaList.isEmpty() ? View.VISIBLE : View.GONE);
            // The whole list was replaced, so every item is redrawn.
            rvManga.getAdapter().notifyDataSetChanged();
        }
    }
}
