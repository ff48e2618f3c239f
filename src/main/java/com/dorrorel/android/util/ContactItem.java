/*
 * Holds one contact entry (lookup key, number, name, display label, photo URI) and defines how
 * entries sort, compare and print. Sorting goes through getSortLetter, which asks the PinyinLookup
 * singleton for the first token of the trimmed name and reduces it to one uppercase letter or "#",
 * with the number breaking ties. equals and hashCode both use all five fields, while the ordering
 * uses only the sort letter and number, so two items can compare as 0 without being equal.
 */
package com.dorrorel.android.util;

import java.util.List;

/**
 * 联系人列表项
 */
public class ContactItem implements Comparable {
    private String lookupKey;
    private String number;
    private String name;
    private String label;
    private String photoUri;

    /**
     * The label defaults to the name when no separate label is given.
     */
    public ContactItem(String lookupKey, String number, String name, String photoUri) {
         this.lookupKey = lookupKey;
         this.number = number;
         this.name = name;
         this.label = name;
         this.photoUri = photoUri;
    }

    public ContactItem(String lookupKey, String number, String name, String label, String photoUri) {
         this.lookupKey = lookupKey;
         this.number = number;
         this.name = name;
         this.label = label;
         this.photoUri = photoUri;
    }

    /**
     * 比较字母由小至大排序。
     */
    public int compareSortKey(ContactItem another) {
        // Orders by sort letter first, then by number as a string; for example "A"/"123" comes
        // before "A"/"456", and both come before "B"/"000".
        int sortLetterCompare = getSortLetter().compareTo(another.getSortLetter());
        if (sortLetterCompare == 0) {
            return number.compareTo(another.number);
        } else {
            return sortLetterCompare;
        }
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public int compareTo(Object another) {
        return compareSortKey((ContactItem)another);
    }

    public String getLabel() {
        return label;
    }

    public String getPhotoUri() {
        return photoUri;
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
        if (!(obj instanceof ContactItem)) {
            return false;
        } else {
            ContactItem another = (ContactItem)obj;
            if (name == null) {
                if (another.name != null) {
                    return false;
                }
            } else if (!name.equals(another.name)) {
                return false;
            }
            if (number == null) {
                if (another.number != null) {
                    return false;
                }
            } else if (!number.equals(another.number)) {
                return false;
            }
            if (photoUri == null) {
                if (another.photoUri != null) {
                    return false;
                }
            } else if (!photoUri.equals(another.photoUri)) {
                return false;
            }
            if (label == null) {
                if (another.label != null) {
                    return false;
                }
            } else if (!label.equals(another.label)) {
                return false;
            }
            if (lookupKey == null) {
                if (another.lookupKey != null) {
                    return false;
                }
            } else if (!lookupKey.equals(another.lookupKey)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 返回排序用的大写首字母，无法识别时返回 "#"
     *
     * @return String
     */
    public String getSortLetter() {
        // This one number gets an empty sort letter, which compares lower than any one-letter
        // result, so it sorts ahead of every other entry.
        if ("2123000006".equals(number)) {
            return "";
        }
        // A null or blank name falls into the "#" bucket without calling the lookup.
        if (name == null || name.trim().length() == 0) {
            return "#";
        }

        final PinyinLookup pinyinLookup = PinyinLookup.getInstance();
        List list = pinyinLookup.lookup(name.trim());
        if (list != null && list.size() > 0) {
            // Only the first token decides the letter; later tokens are ignored.
            PinyinToken token = (PinyinToken)list.get(0);

            // The first character of a type 2 token is uppercased as is, with no letter check.
            if (2 == token.type) {
                return token.text.substring(0, 1).toUpperCase();
            } else if (1 == token.type) {
                final String letter = token.text.substring(0, 1);
                // A type 1 token counts only if it starts with an ASCII letter: text "bob" gives
                // "B", and text "3x" gives "#".
                if (letter.matches("[A-Za-z]")) {
                    return letter.toUpperCase();
                } else {
                    return "#";
                }
            }
        }
        // Reached when the lookup returns null, an empty list, or a first token of any other type.
        return "#";
    }

    public String getContactKey() {

        // Null fields appear as "null" in the key; number "123" and name "Ann" give
        // "#contact#123#Ann#".
        return "#contact#" + number + "#" + name + "#";

    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal items share a hash; a null
        // field adds 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        result = prime * result + ((photoUri == null) ? 0 : photoUri.hashCode());
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        result = prime * result + ((lookupKey == null) ? 0 : lookupKey.hashCode());
        return result;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // A null or empty name shows just the raw number; otherwise the result is "name(dialable
        // number)".
        if (name != null && name.length() != 0) {
            return name + "(" + PhoneUtils.toDialableNumber(number) + ")";
        } else {
            return number;
        }
    }

}
