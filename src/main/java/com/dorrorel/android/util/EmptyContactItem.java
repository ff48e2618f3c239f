/*
 * A ContactItem with every field null, whose equals also requires the other object to be an
 * EmptyContactItem.
 */
package com.dorrorel.android.util;

public class EmptyContactItem extends ContactItem {

    protected EmptyContactItem() {
        super(null, null, null, null);
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // A plain ContactItem with all-null fields is not equal from this side.
        if (!(obj instanceof EmptyContactItem)) {
            return false;
        } else {
            return super.equals(obj);
        }
    }
}
