/*
 * Shared base for list fragments. In onActivityCreated it casts the host to MainActivity, reads
 * the active user from SelroliaApp and looks up the loading, progress and message blocks in its
 * own view. showLoading, hideLoading and showMessageBlock toggle those blocks. They do nothing
 * before onActivityCreated has found the blocks, or when the layout lacks them.
 */
package com.selrolia.all.ui.fragments;

import android.app.Activity;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.ui.MainActivity;
import com.selrolia.plus.R;

public abstract class BaseSelroliaListFragment extends ListFragment {

    /**
     * Main activity parent
     */
    public Activity activity;

    /**
     * Active user
     */
    protected UserRecord user = null;

    /**
     * Main loading block view.
     */
    private View loadingView;

    /**
     * Progress view.
     */
    private View progressView;

    /**
     * Message view.
     */
    private View messageView;

    /**
     * Simple name.
     */
    private String simpleName;

    /**
     * Does nothing when blockLoading was not found or onActivityCreated has not run yet.
     */
    public void hideLoading() {

        if (loadingView != null) {

            loadingView.setVisibility(View.GONE);
        }
    }


    /**
     * Only loadingView is null-checked, so this expects blockProgress and blockMessage to exist
     * whenever blockLoading does.
     */
    protected void showLoading() {

        if (loadingView != null) {

            loadingView.setVisibility(View.VISIBLE);

            progressView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps progress for message inside the loading block and leaves the block's own visibility
     * unchanged.
     */
    public void showMessageBlock() {

        if (progressView != null && messageView != null) {

            progressView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
        }
    }


    // ---------------------------------------------------------------------------------------------
    // Override fragment events
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The host is cast to MainActivity even though the field is typed Activity, so any other
        // host throws ClassCastException here.
        this.activity = (MainActivity) getActivity();

        // The user is read each time the activity is created, not in onCreate.
        this.user = SelroliaApp.getInstance().getActiveUser();

        // load the views
        View view = this.getView();

        // The lookups depend on getView returning the view created in onCreateView.
        this.loadingView = view.findViewById(R.id.blockLoading);
        this.progressView = view.findViewById(R.id.blockProgress);
        this.messageView = view.findViewById(R.id.blockMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.simpleName = getClass().getSimpleName();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Whenever state is saved, the user-visible hint is forced back to true.
        setUserVisibleHint(true);
    }
}
