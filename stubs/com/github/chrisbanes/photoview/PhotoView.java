package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the PhotoView library, which no registry here serves: only what the app calls. An
 * ImageView that a layout inflates and that turns what it shows.
 */
public class PhotoView extends ImageView
{
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Turns the view, and the image it shows, by that many degrees further.
    public void setRotationBy(float degrees) {
        // Turns the whole view, unlike PhotoView, which turns only the image inside it.
        setRotation(getRotation() + degrees);
    }
}
