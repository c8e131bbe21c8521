/*
 * Loads the Roboto Regular typeface from the app's assets and, when given a container, walks its
 * view tree so every text view inside it shows that typeface.
 */
package com.dorreren.Server.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class FontType {
    public FontType(Context mActivity, ViewGroup container) {
        typeFace_RobotoRegular = Typeface.createFromAsset(mActivity.getAssets(), "fonts/Roboto-Regular.ttf");
        setFont(container,typeFace_RobotoRegular);
    }

    public FontType(Context mActivity){
        typeFace_RobotoRegular = Typeface.createFromAsset(mActivity.getAssets(), "fonts/Roboto-Regular.ttf");
    }
    public Typeface typeFace_RobotoRegular;
    /**
     * Recurses depth first: a child that is a TextView (Button and EditText included, as
     * subclasses) gets the font, while any other ViewGroup is searched in turn; an empty group
     * does nothing.
     */
    public void setFont(ViewGroup group, Typeface font) {
        int count = group.getChildCount();

        View v;

        for (int i = 0; i < count; i++) {

            v = group.getChildAt(i);

            if (v instanceof TextView || v instanceof Button)

            {
                ((TextView) v).setTypeface(font);
            } else if (v instanceof ViewGroup)
                setFont((ViewGroup) v, font);
        }

    }

}
