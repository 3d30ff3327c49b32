package com.selrolia.all.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.ui.MainActivity;
import com.selrolia.plus.R;

/**
 * Base selrolia fragment containing some common code
 */
public abstract class BaseSelroliaFragment extends Fragment {

    /**
     * Main activity parent
     */
    public MainActivity mainActivity;

    /**
     * Active user
     */
    public UserRecord user;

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
     * Shows the user header.
     * @param title   user name
     * @param message user info
     */
    protected void showUserHeader(String title, String message) {
        mainActivity.setUserHeader(title, message);
    }

    /**
     * Does nothing when the layout has no blockLoading view.
     */
    protected void hideLoading() {

        if (loadingView != null) {

            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing here; subclasses may override it to handle an action on the item at a position.
     */
    public void onMeasureItemAction(int position) {

    }

    /**
     * Only loadingView is null-checked, so blockProgress and blockMessage must exist whenever
     * blockLoading does.
     */
    protected void showLoading() {

        if (loadingView != null) {

            loadingView.setVisibility(View.VISIBLE);

            progressView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the progress view for the message inside the loading block; the loading block's own
     * visibility is left unchanged.
     */
    protected void showMessageBlock() {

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

        // The cast throws ClassCastException unless the host activity is a MainActivity.
        this.mainActivity = (MainActivity) getActivity();

        this.user = SelroliaApp.getInstance().getActiveUser();

        // With an active user, the name is shown in the header with empty info and the user
        // info is shown. Without one, the user info is hidden.
        if (this.user != null) {

            this.showUserHeader(this.user.getName(), "");

            this.mainActivity.showUserInfo();
        } else {

            this.mainActivity.hideUserInfo();
        }

        // load the views
        View view = this.getView();

        // getView is null unless onCreateView returned a view, so subclasses must supply a layout.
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

        // Every state save marks the fragment as visible to the user.
        setUserVisibleHint(true);
    }
}
