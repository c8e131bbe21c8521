package com.dorreren.Home.Main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorreren.Other.NavView.views.DuoOptionView;

import java.util.ArrayList;

/**
 * List adapter over option strings. It also keeps every view it makes in mOptionViews, tagged with
 * the row it shows, so setViewSelected can reach them.
 */
class MenuAdapter extends BaseAdapter {
    private ArrayList<String> mOptions = new ArrayList<>();
    private ArrayList<DuoOptionView> mOptionViews = new ArrayList<>();

    //constructor
    MenuAdapter(ArrayList<String> options) {
        // Replaces the default empty list with the caller's list; getCount and getItem read it
        // directly, so it must be non-null.
        this.mOptions = options;
    }

    @Override
    public int getCount() {
        return mOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return mOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // function to update the drawer list when they have been selected
    void setViewSelected(int position, boolean selected) {
        for (int i = 0; i < mOptionViews.size(); i++) {
            if ((int) mOptionViews.get(i).getTag() == position) {
                mOptionViews.get(i).setSelected(selected);
            } else {
                mOptionViews.get(i).setSelected(!selected);
            }
        }
    }

    // this creates or reuses a duo option view for the list view,
    // then it sets its values based on the data in the array list
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String option = mOptions.get(position);

        DuoOptionView v;
        // convertView is cast without a check, so the list must only hand back views that came
        // from this adapter.
        if (convertView == null) { //if there is no view to reuse
            v = new DuoOptionView(parent.getContext()); // then create a new view
            mOptionViews.add(v);
        }
        else{
            v = (DuoOptionView) convertView;
        }
        v.bind(option, null, null); // set the properties of the onscreen view
        v.setTag(position); // the row it shows now, which setViewSelected matches
        return v;
    }
}
