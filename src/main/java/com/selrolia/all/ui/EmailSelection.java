/*
 * Static, class-wide storage for the chosen addresses. setEmails keeps the given array itself, and
 * clear drops it.
 */
package com.selrolia.all.ui;

/**
 * Holds the addresses chosen on the mail screen until they are cleared.
 */
final class EmailSelection {

    private static String[] emails;

    static void setEmails(String[] chosen) {
        emails = chosen;
    }

    static void clear() {
        emails = null;
    }

    private EmailSelection() {
    }
}
