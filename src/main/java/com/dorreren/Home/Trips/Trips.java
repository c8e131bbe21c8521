/*
 * Shows one day's asset trips in a list, with the day's total distance above it. onAttach stores
 * the host activity first, then onCreateView binds the views, creates the adapter over the shared
 * tripsModels list and requests today's trips. Tapping the date icon or the date label opens a
 * picker, and onDateSet requests the picked day. Each request sets apitype before it is sent, and
 * gotoGetResponse reads that tag when the reply arrives to decide whether to attach a new adapter
 * or notify the existing one.
 */
package com.dorreren.Home.Trips;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.dorreren.ModelData.TripsModel;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Bold;
import com.dorreren.R;
import com.dorreren.Server.Helper.FontType;
import com.dorreren.Server.Helper.SPreferences;
import com.dorreren.Server.Helper.URL;
import com.dorreren.Server.Response;
import com.dorreren.Server.WebServiceClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class Trips extends Fragment implements Response, DatePickerDialog.OnDateSetListener {
    /**
     * Set in onAttach, which runs before onCreateView, so it is ready when onCreateView and the
     * request methods use it.
     */
    Activity mActivity;


    /**
     * Read when a reply arrives, not when the request is sent, so it always reflects the most
     * recent request.
     */
    String apitype = "";
    TripsAdapter tripsAdapter;
    /**
     * The adapter holds this same list object, so gotoGetResponse clears and refills it in place
     * and then notifies the adapter.
     */
    ArrayList<TripsModel> tripsModels = new ArrayList<>();
    /**
     * Holds the shown day as yyyy-MM-dd; onCreateView and onDateSet both write it.
     */
    String formattedDate = "";


    @BindView(R.id.recyclerView_home)
    RecyclerView recyclerView_home;

    @BindView(R.id.iv_date)
    ImageView iv_date;

    @BindView(R.id.tv_totalkm)
    TextView tv_totalkm;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_nodata)
    MyTextView_Roboto_Bold tv_nodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trips, container, false);
        // The bound fields stay null until this call, so it must come before gotolist and tv_date
        // are used.
        ButterKnife.bind(this, view);
        SPreferences.getinstance().setState(mActivity, "MainActivity");
        // The adapter must exist before any reply arrives, because the "newassetstrips" branch
        // only calls notifyDataSetChanged on it.
        gotolist();

        Date cDate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + cDate);
        // Same yyyy-MM-dd shape, in Latin digits, that onDateSet builds by hand, so both paths
        // send dates in one format.
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formattedDate = dt.format(cDate);
        tv_date.setText("" + formattedDate);

        // The first load uses the "assetstrips" tag, which attaches a fresh adapter when the reply
        // arrives.
        gotoassetstripsAPI(formattedDate);

        ViewGroup viewGroup = view.findViewById(R.id.root);
        new FontType(mActivity, viewGroup);

        return view;
    }

    public void gotolist() {

        // With a span count of one and vertical orientation, the staggered grid lays rows out as a
        // plain vertical list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView_home.setLayoutManager(mLayoutManager);
        tripsAdapter = new TripsAdapter(mActivity, tripsModels);
        recyclerView_home.setAdapter(tripsAdapter);

    }


    /**
     * Opens the picker preset to today; Calendar.MONTH is zero-based, as the picker expects, and
     * the chosen day comes back to onDateSet because this fragment is passed as the listener.
     */
    @OnClick(R.id.iv_date)
    public void iv_date() {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                c.get(Calendar.YEAR), // Initial year selection
                c.get(Calendar.MONTH), // Initial month selection
                c.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Gives the date label the same picker as the icon, so either view can change the day.
     */
    @OnClick(R.id.tv_date)
    public void tv_date() {

        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                c.get(Calendar.YEAR), // Initial year selection
                c.get(Calendar.MONTH), // Initial month selection
                c.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onAttach(Context context) {

        // Throws ClassCastException if the host is not an AppCompatActivity, which
        // WebServiceClient also needs.
        mActivity = (AppCompatActivity) context;
        super.onAttach(context);
    }

    public void gotoassetstripsAPI(String date) {

        apitype = "assetstrips";

        // Using the same date as both start and end limits the query to that single day.
        String url = URL.baseurl + "things/data/assets/trips?startDate=" + date + "&endDate=" + date;


        HashMap<String, String> hashMap = new HashMap<>();

        WebServiceClient wsc = new WebServiceClient((AppCompatActivity) mActivity, hashMap);

        // Registering this fragment routes the reply to gotoGetResponse.
        wsc.registerListener(this);

        wsc.getWebServicenot(Request.Method.GET, url);
    }

    /**
     * Same request as gotoassetstripsAPI. Only the apitype tag differs, and that tag makes the
     * reply notify the adapter made in gotolist instead of attaching a fresh one.
     */
    public void gotonewassetstripsAPI(String date) {

        apitype = "newassetstrips";

        String url = URL.baseurl + "things/data/assets/trips?startDate=" + date + "&endDate=" + date;


        HashMap<String, String> hashMap = new HashMap<>();

        WebServiceClient wsc = new WebServiceClient((AppCompatActivity) mActivity, hashMap);

        wsc.registerListener(this);

        wsc.getWebServicenot(Request.Method.GET, url);
    }

    @Override
    public void gotoGetResponse(String response) {

        Log.e("response", "" + response);
        Gson gson = new Gson();
        TripsModel tripsModel;

        try {

            if (apitype.equalsIgnoreCase("assetstrips")) {
                // Sums each trip's getTotalKm parsed as a float; for example, trips of "1.5" and
                // "2.25" show "Total Km : 3.75".
                float km = 0;
                // Cleared first: a view made again for this fragment loads the day again.
                tripsModels.clear();
                // The reply must be a top-level JSON array, because nextValue returns a different
                // type for any other JSON value and the cast then throws ClassCastException.
                JSONArray jsonArray = (JSONArray) new JSONTokener(response).nextValue();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is turned back into a JSON string and parsed by Gson into a
                        // TripsModel.
                        tripsModel = gson.fromJson(jsonArray.getString(i), TripsModel.class);
                        // getTotalKm must hold a numeric string; otherwise parseFloat throws, and
                        // the catch below does not handle that.
                        km = km + Float.parseFloat(tripsModel.getTotalKm());
                        tripsModels.add(tripsModel);
                    }
                    tv_totalkm.setText("Total Km : " + km);
                    // The new adapter wraps the same tripsModels list, so later notifications in
                    // the other branch still reach rows built from this list.
                    tripsAdapter = new TripsAdapter(mActivity, tripsModels);
                    recyclerView_home.setAdapter(tripsAdapter);
                    tripsAdapter.notifyDataSetChanged();
                    tv_nodata.setVisibility(View.GONE);
                    recyclerView_home.setVisibility(View.VISIBLE);
                } else {
                    tv_totalkm.setText("Total Km : ");
                    tv_nodata.setVisibility(View.VISIBLE);
                    recyclerView_home.setVisibility(View.GONE);
                }

            } else {

                // Parses and sums exactly as the branch above, but reuses the adapter made in
                // gotolist.
                float km = 0;
                tripsModels.clear();
                JSONArray jsonArray = (JSONArray) new JSONTokener(response).nextValue();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        tripsModel = gson.fromJson(jsonArray.getString(i), TripsModel.class);
                        km = km + Float.parseFloat(tripsModel.getTotalKm());
                        tripsModels.add(tripsModel);
                    }
                    tv_totalkm.setText("Total Km : " + km);
                    tripsAdapter.notifyDataSetChanged();
                    tv_nodata.setVisibility(View.GONE);
                    recyclerView_home.setVisibility(View.VISIBLE);
                } else {
                    tv_totalkm.setText("Total Km : ");
                    tv_nodata.setVisibility(View.VISIBLE);
                    recyclerView_home.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // On a JSONException the error is only printed, and the total and visibility views
            // keep their previous state.
            e.printStackTrace();
        }

    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // Pads the day and month to two digits; monthOfYear is zero-based, so monthOfYear 2 and
        // dayOfMonth 7 give "03" and "07".
        String day = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
        String month = monthOfYear + 1 < 10 ? "0" + String.valueOf(monthOfYear + 1) : String.valueOf(monthOfYear + 1);

        formattedDate = year + "-" + month + "-" + day;
        tv_date.setText(formattedDate);
        gotonewassetstripsAPI(formattedDate);
    }
}
