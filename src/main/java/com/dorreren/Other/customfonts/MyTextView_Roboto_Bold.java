/*
 * Text view whose typeface is set once, on construction.
 */
package com.dorreren.Other.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view in the bundled Roboto Bold.
 */
public class MyTextView_Roboto_Bold extends AppCompatTextView {

    /**
     * createFromAsset loads the font file each time one of these views is built; if that asset is
     * missing, building the view throws.
     */
    public MyTextView_Roboto_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf"));
    }
}
