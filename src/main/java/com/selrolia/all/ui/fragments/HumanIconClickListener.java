/*
 * Click listener for the info icons. It holds one MainFragment and hands it every clicked view.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

/**
 * Слушатель нажатий на инфо-иконки
 */
final class HumanIconClickListener
        implements
        View.OnClickListener
{
    /**
     * Set once in the constructor and never replaced.
     */
    private MainFragment fragment;

    HumanIconClickListener(MainFragment fragment)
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
