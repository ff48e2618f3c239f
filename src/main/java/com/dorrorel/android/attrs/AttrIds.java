/*
 * Holds attribute arrays and the positions within them. Each underscored int is the index of that
 * attribute within the like-named int array, as AutoFitTextView reads them through
 * obtainStyledAttributes.
 */
package com.dorrorel.android.attrs;

public final class AttrIds {
    public static final int AutoFitTextView_maxTextSize = 0;
    public static final int AutoFitTextView_minTextSize = 1;
    
    public static final int GridLayout_numColumns = 0;
    public static final int GridLayout_numRows = 1;
    
    public static final int gifView_src = 0;
    public static final int gifView_delay = 1;
    public static final int gifView_stop = 2;
    
    public static final int[] AutoFitTextView = new int[] {
        0x7F010002, 0x7F010003
    };
    public static final int[] GridLayout = new int[] {
        0x7F010000, 0x7F010001
    };
    public static final int[] gifView = new int[] {
        0x7F010004, 0x7F010005, 0x7F010006
    };
}
