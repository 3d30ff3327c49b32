package com.selrolia.all.ui.fragments;

import android.view.View;

/**
 * Слушатель нажатий на инфо-иконки
 */
final class InfoIconClickListener
        implements
        View.OnClickListener
{
    private MainFragment fragment;

    InfoIconClickListener(MainFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Every click goes to the fragment, which tells the icons apart by the clicked view.
     */
    @Override
    public final void onClick(View v)
    {
        fragment.onClickInfoIcons(v);
    }
}
