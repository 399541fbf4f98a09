/*
 * Binds the search screen's layout views to the public fields of a SearchActivity. The constructor
 * looks up each view by id inside the inflated source view and casts it to the field's type, and
 * unbind sets those fields back to null. Every lookup is required, so a missing id or a wrong view
 * type fails at bind time, with the quoted field name in the message.
 */
package com.galtedor.comictoon.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.android.material.tabs.TabLayout;
import com.galtedor.comictoon.R;
import com.galtedor.comictoon.utils.FontTextView;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses null to detect a second call.
     */
    public SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Lookups run in this order, so a failure partway leaves the earlier fields set and the
        // later ones untouched.
        target.tvNoItem = Utils.findRequiredViewAsType(source, R.id.tvNoItem,
                "field 'tvNoItem'", FontTextView.class);
        target.rvManga = Utils.findRequiredViewAsType(source, R.id.rvManga,
                "field 'rvManga'", RecyclerView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading,
                "field 'pbLoading'", ProgressBar.class);
        // the banner container is required in the layout but not kept on the activity
        Utils.findRequiredViewAsType(source, R.id.lnAdsBanner,
                "field 'lnAdsBanner'", LinearLayout.class);
        target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult,
                "field 'rlResult'", RelativeLayout.class);
        target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll,
                "field 'viewAll'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager,
                "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout,
                "field 'tabLayout'", TabLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch,
                "field 'edtSearch'", AutoCompleteTextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel,
                "field 'tvCancel'", FontTextView.class);
        target.svSuggestion = Utils.findRequiredViewAsType(source, R.id.svSuggestion,
                "field 'svSuggestion'", ScrollView.class);
        target.tagHotSearch = Utils.findRequiredViewAsType(source, R.id.tagHotSearch,
                "field 'tagHotSearch'", TagContainerLayout.class);
        target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tagHistory,
                "field 'tagHistory'", TagContainerLayout.class);
        target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.ivClearHistory,
                "field 'ivClearHistory'", ImageView.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter,
                "field 'ivFilter'", ImageView.class);
        target.ivTutorial = Utils.findRequiredViewAsType(source, R.id.ivTutorial,
                "field 'ivTutorial'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields filled by the constructor are cleared; the activity's other fields keep
        // their values.
        target.tvNoItem = null;
        target.rvManga = null;
        target.pbLoading = null;
        target.rlResult = null;
        target.viewAll = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.edtSearch = null;
        target.tvCancel = null;
        target.svSuggestion = null;
        target.tagHotSearch = null;
        target.tagHistory = null;
        target.ivClearHistory = null;
        target.ivFilter = null;
        target.ivTutorial = null;
    }
}
