/*
 * Value object for a contact group whose ordering and equality both use only the numeric id; names
 * and keys play no part.
 */
package com.dorrorel.android.util;

public class ContactGroup implements Comparable {
    private long id;
    private String key;
    private String name;

    public ContactGroup(long id, String key, String name) {
        this.id = id;
        this.key = key;
        this.name = name;
    }

    /**
     * Id -1 sorts after every other id; otherwise the ids are subtracted, so ids 3 and 5 give -2
     * and two -1 ids give 0.
     */
    public int compareId(ContactGroup another) {
        if (this.id == -1 && another.id != -1) {
            return 1;
        }
        if (this.id == -1 || another.id != -1) {
            return (int) (this.id - another.id);
        }
        return -1;
    }

    public long getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public int compareTo(Object another) {
        return compareId((ContactGroup) another);
    }

    /**
     * Two groups with the same id are equal even when their names differ.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ContactGroup) {
            return this.id == ((ContactGroup) o).id;
        } else {
            return false;
        }
    }
}
