/*
 * Subclasses supply the layout and six hooks. onCreate calls them in one fixed order, and onResume
 * calls onResumeHook after the superclass's own work.
 */
package com.galtedor.comictoon.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the screen's layout, binds its views and runs the screen's set-up steps in order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        initPresenter();
        initViews();
        initData();
        setListeners();
        // This runs last and only when the activity is re-created, so whatever a restored state
        // sets wins over what initData and setListeners set up.
        if (savedInstanceState != null) onRestoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeHook();
    }

    public abstract int getLayoutResId();

    public abstract void initPresenter();

    public abstract void initViews();

    public abstract void initData();

    public abstract void setListeners();

    public abstract void onRestoreState(Bundle savedState);

    public abstract void onResumeHook();
}
