package com.selrolia.all.ui.fragments.items.organlist;

import android.view.View;
import android.widget.TextView;

/**
 * オルガンリスト用ViewHolderクラス
 */
class ViewHolder {
    /**
     * オルガン名
     */
    TextView nameText;

    /**
     * バーの背景
     */
    View background;

}
