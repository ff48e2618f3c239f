/*
 * Value pair of a drawable resource id and the text code it stands for, read through getters;
 * TextSmile entries carry -1 as the id.
 */
package com.dorrorel.android.util;

public class Smile {
    
    private int resId;
    private String text;
    
    Smile(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }
}
