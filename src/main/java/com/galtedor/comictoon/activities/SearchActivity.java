/*
 * Drives the search screen. initViews restores the chosen sources and the tutorial flag, and wires
 * the keyword field to the suggestion, history and text tasks. setListeners hooks up the buttons
 * and tag lists. Every search goes through performSearch, which settles the source list, stores
 * it, records the keyword in history, and then either builds a pager with one page per source or
 * runs one background search that fills mangaList. That list is shared with mangaAdapter, so
 * showResults and refreshMangaAdapter only need to notify the adapter. Search history reaches
 * preferences only when the screen is left by back or cancel.
 */
package com.galtedor.comictoon.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.galtedor.comictoon.R;
import com.galtedor.comictoon.utils.FontTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.OnSearchOkClickListener;
import unnamed.OnSourceCheckedListener;
import unnamed.SearchPagerAdapter;
import unnamed.SuggestionLoadTask;
import unnamed.OnSearchEditorActionListener;
import unnamed.MangaSearchTask;
import unnamed.AppConfig;
import unnamed.Manga;
import unnamed.Utils2;
import unnamed.SourceType;
import unnamed.SuggestionTextWatcher;
import unnamed.SearchTextTask;
import unnamed.NetworkUtils;
import unnamed.PrefsManager;
import unnamed.SearchView;
import unnamed.MangaListView;
import unnamed.SuggestionAdapter;
import unnamed.SearchTagListener;
import unnamed.SourceView;
import unnamed.MangaAdapter;
import unnamed.AppAlertDialog;
import unnamed.OnSuggestionItemClickListener;
import unnamed.OnHistoryEditorActionListener;
import unnamed.OnHandlerCallback;

/**
 * Acts as its own search, manga list and source view, so the tasks, adapters and listeners built
 * here are all handed this activity.
 */
