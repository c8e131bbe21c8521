package com.dorreren.Other.animatededittext;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Labelled input: the EditText given in the layout, with its hint floating above it as a label.
 * getEditText() hands the EditText to the screens.
 */
public class AnimatedEditText extends TextInputLayout {

    public AnimatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
