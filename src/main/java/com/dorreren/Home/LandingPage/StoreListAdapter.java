/*
 * Shows each entry of the JSONArray it is given as one text row and reports taps through
 * OnTryClick. The array reference is stored as passed, so its length sets the row count.
 * LandingPage builds a new adapter for the full list and for each filtered list. It implements
 * OnTryClick to receive the tapped name.
 */
package com.dorreren.Home.LandingPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;

import org.json.JSONArray;
import org.json.JSONException;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.ViewHolder> {

    Context context;
    JSONArray data;
    private StoreListAdapter.OnTryClick mClickListner;
    int placeHolder;

    public StoreListAdapter(Context context, JSONArray data, StoreListAdapter.OnTryClick onTryClick, int placeHolder) {
        this.context = context;
        this.data = data;
        this.mClickListner = onTryClick;
        this.placeHolder = placeHolder;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false leaves attaching the row to RecyclerView; the parent only supplies layout
        // parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_storelist, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder listViewHolder, int position) {
        try {
            // On JSONException the trace is printed and the row keeps whatever text it had before.
            listViewHolder.tv_name.setText("" + data.getString(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new listener is set on each bind and replaces the previous one.
        listViewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the text as displayed rather than the array entry or position.
                mClickListner.onClick(listViewHolder.tv_name.getText().toString());

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView screen_shot;
        MyTextView_Roboto_Regular tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Callback for a row tap, given the tapped row's text.
     */
    public interface OnTryClick {
        void onClick(String name);
    }
}