public class SearchActivity extends BaseActivity implements
        SearchView, MangaListView, SourceView, View.OnClickListener,
        SearchTagListener {
    @BindView(R.id.tvNoItem)
    public FontTextView tvNoItem;
    @BindView(R.id.rvManga)
    public RecyclerView rvManga;
    @BindView(R.id.pbLoading)
    public ProgressBar pbLoading;
    @BindView(R.id.rlResult)
    public RelativeLayout rlResult;
    @BindView(R.id.viewAll)
    public RelativeLayout viewAll;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.edtSearch)
    public AutoCompleteTextView edtSearch;
    @BindView(R.id.tvCancel)
    public FontTextView tvCancel;
    @BindView(R.id.svSuggestion)
    public ScrollView svSuggestion;
    @BindView(R.id.tagHotSearch)
    public TagContainerLayout tagHotSearch;
    @BindView(R.id.tagHistory)
    public TagContainerLayout tagHistory;
    @BindView(R.id.ivClearHistory)
    public ImageView ivClearHistory;
    @BindView(R.id.ivFilter)
    public ImageView ivFilter;
    @BindView(R.id.ivTutorial)
    public ImageView ivTutorial;

    /**
     * Slot 0 is INN, 1 is BULU and 2 is MSU, the same order as the filter dialog items; initViews
     * and performSearch both set it from selectedSources.
     */
    public boolean[] sourceChecked = new boolean[3];
    /**
     * Preferences file holding the tutorial flag and, through saveSearchHistory, the search
     * history; the chosen sources are kept in PrefsManager instead.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Filled by MangaSearchTask for single-source searches and shown by mangaAdapter, which is
     * given this same list instance.
     */
    public List<Manga> mangaList;
    public List<SourceType> selectedSources;
    /**
     * Most recent keyword first, no duplicates, at most 15 entries, as kept by performSearch.
     */
    public List<String> searchHistory;
    public MangaAdapter mangaAdapter;
    public SearchPagerAdapter searchPagerAdapter;
    public List<String> suggestions;
    public SuggestionAdapter suggestionAdapter;
    public Handler handler;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onResumeHook() {
    }

    @Override
    public void initViews() {
        prefs = getSharedPreferences("Comic Too", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        mangaList = new ArrayList<>();
        selectedSources = new ArrayList<>();
        searchHistory = new ArrayList<>();
        suggestions = new ArrayList<>();
        tvNoItem.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        svSuggestion.setVisibility(View.GONE);
        rlResult.setVisibility(View.GONE);
        ivTutorial.setVisibility(View.GONE);
        // The image stays on every visit until it is tapped, which stores tutorial as true.
        if (!prefs.getBoolean("tutorial", false))
            ivTutorial.setVisibility(View.VISIBLE);
        else
            ivTutorial.setVisibility(View.GONE);
        // Three-column grid; a cache size of zero keeps no off-screen item views outside the
        // shared recycled pool, and fixed size says the list's own size does not depend on its
        // contents.
        rvManga.setLayoutManager(new GridLayoutManager(this, 3));
        rvManga.setItemViewCacheSize(0);
        rvManga.setHasFixedSize(true);
        rvManga.setNestedScrollingEnabled(false);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        mangaAdapter =
                new MangaAdapter(this, mangaList, this);
        rvManga.setAdapter(mangaAdapter);
        // The stored value is a JSON array of SourceType names written by performSearch, for
        // example ["INN","BULU"], which gives selectedSources INN, BULU and, below, sourceChecked
        // true, true, false. A malformed string or unknown name jumps to the empty catch, keeping
        // whatever was added before it.
        try {
            String sourceString = PrefsManager.getInstance(this).preferences.getString("key_source", "");
            if (Utils2.isNotEmpty(sourceString)) {
                selectedSources = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(sourceString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    selectedSources.add(SourceType.valueOf(jsonArray.getString(i)));
                }
            }
        } catch (Exception e) {
        }
        viewAll.setVisibility(View.GONE);
        // Cleared first so the array reflects only the restored sources plus the mode's own
        // source.
        for (int i = 0; i < sourceChecked.length; i++) {
            sourceChecked[i] = false;
        }
        for (SourceType sourceType : selectedSources) {
            if (sourceType == SourceType.INN) {
                sourceChecked[0] = true;
            } else if (sourceType == SourceType.BULU) {
                sourceChecked[1] = true;
            } else if (sourceType == SourceType.MSU) {
                sourceChecked[2] = true;
            }
        }
        // the app's current mode always keeps its own source checked
        int ordinal = AppConfig.appMode.ordinal();
        if (ordinal == 1) {
            sourceChecked[2] = true;
        } else if (ordinal == 3) {
            sourceChecked[0] = true;
        } else if (ordinal == 4) {
            sourceChecked[1] = true;
        }
        // A threshold of 1 lets the dropdown open after the first typed character.
        suggestionAdapter = new SuggestionAdapter(this, android.R.layout.simple_dropdown_item_1line);
        edtSearch.setThreshold(1);
        edtSearch.setAdapter(suggestionAdapter);
        edtSearch.setOnItemClickListener(new OnSuggestionItemClickListener(this));
        edtSearch.addTextChangedListener(new SuggestionTextWatcher(SearchActivity.this));
        edtSearch.setOnEditorActionListener(new OnSearchEditorActionListener(this));
        handler = new Handler(new OnHandlerCallback(this));
        // getSystemService may return null, hence the check before closing the keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
        // Gets the same suggestions and searchHistory lists the activity holds; the thread pool
        // executor lets it run alongside other tasks instead of queueing behind them on the
        // default serial executor.
        new SuggestionLoadTask(this, suggestions, searchHistory, SearchActivity.this).
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRestoreState(Bundle savedState) {
    }

    @Override
    public void setListeners() {
        tvCancel.setOnClickListener(this);
        ivClearHistory.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        ivTutorial.setOnClickListener(this);
        // Setting an editor action listener replaces any earlier one, such as the one from
        // initViews if that ran first, while addTextChangedListener accumulates, so
        // SuggestionTextWatcher and the watcher below both see every edit.
        edtSearch.setOnEditorActionListener(new OnHistoryEditorActionListener(SearchActivity.this));
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Starts a new SearchTextTask with the whole current text on every edit, on the
                // thread pool, so several can be running at once.
                new SearchTextTask(SearchActivity.this, SearchActivity.this).
                        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, edtSearch.getText().toString());
            }
        });
        tagHotSearch.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagClick(int position, String text) {
                // setText also fires the text watchers before the search starts.
                edtSearch.setText(text);
                performSearch();
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }
        });
        tagHistory.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagClick(int position, String text) {
                // The tapped history entry becomes the keyword, exactly as with a hot-search tag.
                edtSearch.setText(text);
                performSearch();
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }
        });
    }

    /**
     * Order matters: sources are settled and stored before the keyword is checked, so an empty
     * keyword still saves the source choice, while history and result views change only for a
     * non-empty keyword.
     */
    public final void performSearch() {
        if (selectedSources.size() <= 0) {
            // no source chosen: fall back to the app's current mode
            int ordinal = AppConfig.appMode.ordinal();
            if (ordinal == 1) {
                selectedSources.add(SourceType.MSU);
                sourceChecked[2] = true;
            } else if (ordinal == 3) {
                selectedSources.add(SourceType.INN);
                sourceChecked[0] = true;
            } else if (ordinal == 4) {
                selectedSources.add(SourceType.BULU);
                sourceChecked[1] = true;
            }
        }
        try {
            // Writes names such as ["MSU"] under key_source, the format initViews parses; commit
            // writes synchronously, and any failure is ignored.
            List<String> sourceNames = new ArrayList<>();
            for (int i = 0; i < selectedSources.size(); i++) {
                sourceNames.add(selectedSources.get(i).name());
            }
            JSONArray json = new JSONArray(sourceNames);
            PrefsManager prefsManager = PrefsManager.getInstance(this);
            prefsManager.editor.putString("key_source", json.toString());
            prefsManager.editor.commit();
        } catch (Exception e) {
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
        edtSearch.dismissDropDown();
        String keyword = edtSearch.getText().toString();
        if (Utils2.isEmpty(keyword)) {
            Utils2.showToast(this, getString(R.string.no_enter_manga));
            return;
        }
        // A repeated keyword keeps its old position. A new one goes to the front, and when that
        // makes 16 entries the last, oldest one is dropped, so the list stays at 15.
        if (!searchHistory.contains(keyword)) {
            searchHistory.add(0, keyword);
            if (searchHistory.size() > 15) {
                searchHistory.remove(searchHistory.size() - 1);
            }
            tagHistory.setTags(searchHistory);
        }
        svSuggestion.setVisibility(View.GONE);
        // With two or three sources each gets its own page, and an offscreen limit equal to the
        // source count keeps every page alive while switching tabs.
        if (selectedSources.size() > 1) {
            rlResult.setVisibility(View.VISIBLE);
            viewAll.setVisibility(View.VISIBLE);
            rvManga.setVisibility(View.GONE);
            searchPagerAdapter = new
                    SearchPagerAdapter(getSupportFragmentManager(), this, keyword, selectedSources);
            viewPager.setOffscreenPageLimit(selectedSources.size());
            viewPager.setAdapter(searchPagerAdapter);
        } else {
            viewAll.setVisibility(View.GONE);
            rvManga.setVisibility(View.VISIBLE);
            // One source: results arrive in mangaList, which mangaAdapter already shows.
            SourceType source = selectedSources.get(0);
            // Without a connection only a toast appears, and earlier results stay on screen.
            if (NetworkUtils.getInstance().isConnected(this)) {
                new MangaSearchTask(mangaList, this, source, keyword).
                        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                Utils2.showToast(this, getString(R.string.no_connection_internet));
            }
        }
    }

    /**
     * Stores the in-memory history as a Gson JSON array under history_search, and apply writes it
     * in the background; clearing or adding entries reaches storage only through this call.
     */
    public final void saveSearchHistory() {
        SharedPreferences sharedPreferences = getSharedPreferences("Comic Too", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String jsonString = gson.toJson(searchHistory);
        editor.putString("history_search", jsonString);
        editor.apply();
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        svSuggestion.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position, Manga manga, View view) {
        Utils2.openManga(this, manga);
    }

    /**
     * The adapter is normally created in initViews, and the null branch rebuilds it on the shared
     * mangaList; the empty-state label shows when the list has no items.
     */
    @Override
    public void showResults() {
        pbLoading.setVisibility(View.GONE);
        rlResult.setVisibility(View.VISIBLE);
        if (mangaAdapter == null) {
            mangaAdapter = new MangaAdapter(this, mangaList, this);
            rvManga.setAdapter(mangaAdapter);
        } else mangaAdapter.notifyDataSetChanged();
        if (mangaList.size() <= 0)
            tvNoItem.setVisibility(View.VISIBLE);
        else tvNoItem.setVisibility(View.GONE);
    }

    /**
     * Same adapter handling as showResults, but the loading and empty-state views are left
     * unchanged.
     */
    @Override
    public void refreshMangaAdapter() {
        if (mangaAdapter == null) {
            mangaAdapter = new MangaAdapter(this, mangaList, this);
            rvManga.setAdapter(mangaAdapter);
        } else mangaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        saveSearchHistory();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                saveSearchHistory();
                finish();
                overridePendingTransition(R.anim.enter_2, R.anim.exit_2);
                break;

            // Clears only the in-memory list and tags; the empty list is persisted when
            // saveSearchHistory runs on leaving.
            case R.id.ivClearHistory:
                searchHistory.clear();
                tagHistory.setTags(searchHistory);
                break;

            case R.id.ivFilter:
                try {
                    // Item order must match sourceChecked slots 0 to 2, since the dialog is given
                    // that array as its check state.
                    final CharSequence[] item = {SourceType.INN.name(),
                            SourceType.BULU.name(), SourceType.MSU.name()};
                    new AppAlertDialog.Builder(this)
                            .setTitle(getString(R.string.select_source))
                            .setMultiChoiceItems(item, sourceChecked, new OnSourceCheckedListener(this))
                            .setPositiveButton("OK", new OnSearchOkClickListener(SearchActivity.this))
                            .setNegativeButton(getResources().getString(R.string.cancel_name), null)
                            .create()
                            .show();
                } catch (Exception e) {
                }
                break;

            case R.id.ivTutorial:
                // Storing tutorial as true makes initViews hide the image on later visits.
                if (ivTutorial.getVisibility() == View.VISIBLE) {
                    ivTutorial.setVisibility(View.GONE);
                    prefsEditor.putBoolean("tutorial", true);
                    prefsEditor.apply();
                }
                break;

            default:
                break;
        }
    }
}
