/*
 * Four reminder-screen mode codes, 1 to 4, each reachable under two names. For example, CHECK
 * equals LIST and BROWSE equals CREATE.
 */
package com.selrolia.all.ui.fragments;

/**
 * Modes of the reminder screen (AlarmsFragment.mode). The list adapter names them by what a row
 * does: CHECK toggles a reminder in the list, REMOVE shows the remove buttons.
 */
final class AlarmsMode {

    static final int LIST = 1;
    static final int EDIT_LIST = 2;
    static final int CREATE = 3;
    static final int EDIT = 4;

    static final int CHECK = LIST;
    static final int REMOVE = EDIT_LIST;
    static final int BROWSE = CREATE;
    static final int IDLE = EDIT;

    private AlarmsMode() {
    }
}
