/*
 * Static fields carry values from one screen to the next: a screen sets a field before starting
 * the next one, which reads it; each value stays until it is overwritten.
 */
package com.norvonix.whistlecamera.dp;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Values the screens hand over to the next one: the camera's photo to the filter screen, the
 * saved file to the preview.
 */
public class AppHelper {
    public static String capturedImagePath;
    public static Bitmap capturedBitmap;
    /** The filter screen's current result: the photo as last filtered or adjusted. */
    public static Bitmap editedBitmap;
    public static File savedImage;
}
