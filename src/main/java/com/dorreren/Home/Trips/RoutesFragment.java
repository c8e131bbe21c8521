/*
 * Fills one trip's labels from the fragment arguments, then draws that vehicle's route for the
 * trip's time span on a Google map. Control runs onAttach (stores the activity), onCreateView
 * (labels and map setup), onMapReady (stores the map and sends the request), and gotoGetResponse
 * (draws the points). Because the request is sent only from onMapReady, mMap is already set when
 * the reply arrives. Every argument key read here must be present in the Bundle the caller
 * supplies.
 */
package com.dorreren.Home.Trips;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dorreren.R;
import com.dorreren.Server.Helper.URL;
import com.dorreren.Server.Response;
import com.dorreren.Server.WebServiceClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One trip's route: its number, km, times and places from the arguments TripsAdapter gives, and
 * the route that vehicle drove in that time span, drawn on the map from start (green) to end (red).
 */
public class RoutesFragment extends Fragment implements OnMapReadyCallback, Response {
    Activity mActivity;
    MapView mapView;
    GoogleMap mMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dialog, container, false);
        // Without arguments this Bundle is null and the first getString throws, so the fragment
        // must always be created with them.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tripnumber)).setText("Trip : " + args.getString("Trip"));
        ((TextView) view.findViewById(R.id.totalKm)).setText("Total Km : " + args.getString("km"));
        ((TextView) view.findViewById(R.id.firstTime)).setText(gotoTime(args.getString("FirstTime")));
        ((TextView) view.findViewById(R.id.lastTime)).setText(gotoTime(args.getString("LastTime")));
        ((TextView) view.findViewById(R.id.startaddress)).setText(args.getString("saddress"));
        ((TextView) view.findViewById(R.id.endaddress)).setText(args.getString("eaddress"));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        mapView = view.findViewById(R.id.mapView);
        // Uses mActivity, which onAttach sets before onCreateView runs.
        MapsInitializer.initialize(mActivity);
        // MapView does not follow the fragment lifecycle by itself, so onCreate, onResume and (in
        // onDestroyView) onDestroy are forwarded by hand.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        // The map arrives asynchronously in onMapReady; nothing may touch mMap before then.
        mapView.getMapAsync(this);
        return view;
    }

    /** Trip times come in UTC; shown in 24-hour time in the device's zone, as the trip rows show them. */
    private String gotoTime(String time) {
        try {
            // Accepts only the full pattern with milliseconds and a literal Z; for example
            // "…T08:15:00.000Z" read as UTC and shown at UTC+7 gives "15:15 PM", because HH is the
            // 24-hour field while a still appends the AM/PM marker.
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = utc.parse(time);
            // This formatter uses the device's default time zone and locale.
            return new SimpleDateFormat("HH:mm a").format(date);
        } catch (ParseException e) {
            // Text that does not match the pattern is shown unchanged rather than failing.
            return time;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        gotoRouteAPI();
    }

    public void gotoRouteAPI() {
        Bundle args = getArguments();
        // The raw FirstTime and LastTime strings go straight into the query, so they are sent in
        // the same UTC text form the labels parse.
        String url = URL.baseurl + "things/data/assets/" + args.getString("vehicleSclId") + "/route?startTime="
                + args.getString("FirstTime") + "&endTime=" + args.getString("LastTime");
        // An empty header map is passed, and registerListener makes this fragment the receiver of
        // the reply in gotoGetResponse.
        WebServiceClient wsc = new WebServiceClient((AppCompatActivity) mActivity, new HashMap<String, String>());
        wsc.registerListener(this);
        wsc.getWebServicenot(Request.Method.GET, url);
    }

    @Override
    public void gotoGetResponse(String response) {
        try {
            JSONArray points = new JSONArray(response);
            // An empty array leaves whatever the map already shows.
            if (points.length() == 0) {
                return;
            }
            List<LatLng> route = new ArrayList<>();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Each element must be an object with numeric latitude and longitude; the bounds
            // builder grows to enclose every point, for use in the camera move.
            for (int i = 0; i < points.length(); i++) {
                JSONObject point = points.getJSONObject(i);
                LatLng latLng = new LatLng(point.getDouble("latitude"), point.getDouble("longitude"));
                route.add(latLng);
                builder.include(latLng);
            }
            // Clearing happens only after every point has parsed, so a JSONException in the loop
            // leaves the previous drawing in place.
            mMap.clear();
            mMap.addPolyline(new PolylineOptions().addAll(route));
            // The first point of the array is treated as the start and the last as the end, so the
            // reply's order decides the markers.
            mMap.addMarker(new MarkerOptions().position(route.get(0)).title("Start")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.green)));
            mMap.addMarker(new MarkerOptions().position(route.get(route.size() - 1)).title("End")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.red)));
            // Moves the camera to fit all route points, keeping 180 pixels of padding from the
            // map's edges.
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 180));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Forwards the destroy to the MapView before the fragment's own view is torn down.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        mActivity = (AppCompatActivity) context;
        super.onAttach(context);
    }
}
