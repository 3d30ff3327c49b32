/*
 * Lightweight user item with an id and a name, sorted by name and printed as its name; toProfile
 * loads the full UserRecord and returns null when loading fails.
 */
package com.selrolia.all.db.organ;

public final class User implements Comparable {
    public final long id;
    private String name;

    public User(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public final UserRecord toProfile() {
        UserRecord profile = new UserRecord();
        return profile.load(id) ? profile : null;
    }

    @Override
    public final int compareTo(Object o) {
        User b = (User) o;
        return b == null ? 1 : name.compareTo(b.name);
    }

    /**
     * Returns the user's name
     */
    @Override
    public final String toString() {
        return name;
    }

}
