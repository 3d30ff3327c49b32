/*
 * Click listener for the info icons. It holds one MainFragment and hands it every clicked view.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

/**
 * Слушатель нажатий на инфо-иконки
 */
final class EnergyIconClickListener
        implements
        View.OnClickListener
{
    /**
     * Set once in the constructor and never replaced.
     */
    private MainFragment fragment;

    EnergyIconClickListener(MainFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Same forwarding as HumanIconClickListener. The fragment resolves the icon from the view.
     */
    @Override
    public final void onClick(View v)
    {
        fragment.onClickInfoIcons(v);
    }
}
