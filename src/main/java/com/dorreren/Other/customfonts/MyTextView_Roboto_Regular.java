/*
 * Text view whose typeface is set once, on construction.
 */
package com.dorreren.Other.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorreren.Server.Helper.FontType;

/**
 * Text view in the bundled Roboto Regular.
 */
public class MyTextView_Roboto_Regular extends AppCompatTextView {

    /**
     * Reads typeFace_RobotoRegular from a new FontType built with this view's context; only the
     * layout-inflation constructor is provided.
     */
    public MyTextView_Roboto_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(new FontType(context).typeFace_RobotoRegular);
    }
}
