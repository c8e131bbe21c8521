/*
 * Binds each trip as a card that shows its UTC start and end times in local time, its distances to
 * two decimals, its raw coordinates and the locality reverse-geocoded from each end. It reads the
 * same list object that Trips refills, so it shows new rows only after Trips notifies it. Tapping
 * a card's top layout geocodes the trip again and adds RoutesFragment with the trip's values in a
 * Bundle. openDialogStore shows one trip on a full-screen map dialog and forwards the MapView
 * lifecycle by hand. startlatLng and endlatlng are overwritten on every bind and every tap.
 */
package com.dorreren.Home.Trips;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorreren.ModelData.TripsModel;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Bold;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TripsAdapter extends RecyclerView.Adapter<TripsAdapter.ViewHolder> {
    /**
     * Padding in pixels kept clear on each side when the dialog's camera fits both trip ends.
     */
    final int MAP_BOUND_PADDING = 180;
    Context context;
    /**
     * The same object Trips holds, not a copy, so the fragment's clear and refill change what
     * getItemCount reports.
     */
    ArrayList<TripsModel> list;
    private int mSelectedItem = -1;
    /**
     * Shared by every bind and tap, so they only hold the last trip processed; openDialogStore
     * uses its own local copies instead.
     */
    LatLng startlatLng;
    LatLng endlatlng;
    private OnWishlistClick mClickListner;
    /**
     * Stored when the adapter is attached; ViewHolder.onClick uses it to scroll.
     */
    private RecyclerView parentRecycler;

    public interface OnWishlistClick {
        void onClick(int position);
    }

    public TripsAdapter(Context context, ArrayList<TripsModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecycler = recyclerView;
    }

    @Override
    public TripsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_trip, parent, false);

        return new TripsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TripsAdapter.ViewHolder holder, final int position) {

        // Expects milliseconds and a literal Z, for example "2T08:30:00.000Z" preceded by a
        // yyyy-MM-dd date; a null time becomes the text "null", which fails to parse and leaves
        // both labels empty.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {

            Date firstDate, lastDate;

            // The trailing Z marks UTC, so the time is read as UTC and shown in the device's zone.
            firstDate = utcFormat.parse("" + list.get(position).getFirstTime());
            lastDate = utcFormat.parse("" + list.get(position).getLastTime());

            // Uses the device's zone and default locale, and pairs a 24-hour hour with a marker;
            // 08:30 UTC on a UTC+2 device shows "10:30 AM", and 14:05 local shows "14:05 PM".
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm a");
            holder.firstTime.setText("" + timeFormat.format(firstDate));
            holder.lastTime.setText("" + timeFormat.format(lastDate));

        } catch (ParseException e) {
            e.printStackTrace();
            holder.firstTime.setText("");
            holder.lastTime.setText("");
        }

        // The number comes from the row position, not from the data, so the first row reads "Trip
        // : 1".
        holder.tripnumber.setText("Trip : " + (position + 1));
        holder.vehicleUid.setText("Vehicle Uid : " + list.get(position).getVehicleUid());
        // "%.02f" gives two decimals in the default locale, so "3.5" shows as "3.50" and "7" as
        // "7.00"; a non-numeric value makes parseFloat throw.
        holder.totalMiles.setText("Total Miles : " + String.format("%.02f", Float.parseFloat(list.get(position).getTotalMiles())));
        holder.totalKm.setText("Total Km : " + String.format("%.02f", Float.parseFloat(list.get(position).getTotalKm())));
        holder.startLat.setText("Start Lat : " + list.get(position).getStartLat());
        holder.startLong.setText("Start Long : " + list.get(position).getStartLong());
        holder.endLat.setText("End Lat : " + list.get(position).getEndLat());
        holder.endLong.setText("End Long : " + list.get(position).getEndLong());

        List<Address> startAddresses, endAddresses;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {
            // All four coordinates must be numeric strings, because Double.valueOf throws
            // NumberFormatException and only IOException is caught here.
            startlatLng = new LatLng(Double.valueOf(list.get(position).getStartLat()), Double.valueOf(list.get(position).getStartLong()));
            endlatlng = new LatLng(Double.valueOf(list.get(position).getEndLat()), Double.valueOf(list.get(position).getEndLong()));

            // Asks for at most one result per point and shows only its locality; a point with no
            // result, or a failed lookup, shows no place.
            startAddresses = geocoder.getFromLocation(Double.valueOf(list.get(position).getStartLat()), Double.valueOf(list.get(position).getStartLong()), 1); // Here 1 represent max location result to returned
            endAddresses = geocoder.getFromLocation(Double.valueOf(list.get(position).getEndLat()), Double.valueOf(list.get(position).getEndLong()), 1); // Here 1 represent max location result to returned
            String startCity = startAddresses.isEmpty() ? "" : startAddresses.get(0).getLocality();
            String endCity = endAddresses.isEmpty() ? "" : endAddresses.get(0).getLocality();
            holder.startaddress.setText("" + startCity);
            holder.endaddress.setText("" + endCity);
        } catch (IOException e) {
            e.printStackTrace();
            holder.startaddress.setText("");
            holder.endaddress.setText("");
        }

        // Only the top layout is clickable; position is captured at bind time and picks the trip
        // sent to the route screen.
        holder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goToFragment(new RoutesFragment(), false, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets text on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyTextView_Roboto_Bold tripnumber;
        MyTextView_Roboto_Regular vehicleUid, totalMiles, totalKm, firstTime, lastTime, startLat, startLong, endLat, endLong, startaddress, endaddress;

        LinearLayout ll_top;

        public ViewHolder(View itemView) {
            super(itemView);
            tripnumber = itemView.findViewById(R.id.tripnumber);
            vehicleUid = itemView.findViewById(R.id.vehicleUid);
            totalMiles = itemView.findViewById(R.id.totalMiles);
            totalKm = itemView.findViewById(R.id.totalKm);
            firstTime = itemView.findViewById(R.id.firstTime);
            lastTime = itemView.findViewById(R.id.lastTime);
            startLat = itemView.findViewById(R.id.startLat);
            startLong = itemView.findViewById(R.id.startLong);
            endLat = itemView.findViewById(R.id.endLat);
            endLong = itemView.findViewById(R.id.endLong);
            startaddress = itemView.findViewById(R.id.startaddress);
            endaddress = itemView.findViewById(R.id.endaddress);

            ll_top = itemView.findViewById(R.id.ll_top);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 while the row is not bound to a position.
            parentRecycler.scrollToPosition(getAdapterPosition());
        }
    }

    /*Open the route screen for a trip*/
    private void goToFragment(Fragment fragment, boolean addToBackstack, int position) {
        // Geocodes again at tap time instead of reading the texts set during binding.
        List<Address> startAddresses;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        // These stay empty when the geocoder throws IOException or finds nothing, and the route
        // screen then receives empty startAddresses.
        String saddress = "", eaddress = "";

        try {
            startlatLng = new LatLng(Double.valueOf(list.get(position).getStartLat()), Double.valueOf(list.get(position).getStartLong()));
            endlatlng = new LatLng(Double.valueOf(list.get(position).getEndLat()), Double.valueOf(list.get(position).getEndLong()));

            startAddresses = geocoder.getFromLocation(Double.valueOf(list.get(position).getStartLat()), Double.valueOf(list.get(position).getStartLong()), 1); // Here 1 represent max location result to returned
            List<Address> endAddresses = geocoder.getFromLocation(Double.valueOf(list.get(position).getEndLat()), Double.valueOf(list.get(position).getEndLong()), 1); // Here 1 represent max location result to returned
            saddress = startAddresses.isEmpty() ? "" : startAddresses.get(0).getLocality();
            eaddress = endAddresses.isEmpty() ? "" : endAddresses.get(0).getLocality();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Requires the adapter's context to be an AppCompatActivity; Trips passes its host
        // activity here.
        FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        // The commit below adds the transaction to the back stack in every case, so Back returns
        // to the trip list even when this flag is false.
        if (addToBackstack) {
            transaction.addToBackStack(null);
        }
        Bundle bundle = new Bundle();
        // Every value goes in as a string; a null getter yields the text "null" through
        // concatenation. The km and Trip values match the card's two-decimal distance and its
        // position+1 number.
        bundle.putString("vehicleSclId", "" + list.get(position).getVehicleSclId());
        bundle.putString("FirstTime", "" + list.get(position).getFirstTime());
        bundle.putString("LastTime", "" + list.get(position).getLastTime());
        bundle.putString("saddress", "" + saddress);
        bundle.putString("eaddress", "" + eaddress);
        bundle.putString("km", "" + String.format("%.02f", Float.parseFloat(list.get(position).getTotalKm())));
        bundle.putString("Trip", "" + (position + 1));
        fragment.setArguments(bundle);
        // Uses add rather than replace, so the trip list stays in R.id.container beneath the route
        // screen.
        transaction.add(R.id.container, fragment)
                .addToBackStack(null).commit();

    }

    /*Show detail Dialog*/
    public void openDialogStore(final int position) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.activity_dialog);
        // setStatusBarColor needs API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(context.getResources().getColor(R.color.black));
        }
        dialog.show();
        final MyTextView_Roboto_Bold tripnumber = dialog.findViewById(R.id.tripnumber);
        final MyTextView_Roboto_Regular totalKm = dialog.findViewById(R.id.totalKm);
        final MyTextView_Roboto_Regular firstTime = dialog.findViewById(R.id.firstTime);
        final MyTextView_Roboto_Regular lastTime = dialog.findViewById(R.id.lastTime);
        MyTextView_Roboto_Regular startaddress = dialog.findViewById(R.id.startaddress);
        MyTextView_Roboto_Regular endaddress = dialog.findViewById(R.id.endaddress);

        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {

            Date firstDate, lastDate;

            firstDate = utcFormat.parse("" + list.get(position).getFirstTime());
            lastDate = utcFormat.parse("" + list.get(position).getLastTime());

            // Locale.ENGLISH keeps the AM/PM marker in English whatever the device language,
            // unlike the card, which uses the default locale.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm a", Locale.ENGLISH);
            firstTime.setText("" + timeFormat.format(firstDate));
            lastTime.setText("" + timeFormat.format(lastDate));

        } catch (ParseException e) {
            // If parsing fails, both time labels keep the text set in the layout.
            e.printStackTrace();
        }

        tripnumber.setText("Trip : " + (position + 1));
        totalKm.setText("Total Km : " + String.format("%.02f", Float.parseFloat(list.get(position).getTotalKm())));

        List<Address> startAddresses, endAddresses;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {
            startAddresses = geocoder.getFromLocation(Double.valueOf(list.get(position).getStartLat()), Double.valueOf(list.get(position).getStartLong()), 1); // Here 1 represent max location result to returned
            endAddresses = geocoder.getFromLocation(Double.valueOf(list.get(position).getEndLat()), Double.valueOf(list.get(position).getEndLong()), 1); // Here 1 represent max location result to returned
            String startCity = startAddresses.isEmpty() ? "" : startAddresses.get(0).getLocality();
            String endCity = endAddresses.isEmpty() ? "" : endAddresses.get(0).getLocality();
            startaddress.setText("" + startCity);
            endaddress.setText("" + endCity);
        } catch (IOException e) {
            e.printStackTrace();
        }

        final MapView mapView = dialog.findViewById(R.id.mapView);

        // Initializes Maps before BitmapDescriptorFactory is used below, since the factory depends
        // on it.
        MapsInitializer.initialize(context);

        // A MapView inside a dialog gets no lifecycle calls of its own, so onCreate and onResume
        // are forwarded here and onDestroy is called in the cancel listener.
        mapView.onCreate(dialog.onSaveInstanceState());
        mapView.onResume();


        List<LatLng> polyPoints = new ArrayList<>();
        // These final locals shadow the fields, so the map callback uses this trip's points even
        // if a bind overwrites the fields first.
        final LatLng startlatLng = new LatLng(Double.valueOf(list.get(position).getStartLat()), Double.valueOf(list.get(position).getStartLong()));
        final LatLng endlatlng = new LatLng(Double.valueOf(list.get(position).getEndLat()), Double.valueOf(list.get(position).getEndLong()));

        polyPoints.add(startlatLng);
        polyPoints.add(endlatlng);
        final BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.drawable.green);
        final BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.drawable.red);

        // Runs after the map is ready, which happens after the dialog is already shown.
        mapView.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap mMap) {
                // Clears the map, then adds a green marker for the start and a red marker for the
                // end.
                mMap.clear();

                mMap.addMarker(new MarkerOptions().position(startlatLng).icon(startIcon).title("Start"));
                mMap.addMarker(new MarkerOptions().position(endlatlng).icon(endIcon).title("End"));

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(startlatLng);
                builder.include(endlatlng);

                // The bounds are the smallest box around the two points; the camera then fits this
                // box inside the map minus MAP_BOUND_PADDING on each side.
                final LatLngBounds mapBounds = builder.build();

                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, MAP_BOUND_PADDING));
            }
        });

        final ImageView iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses cancel rather than dismiss, because dismiss does not call the cancel
                // listener that destroys the map view.
                dialog.cancel();
            }
        });
        // The close button and the Back key both cancel the dialog, which destroys the map view.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                mapView.onDestroy();
            }
        });

    }

    /*Get date from time*/
    public static String getDate(long timeStamp, String format) {

        // timeStamp is in seconds and the multiplication is done in long, so 60 becomes 60000 ms;
        // the result is formatted in the device's zone.
        Date date = new Date(timeStamp * 1000);
        DateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    public void drawPolyLineOnMap(List<LatLng> list) {


    }


}
