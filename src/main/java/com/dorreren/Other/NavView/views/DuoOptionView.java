package com.dorreren.Other.NavView.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One option row of a menu: its text, with an icon that turns to the selector icon while the row
 * is selected.
 */
public class DuoOptionView extends AppCompatTextView {

    public DuoOptionView(Context context) {
        super(context);
    }

    public void bind(String text, Drawable icon, Drawable selectorIcon) {
        setText(text);
        StateListDrawable drawable = new StateListDrawable();
        if (selectorIcon != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, selectorIcon);
        }
        if (icon != null) {
            drawable.addState(new int[]{}, icon);
        }
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
