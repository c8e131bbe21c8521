package com.dorreren.Other.gmfmt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent layer laid over the map in fragment_main, for marker titles.
 */
public class FloatingMarkerTitlesOverlay extends View {

    public FloatingMarkerTitlesOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
