/*
 * Picks a power-of-two decode sample size for an image file by reading only its bounds.
 */
package com.dorrorel.android.util;

import android.graphics.BitmapFactory;

public class BitmapUtils {


    public static int computeSampleSize(String url,int reqWidth,int reqHeight){
        int inSampleSize = 1;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url,options);
        int width = options.outWidth;
        int height = options.outHeight;
        // Unreadable files report negative sizes and get 1.
        if(width< 0 || height < 0) {
            return inSampleSize;
        }
        // Halves until both sides fit: 4000x3000 against 1000x1000 goes to 2000x1500, then
        // 1000x750, giving 4.
        while(width > reqWidth || height > reqHeight){
            inSampleSize *= 2;
            width /= 2;
            height /= 2;
        }
        return inSampleSize;
    }


}
