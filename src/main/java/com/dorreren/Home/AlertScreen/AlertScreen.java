/*
 * Shows one day's vehicle alerts in a list: on view creation it loads today's range, and a date
 * picker lets the user load another day. Both requests go through WebServiceClient with this
 * fragment as listener, and each reply arrives in gotoGetResponse. That method reads apitype to
 * decide whether to attach a fresh adapter or refresh the current one. The range travels as
 * epoch-millisecond strings in createdBefore and createdAfter, and alertModels is the one list
 * shared with every AlertAdapter made here. gotolist must run before any reply, so that
 * alertAdapter is non-null on the refresh and error paths.
 */
package com.dorreren.Home.AlertScreen;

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
import com.dorreren.ModelData.AlertModel;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Bold;
import com.dorreren.R;
import com.dorreren.Server.Helper.FontType;
import com.dorreren.Server.Helper.URL;
import com.dorreren.Server.Response;
import com.dorreren.Server.WebServiceClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertScreen extends Fragment implements Response, DatePickerDialog.OnDateSetListener {
    Activity mActivity;
    AlertAdapter alertAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_createdBeforedate)
    ImageView iv_createdBeforedate;

    @BindView(R.id.tv_createdBeforedate)
    TextView tv_createdBeforedate;

    @BindView(R.id.tv_nodata)
    MyTextView_Roboto_Bold tv_nodata;

    String apitype = "";

    String createdBefore = "", createdAfter = "", datetype = "";
    String formattedDate = "";
    ArrayList<AlertModel> alertModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_alertscreen, container, false);

        ButterKnife.bind(this, rootView);
        // Today's calendar date is taken in the device's time zone, but the bounds below read that
        // date as a UTC day running from 00:00:00 to 23:59:00.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formattedDate = df.format(c);
        tv_createdBeforedate.setText("" + formattedDate);

        String dayStart = formattedDate + "T" + "00" + ":" + "00" + ":" + "00" + "+0000";
        String dayEnd = formattedDate + "T" + "23" + ":" + "59" + ":" + "00" + "+0000";
        DateTime dayStartDate = new DateTime("" + dayStart, DateTimeZone.UTC);
        DateTime dayEndDate = new DateTime("" + dayEnd, DateTimeZone.UTC);
        // Here createdBefore gets the day's start and createdAfter its end; gotoAlertScreenAPI
        // swaps them when building its URL.
        createdBefore = String.valueOf(dayStartDate.getMillis());
        createdAfter = String.valueOf(dayEndDate.getMillis());

        gotolist();
        gotoAlertScreenAPI();


        ViewGroup mContainer = rootView.findViewById(R.id.root);
        new FontType(mActivity, mContainer);

        return rootView;
    }

    @OnClick(R.id.iv_createdBeforedate)
    public void iv_createdBeforedate() {
        datetype = "createdBeforedate";
        final Calendar c = Calendar.getInstance();
        // The picker opens on the current device date each time, not on the date already shown,
        // and its choice comes back through onDateSet.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    public void gotolist() {
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        alertAdapter = new AlertAdapter(mActivity, alertModels);
        recyclerView.setAdapter(alertAdapter);
    }

    @Override
    public void onAttach(Context context) {
        // The context is cast to AppCompatActivity and kept for the adapter and the web client; a
        // host of any other type fails here with ClassCastException.
        mActivity = (AppCompatActivity) context;
        super.onAttach(context);
    }

    public void gotoAlertScreenAPI() {
        // This apitype makes the reply refill alertModels and attach a fresh adapter.
        apitype = "assetstrips";
        // After onCreateView, createdAfter holds the day's end, so this URL sends the end as
        // createdBefore and the start as createdAfter.
        String geturlalert = URL.baseurl + "fleet/vehicles/alerts" + "?createdBefore=" + createdAfter + "&createdAfter=" + createdBefore;

        HashMap<String, String> hashMap = new HashMap<String, String>();
        Log.e("url", "" + geturlalert);
        WebServiceClient webServiceClient = new WebServiceClient((AppCompatActivity) mActivity, hashMap);

        // The listener is registered before the GET is sent, so the reply is delivered to
        // gotoGetResponse on this fragment.
        webServiceClient.registerListener(AlertScreen.this);
        webServiceClient.getWebServicenot(Request.Method.GET, geturlalert);
    }

    public void gotonewAlertScreenAPI() {
        // This apitype makes the reply refresh the existing adapter instead of attaching a new
        // one.
        apitype = "newassetstrips";
        String geturlalert = URL.baseurl + "fleet/vehicles/alerts" + "?createdBefore=" + createdBefore + "&createdAfter=" + createdAfter;

        HashMap<String, String> hashMap = new HashMap<String, String>();
        Log.e("url", "" + geturlalert);
        WebServiceClient webServiceClient = new WebServiceClient((AppCompatActivity) mActivity, hashMap);

        webServiceClient.registerListener(AlertScreen.this);
        webServiceClient.getWebServicenot(Request.Method.GET, geturlalert);
    }

    @Override
    public void gotoGetResponse(String response) {
        Log.e("response", "" + response);
        Gson gson = new Gson();
        try {
            // Only the exact text {}, in any letter case, counts as no data. An object whose
            // arrays are all empty still hides tv_nodata and shows an empty list.
            if (!response.equalsIgnoreCase("{}")) {
                JSONObject jsonObject = null;

                if (apitype.equalsIgnoreCase("assetstrips")) {
                    // Cleared first: a view made again for this fragment loads the day again.
                    alertModels.clear();
                    jsonObject = new JSONObject(response);
                    // Every top-level key must map to an array. Each element is parsed by Gson
                    // from its JSON text and appended in key order, so a reply with arrays of 2
                    // and 1 items yields 3 alerts.
                    Iterator<String> iter = jsonObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        JSONArray list = jsonObject.getJSONArray(key);

                        for (int i = 0; i < list.length(); i++) {
                            AlertModel data = gson.fromJson(list.getString(i), AlertModel.class);
                            alertModels.add(data);
                        }
                    }
                    // The same alertModels instance is passed, so the new adapter sees every
                    // item.
                    alertAdapter = new AlertAdapter(mActivity, alertModels);
                    recyclerView.setAdapter(alertAdapter);
                    alertAdapter.notifyDataSetChanged();
                    tv_nodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    alertModels.clear();
                    jsonObject = new JSONObject(response);
                    Iterator<String> iter = jsonObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        JSONArray list = jsonObject.getJSONArray(key);

                        for (int i = 0; i < list.length(); i++) {
                            AlertModel data = gson.fromJson(list.getString(i), AlertModel.class);
                            alertModels.add(data);
                        }
                    }
                    // The current adapter already holds alertModels, so notifying it is enough to
                    // show the newly picked day.
                    alertAdapter.notifyDataSetChanged();
                    tv_nodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // Rows from the previous load stay in alertModels; only the list view is hidden.
                tv_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A non-array value or malformed JSON stops parsing midway. Because the list was
            // cleared first, it keeps only the items added before the failure, and the adapter is
            // refreshed with those.
            alertAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 0 becomes 1. The parts are not zero-padded, unlike the
        // yyyy-MM-dd text set in onCreateView.
        formattedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

        String dayStart = formattedDate + "T" + "00" + ":" + "00" + ":" + "00" + "+0000";
        String dayEnd = formattedDate + "T" + "23" + ":" + "59" + ":" + "00" + "+0000";
        DateTime dayEndDate = new DateTime("" + dayEnd, DateTimeZone.UTC);
        DateTime dayStartDate = new DateTime("" + dayStart, DateTimeZone.UTC);
        // This is the reverse of onCreateView: createdBefore takes the end and createdAfter the
        // start, which is why gotonewAlertScreenAPI uses them in their own order.
        createdBefore = String.valueOf(dayEndDate.getMillis());
        createdAfter = String.valueOf(dayStartDate.getMillis());

        tv_createdBeforedate.setText(formattedDate);
        gotonewAlertScreenAPI();
    }
}
