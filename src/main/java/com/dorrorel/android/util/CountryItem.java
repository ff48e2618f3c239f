/*
 * Describes one selectable country (id, flag resource, name, dialing code) that sorts by name and
 * starts enabled; adapters in the package read name and enabled directly.
 */
package com.dorrorel.android.util;

public class CountryItem implements Comparable{
    private int id;
    private int flagResId;
    String name;
    private String code;
    boolean enabled;

    public CountryItem(int id, int flagResId, String name, String code) {
        this.id = id;
        this.flagResId = flagResId;
        this.name = name;
        this.code = code;
        this.enabled = true;
    }

    public int compareName(CountryItem other) {
        // When this item's name is null or empty, it compares greater without looking at the other
        // item.
        if(this.name == null || this.name.length() <= 0) {
            return 1;
        }
        return this.name.compareTo(other.name);
    }

    public String getName() {
        return this.name;
    }

    public int getFlagResId() {
        return this.flagResId;
    }

    public int getId() {
        return this.id;
    }

    public int compareTo(Object obj) {
        return compareName((CountryItem)obj);
    }

    public String getCode() {
        return code;
    }
}
