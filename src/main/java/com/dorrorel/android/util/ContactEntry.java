/*
 * Pairs a ContactItem with its database id and orders entries by the item's sort key, breaking
 * ties by id. equals and hashCode both use the id and the item, so they agree.
 */
package com.dorrorel.android.util;

public class ContactEntry implements Comparable {
	private ContactItem info;
	private long contactId;

	public ContactEntry(long contactId, ContactItem info) {
		this.contactId = contactId;
		this.info = info;
	}

	/**
	 * Equal sort keys fall back to the ids, with the larger id first: comparing id 5 with id 9
	 * gives 9 - 5 = 4, so 5 sorts after 9.
	 */
	public int compareWith(ContactEntry ce) {
		int ret = info.compareSortKey(ce.info);
		if (ret == 0)
			return (int) (ce.contactId - contactId);
		return ret;
	}
	
	public long getContactId() {
		return this.contactId;
	}

	public ContactItem getInfo() {
		return this.info;
	}
	
	/**
	 * True only when the wrapped item is an EmptyContactItem.
	 */
	public boolean isGroupInfo() {
		return info instanceof EmptyContactItem;
	}

	public int compareTo(Object arg0) {
		return compareWith((ContactEntry)arg0);
	}

	public String getSortKey() {
		return info.getContactKey();
	}

	public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof ContactEntry))
            return false;
        ContactEntry other = (ContactEntry) obj;
        if (contactId != other.contactId)
            return false;
        if (info == null) {
            if (other.info != null)
                return false;
        } else if (!info.equals(other.info))
            return false;
        return true;
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + (int) (contactId ^ (contactId >>> 32));
        result = prime * result + ((info == null) ? 0 : info.hashCode());
        return result;
    }

    public String toString() {
        return info.toString();
    }
}
