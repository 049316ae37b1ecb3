/*
 * Lazily creates one shared helper that supplies bitmap decode settings and a scaling matrix;
 * getOptions and getMatrix each return a new object on every call.
 */
package com.rennevan.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class BitmapUtil {

    private static BitmapUtil ourInstance;
    public static BitmapUtil getInstance(){
        if(ourInstance==null){
            ourInstance=new BitmapUtil();
        }
        return ourInstance;
    }

    private BitmapUtil() {

    }

    public BitmapFactory.Options getOptions(){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Decodes at half the width and height, which is a quarter of the pixels.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[16 * 1024];

        return options;
    }

    public Matrix getMatrix(Bitmap bitmap, int width, int height){
        Matrix matrix = new Matrix();
        // Each axis scales separately, so the aspect ratio can change: a 200x100 bitmap fitted to
        // 100x100 gives scales of 0.5 and 1.0.
        matrix.setScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());

        return matrix;
    }
}
