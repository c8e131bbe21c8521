/*
 * Edit text whose typeface is set once, on construction.
 */
package com.dorreren.Other.customfonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dorreren.Server.Helper.FontType;

/**
 * Edit text in the bundled Roboto Regular.
 */
public class EditText_Roboto_Regular extends AppCompatEditText {

    /**
     * Reads typeFace_RobotoRegular from a new FontType built with this view's context; only the
     * layout-inflation constructor is provided.
     */
    public EditText_Roboto_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(new FontType(context).typeFace_RobotoRegular);
    }
}
