/*
 * Binds a list of AlertModel records to rows inflated from row_alert, one row per list entry. The
 * adapter keeps the caller's list instance rather than a copy, so an owner that changes that list
 * and then calls notifyDataSetChanged sees the change here. Each bind reverse-geocodes the alert's
 * latitude and longitude to an address line and fills the other fields with text labels. The
 * creation time goes through getDate, which turns epoch seconds into a 12-hour clock string.
 */
package com.dorreren.Home.AlertScreen;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreren.ModelData.AlertModel;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.ViewHolder> {
    Context context;
    ArrayList<AlertModel> list;
    private RecyclerView parentRecycler;
    private int mSelectedItem = -1;
    private AlertAdapter.OnWishlistClick mClickListner;

    public AlertAdapter(Context context, ArrayList<AlertModel> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnWishlistClick {
        void onClick(int position);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so a row's click handler can scroll the list that hosts this adapter; it stays null
        // until the adapter is attached to a RecyclerView.
        parentRecycler = recyclerView;
    }

    @Override
    public AlertAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_alert, parent, false);
        return new AlertAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AlertAdapter.ViewHolder holder, int position) {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context, Locale.getDefault());
        // Cleared first, so a recycled row never keeps an earlier alert's address.
        holder.tv_address.setText("");

        try {
            // The latitude and longitude strings are parsed as doubles and at most one match is
            // asked for. If the lookup throws IOException or finds nothing, the address field
            // keeps the empty text set above.
            addresses = geocoder.getFromLocation(Double.valueOf(list.get(position).getLatitude()), Double.valueOf(list.get(position).getLongitude()), 1);
            if (addresses != null && !addresses.isEmpty()) {
                String address = addresses.get(0).getAddressLine(0);

                holder.tv_address.setText("Address : " + address);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only the first entry of actualEventValue is shown, as its value followed by its unit.
        // These labels come from string resources, while the vehicle and engine labels below are
        // fixed English text.
        holder.actualEventValue.setText(context.getResources().getString(R.string.Actualeventvalue) + " : " + list.get(position).actualEventValue.get(0).getValue() + " " + list.get(position).actualEventValue.get(0).getUnit());
        holder.severity.setText(context.getResources().getString(R.string.Severity) + " : " + list.get(position).getSeverity());
        holder.type.setText(context.getResources().getString(R.string.Type) + " : " + list.get(position).getType());
        holder.vehicleId.setText("Vehicle Id : " + list.get(position).getVehicleId());
        holder.engineState.setText("Engine State : " + list.get(position).getEngineState());
        // creationTime holds epoch seconds as a string, and the "hh:mm a" pattern shows only hour,
        // minute and AM/PM, so the row carries no day.
        holder.creationTime.setText("" + getDate(Long.parseLong(list.get(position).getCreationTime()), "hh:mm a"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView iv_like;
        MyTextView_Roboto_Regular tv_address, vehicleId, severity, type, actualEventValue, engineState, creationTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_address = itemView.findViewById(R.id.tv_address);
            vehicleId = itemView.findViewById(R.id.vehicleId);
            severity = itemView.findViewById(R.id.severity);
            type = itemView.findViewById(R.id.type);
            actualEventValue = itemView.findViewById(R.id.actualEventValue);
            engineState = itemView.findViewById(R.id.engineState);
            creationTime = itemView.findViewById(R.id.creationTime);
        }

        @Override
        public void onClick(View v) {
            // Scrolls the hosting list to this row's current adapter position, using the
            // RecyclerView saved in onAttachedToRecyclerView.
            parentRecycler.scrollToPosition(getAdapterPosition());
        }
    }

    /**
     * Multiplies by 1000 because Date takes milliseconds. For example, 3600 seconds becomes
     * 3,600,000 ms, one hour past the epoch, which "hh:mm a" prints as 01:00 AM on a device set to
     * UTC.
     */
    public static String getDate(long seconds, String dateFormat) {
        // Input is in seconds; formatted in the device's default time zone.
        Date date = new Date(seconds * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }
}
