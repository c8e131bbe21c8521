/*
 * Shows a tracked vehicle on a map with its battery, speed and address, sends remote commands to
 * it, and registers a new device by IMEI. On creation it logs in with the user's stored
 * credentials, then loads the account's latest status and fills the map and panels from the first
 * vehicle in the reply. Every request sets the shared apitype field and registers a listener from
 * replyTo, and gotoGetResponse branches on apitype to parse each reply and start the next request
 * in its chain. A remote command is sent, then polled at 4-second intervals behind a progress
 * dialog until the server reports success or failure. Registration logs in with a fixed account,
 * creates an asset for the IMEI, moves it to the user's account and then reloads the status.
 */
package com.dorreren.Home.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorreren.Other.ScanQr.QrCodeActivity;
import com.dorreren.Other.animatededittext.AnimatedEditText;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Bold;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.Other.gmfmt.FloatingMarkerTitlesOverlay;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;
import com.dorreren.Server.Helper.URL;
import com.dorreren.Server.Response;
import com.dorreren.Server.WebServiceClient;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Acts as its own Response listener, though replies reach gotoGetResponse through the wrappers
 * made by replyTo; the map calls back into onMapReady once getMapAsync finishes.
 */
public class MainFragment extends Fragment implements OnMapReadyCallback, Response {
    @BindView(R.id.iv_antithrft)
    ImageView iv_antithrft;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.iv_ignition)
    ImageView iv_ignition;
    @BindView(R.id.iv_battery)
    ImageView iv_battery;
    @BindView(R.id.findmybike)
    ImageView findmybike;
    /**
     * Spinner shown from a command's acceptance until its status polling ends; it stays null until
     * the first accepted command, which is why the parse-error path checks it before dismissing.
     */
    ProgressDialog alertDialogonoff;
    /**
     * apitype names the request whose reply is being parsed; requestId is the command id returned
     * on acceptance and queried by each status poll; remotepostionmessage is the label put into
     * the success dialog.
     */
    String apitype = "", requestId = "", remotepostionmessage = "";
    Activity mActivity;
    private GoogleMap mMap;
    SupportMapFragment mapFragment;
    FloatingMarkerTitlesOverlay floatingMarkersOverlay;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_km)
    TextView tv_km;
    /**
     * rl_one holds the vehicle status; rl_two is shown in its place when the account's status list
     * is empty.
     */
    @BindView(R.id.rl_one)
    RelativeLayout rl_one;
    @BindView(R.id.rl_two)
    RelativeLayout rl_two;
    @BindView(R.id.rl_speed)
    RelativeLayout rl_speed;
    @BindView(R.id.tv_address)
    MyTextView_Roboto_Regular tv_address;
    @BindView(R.id.tv_battery)
    MyTextView_Roboto_Bold tv_battery;
    /**
     * Battery charge in percent after clamping to 0..100; it is only read to choose the battery
     * icon and background.
     */
    double batteryPercent;
    /**
     * Last reported coordinates, used both for the marker and for the address lookup; they stay at
     * 0.0 until a non-pending status arrives.
     */
    Double validLatitude = 0.0, validLongitude = 0.0;
    @BindView(R.id.ll_anti_theft)
    LinearLayout ll_anti_theft;
    @BindView(R.id.ll_battery)
    LinearLayout ll_battery;
    @BindView(R.id.ll_ignition)
    LinearLayout ll_ignition;
    /**
     * Identity of the vehicle from the latest status; vehicleSclId stays empty until a non-pending
     * status arrives, and onMapReady uses that emptiness to tell whether a position is waiting to
     * be drawn.
     */
    String vehicleSclId = "", accountId = "", deviceId = "", deviceStatus = "";
    /**
     * Command names indexed by remotepostion; 0 and 1 are sent by the anti-theft switch, 2 and 3
     * by the ignition switch, 4 by find. The status reply and gotoAntitheftBack test these same
     * indexes, so the order must stay in step with them.
     */
    String[] remotetype = {"REMOTE_ARMING_DEVICE", "REMOTE_DISARMING_DEVICE", "REMOTE_IGNITION_ON", "REMOTE_IGNITION_OFF", "FIND"};
    /**
     * Index into remotetype of the command last sent; it picks the request name and decides which
     * switch is saved or rolled back when the command ends.
     */
    int remotepostion = 0;
    String[] tabTitle = {"MY Documnet", "Printble Documnet"};


    @BindView(R.id.btn_Submit)
    Button btn_Submit;
    @BindView(R.id.et_imei)
    AnimatedEditText et_imei;
    @BindView(R.id.btn_qrcode)
    Button btn_qrcode;
    /**
     * IMEI being registered; both the typed and the scanned paths store it with a leading "0"
     * added.
     */
    String imei = "";

    /**
     * Request code matched in onActivityResult to pick out the scanner's result.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;
    private final String LOGTAG = "ScanQrcode-MainActivity";
    /**
     * Request code for the storage and camera permission request, checked in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must run before the listeners and state restore below, because ButterKnife fills
        // the view fields they use.
        ButterKnife.bind(this, view);
        SPreferences.getinstance().setState(mActivity, "MainActivity");
        floatingMarkersOverlay = view.findViewById(R.id.map_floating_markers_overlay);
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);

        // The map loads asynchronously; onMapReady receives it later, possibly after the status
        // reply has already arrived.
        mapFragment.getMapAsync(this);
        ll_ignition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch shows its new state at once, before the server answers; ignition is
                // never saved to preferences, and the next status reply resets it from
                // engineState.
                if (IgnitionisOn == false) {
                    IgnitionisOn = true;
                    ll_ignition.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_green));
                    iv_ignition.setImageResource(R.drawable.ic_ignition2);
                    remotepostion = 2;
                    remotepostionmessage = "Ignition On";
                    gotoRemoteAPI();
                } else {
                    ll_ignition.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_off));
                    iv_ignition.setImageResource(R.drawable.ic_ignition1);
                    IgnitionisOn = false;
                    remotepostion = 3;
                    remotepostionmessage = "Ignition Off";
                    gotoRemoteAPI();
                }
            }
        });
        ll_anti_theft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anti-theft turns green or grey at once; a refused or failed command restores it
                // through gotoAntitheftBack, and a successful one saves the new state to
                // preferences.
                if (AntitheftisOn == false) {
                    AntitheftisOn = true;
                    ll_anti_theft.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_green));
                    iv_antithrft.setImageResource(R.drawable.ic_anti_theft2);
                    remotepostionmessage = "Antitheft On";
                    remotepostion = 0;
                    gotoRemoteAPI();
                } else {
                    AntitheftisOn = false;
                    ll_anti_theft.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_off));
                    iv_antithrft.setImageResource(R.drawable.ic_anti_theft1);
                    remotepostionmessage = "Antitheft Off";
                    remotepostion = 1;
                    gotoRemoteAPI();
                }
            }
        });
        // Status handling never sets the anti-theft state, so the value saved after the last
        // successful command is its only source; any stored value other than "false" (in any case)
        // counts as on.
        if (SPreferences.getinstance().getAntitheftisOn(mActivity).equalsIgnoreCase("false")) {
            AntitheftisOn = false;
            ll_anti_theft.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_off));
            iv_antithrft.setImageResource(R.drawable.ic_anti_theft1);
            remotepostionmessage = "Antitheft Off";

        } else {
            ll_anti_theft.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_green));
            iv_antithrft.setImageResource(R.drawable.ic_anti_theft2);
            remotepostionmessage = "Antitheft On";
            AntitheftisOn = true;
        }
        // Starts the login then latest-status chain that fills the screen.
        gototokanAPI();
        return view;
    }

    @OnClick(R.id.iv_refresh)
    public void iv_refresh() {
        // mMap is null until onMapReady runs, so a refresh before that only reloads the data.
        if (mMap != null) {
            mMap.clear();
        }
        gototokanAPI();
    }

    @OnClick(R.id.findmybike)
    public void findmybike() {
        // Uses index 4, so when it finishes neither preferences nor the anti-theft switch change.
        remotepostionmessage = "Find My Bike";
        remotepostion = 4;
        gotoRemoteAPI();

    }

    boolean AntitheftisOn = true, IgnitionisOn = false;

    @Override
    public void onAttach(Context context) {
        // mActivity is set here, before onCreateView runs, and every request and dialog uses it;
        // the cast throws if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept so pointToPosition and refresh can draw; until this line mMap is null.
        mMap = googleMap;

        // The style is optional: a missing or unparsable raw resource is only logged and the map
        // keeps its default look.
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            mActivity, R.raw.style_json));

            if (!success) {
                Log.e("MapsActivityRaw", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MapsActivityRaw", "Can't find style.", e);
        }
        // A position that came before the map is drawn now.
        if (!vehicleSclId.equals("")) {
            // vehicleSclId is set in the same step as the coordinates, so a non-empty id means
            // validLatitude and validLongitude hold a reported position.
            pointToPosition();
        }
    }


    /**
     * Draws one marker at the last coordinates with an icon chosen by deviceStatus and animates
     * the camera to zoom 18 on it; any status not listed gets the moving icon.
     */
    private void pointToPosition() {

        BitmapDescriptor icon;

        if (deviceStatus.equalsIgnoreCase("stopped")) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.asset_stopped);
        } else if (deviceStatus.equalsIgnoreCase("offline")) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.asset_offline1);
        } else if (deviceStatus.equalsIgnoreCase("pending")) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.asset_offline1);
            // This dialog appears even when the map is not ready, because the null check comes
            // after icon selection; its OK button closes the activity.
            notshowmessage("The vehicle addition is in progress. Please close the app and open after 10 mins");
        } else {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.asset_moving1);
        }
        // Before onMapReady the call ends here without drawing; onMapReady calls it again once the
        // map exists.
        if (mMap == null) {
            return;
        }
        // Clearing first keeps a single marker, so repeated refreshes do not stack markers.
        mMap.clear();
        mMap.setIndoorEnabled(false);
        LatLng position = new LatLng(validLatitude, validLongitude);
        MarkerOptions markerOptions = new MarkerOptions().position(position).title("Selis-Go").
                snippet("").icon(icon);
        mMap.addMarker(markerOptions);
        CameraPosition cameraPosition = new CameraPosition.Builder().target(position).zoom(18).build();
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        mMap.animateCamera(cameraUpdate);
    }

    /**
     * Sends remotetype[remotepostion] for the current vehicle; the reply is parsed in the
     * gotoRemoteAPI branch, which starts the status polling.
     */
    public void gotoRemoteAPI() {
        apitype = "gotoRemoteAPI";

        String url = URL.MainUrl + "/assets/" + vehicleSclId + "/command";
        HashMap<String, String> params = new HashMap<>();
        // The body is built by string concatenation; accountId is written unquoted, so it goes out
        // as a JSON number, while deviceId and the command name are quoted strings.
        String json = "{\n" +
                "  \"deviceId\": \"" + deviceId + "\",\n" +
                "  \"request\": \"" + remotetype[remotepostion] + "\",\n" +
                "  \"message\": \"testapi15\",\n" +
                "  \"accountId\": " + accountId + ",\n" +
                "  \"requestIdToOperateOn\": \"testapi15\",\n" +
                "  \"waitForConnection\": false,\n" +
                "  \"maxAttempts\": 2,\n" +
                "  \"activateAuxiliaryTracker\": false\n" +
                "}";


        WebServiceClient client = new WebServiceClient((AppCompatActivity) mActivity, params);
        client.registerListener(replyTo(apitype));
        client.getRowServicelogindialog(Request.Method.POST, url, json);
    }

    /**
     * Asks for the state of the command whose requestId came back on acceptance; it runs 4 seconds
     * after acceptance and again 4 seconds after each reply that is neither success nor failed.
     */
    public void gotostatusRemoteAPI() {
        apitype = "gotostatusRemoteAPI";

        String url = URL.baseurl + "fleet/vehicles/" + vehicleSclId + "/commandData?requestId=" + requestId;
        HashMap<String, String> params = new HashMap<>();

        WebServiceClient client = new WebServiceClient((AppCompatActivity) mActivity, params);
        client.registerListener(replyTo(apitype));
        client.getRowServicelogin(Request.Method.GET, url, "");
    }

    /**
     * Called once the login reply has stored the user token; the reply is parsed as a JSON array
     * whose first element describes the vehicle.
     */
    public void gotoLatestStatusAPI() {
        apitype = "latestStatus";

        String url = URL.MainUrl + "/accounts/latestStatus";
        HashMap<String, String> params = new HashMap<>();

        WebServiceClient client = new WebServiceClient((AppCompatActivity) mActivity, params);
        client.registerListener(replyTo(apitype));
        client.getWebServicenot(Request.Method.GET, url);
    }


    /**
     * Logs in with the user's stored mail and password; the reply's access_token is saved as the
     * user token and the latest status is fetched next. It runs on start, on refresh, after a
     * successful device move and whenever a showmessage dialog is closed with OK.
     */
    public void gototokanAPI() {
        String url = URL.login;
        apitype = "gototokanAPI";

        Map<String, String> sendPostData = new HashMap<>();
        sendPostData.put("username", "" + SPreferences.getinstance().getMail(mActivity));
        sendPostData.put("password", "" + SPreferences.getinstance().getUserpassord(mActivity));
        WebServiceClient client = new WebServiceClient((AppCompatActivity) mActivity, sendPostData);
        client.registerListener(replyTo(apitype));
        client.getWebService(Request.Method.POST, url);
    }

    /**
     * Id of the asset created during registration, read when moving that asset to the user's
     * account.
     */
    String sclId = "";

    /** The listener for one request, so that its reply is read as the reply to that request. */
    Response replyTo(final String type) {
        return new Response() {
            @Override
            public void gotoGetResponse(String response) {
                // Each request sets apitype when sent, but another request may be sent before this
                // reply arrives; restoring the captured type makes the reply go to its own branch.
                // For example, a refresh during a pending command would otherwise make the command
                // reply be parsed as a login reply.
                apitype = type;
                MainFragment.this.gotoGetResponse(response);
            }
        };
    }

    @Override
    public void gotoGetResponse(String response) {
        // token responses carry the access token and are not logged
        if (!apitype.equalsIgnoreCase("gototokanAPI") && !apitype.equalsIgnoreCase("gotomaintokanAPI")) {
            Log.e("response", "" + response);
        }
        // Dispatches on apitype; a missing key or an unexpected JSON type in any branch lands in
        // the catch below and the rest of that reply is dropped.
        try {
            if (apitype.equalsIgnoreCase("gototokanAPI")) {

                // nextValue returns the parsed root; the cast throws ClassCastException if the
                // server sent an array instead, which is caught below.
                JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
                String access_token = jsonObject.getString("access_token");
                SPreferences.getinstance().setUsertoken(mActivity, "" + access_token);
                gotoLatestStatusAPI();

            } else if (apitype.equalsIgnoreCase("latestStatus")) {
                // Only the first vehicle of the account is shown; an empty array shows rl_two
                // instead of the status panel.
                JSONArray jsonObjectarray = (JSONArray) new JSONTokener(response).nextValue();
                if (jsonObjectarray.length() > 0) {
                    JSONObject vehicleStatus = jsonObjectarray.getJSONObject(0);
                    accountId = vehicleStatus.getString("accountId");
                    SPreferences.getinstance().setAccountid(mActivity, "" + accountId);
                    deviceId = vehicleStatus.getString("deviceId");
                    deviceStatus = vehicleStatus.getString("deviceStatus");
                    // A pending vehicle shows a dialog that finishes the activity, and none of the
                    // position or panel fields are updated.
                    if (deviceStatus.equalsIgnoreCase("pending")) {
                        notshowmessage("" + mActivity.getResources().getString(R.string.vehiclestill));
                    } else {
                        String sequenceNumber = vehicleStatus.getString("sequenceNumber");

                        // Coordinates arrive as strings and are parsed before drawing.
                        validLatitude = Double.valueOf(vehicleStatus.getString("validLatitude"));
                        validLongitude = Double.valueOf(vehicleStatus.getString("validLongitude"));
                        // Runs before vehicleSclId is set below; if the map is not ready it draws
                        // nothing, and onMapReady draws the marker later.
                        pointToPosition();


                        vehicleSclId = vehicleStatus.getString("vehicleSclId");
                        String engineState = vehicleStatus.getString("engineState");
                        // Anything other than "OFF" (in any case) shows ignition as on.
                        if (engineState.equalsIgnoreCase("OFF")) {
                            IgnitionisOn = false;
                            ll_ignition.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_off));
                            iv_ignition.setImageResource(R.drawable.ic_ignition1);
                        } else {
                            IgnitionisOn = true;
                            ll_ignition.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_green));
                            iv_ignition.setImageResource(R.drawable.ic_ignition2);
                        }
                        String vehicleUid = vehicleStatus.getString("vehicleUid");

                        SPreferences.getinstance().setVehicleSclId(mActivity, "" + vehicleSclId);

                        // The second element, index 1, of batteryVoltage is used; an array shorter
                        // than two throws JSONException and the rest of the panel keeps its old
                        // values.
                        JSONArray batteryVoltage = vehicleStatus.getJSONArray("batteryVoltage");
                        JSONObject object = batteryVoltage.getJSONObject(1);
                        String unit = object.getString("unit");
                        String value = object.getString("value");
                        double voltage = Double.parseDouble(value);
                        // Pattern "#" prints no decimals, so 5.4 shows as "5".
                        DecimalFormat decimalFormat = new DecimalFormat("#");
                        // The percent depends on the range of the raw value: above 52000 each 180
                        // counts one percent from 52000, above 42000 each 100 from 42000,
                        // otherwise each 100 from 31000; results are clamped to 0..100. E.g. 52900
                        // gives (52900-52000)/180 = 5, shown as "5%"; 43500 gives 15, shown as "15
                        // %"; 30000 gives -10, shown as "0%".
                        if (voltage > 52000.0) {
                            batteryPercent = (voltage - 52000.0) / 180.0;
                            if (batteryPercent > 0 && batteryPercent < 100) {
                                tv_battery.setText("" + decimalFormat.format(batteryPercent) + "%");
                            } else if (batteryPercent < 0) {
                                tv_battery.setText("0%");
                                batteryPercent = 0.0;
                            } else {
                                tv_battery.setText("100%");
                                batteryPercent = 100.0;
                            }
                        } else if (voltage > 42000.0) {
                            batteryPercent = (voltage - 42000.0) / 100.0;
                            if (batteryPercent > 0 && batteryPercent < 100) {
                                // This range writes a space before the percent sign, unlike the
                                // other two.
                                tv_battery.setText("" + decimalFormat.format(batteryPercent) + " %");
                            } else if (batteryPercent < 0) {
                                tv_battery.setText("0 %");
                                batteryPercent = 0.0;
                            } else {
                                tv_battery.setText("100 %");
                                batteryPercent = 100.0;
                            }
                        } else {
                            batteryPercent = (voltage - 31000.0) / 100.0;
                            if (batteryPercent > 0 && batteryPercent < 100) {
                                tv_battery.setText("" + decimalFormat.format(batteryPercent) + "%");
                            } else if (batteryPercent < 0) {
                                tv_battery.setText("0%");
                                batteryPercent = 0.0;
                            } else {
                                tv_battery.setText("100%");
                                batteryPercent = 100.0;
                            }
                        }

                        //<30 battery_1, 30-50 battery_2,
                        //50-70 battery_3, >=70 battery_4
                        if (batteryPercent < 30.0) {
                            // Backgrounds follow the same bands: red below 30, yellow from 30 to
                            // below 70, green from 70.
                            iv_battery.setImageResource(R.drawable.battery_1);
                            ll_battery.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_rad));
                        } else if (batteryPercent < 50.0) {
                            iv_battery.setImageResource(R.drawable.battery_2);
                            ll_battery.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_yellow));
                        } else if (batteryPercent < 70.0) {
                            iv_battery.setImageResource(R.drawable.battery_3);
                            ll_battery.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_yellow));
                        } else {
                            iv_battery.setImageResource(R.drawable.battery_4);
                            ll_battery.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_green));
                        }
                        // Only the first speed entry is read; its unit string is shown as given
                        // beside the value.
                        JSONArray vehicleSpeedarray = vehicleStatus.getJSONArray("vehicleSpeed");
                        JSONObject vehicleSpeedobjectone = vehicleSpeedarray.getJSONObject(0);
                        String speedUnit = vehicleSpeedobjectone.getString("unit");
                        String speedValue = vehicleSpeedobjectone.getString("value");

                        // Above 80, in whatever unit the reply gives, the speed panel turns red;
                        // otherwise it is yellow.
                        if (Double.valueOf(speedValue) > 80.0) {
                            rl_speed.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_rad));
                        } else {
                            rl_speed.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_yellow));
                        }
                        // Speed is parsed as a float and shown without decimals, e.g. 45.3 shows
                        // as "45".
                        tv_speed.setText("" + decimalFormat.format(Float.parseFloat(speedValue)));
                        tv_km.setText("" + speedUnit);


                        // A valid status shows rl_one and hides the empty-account panel rl_two.
                        rl_one.setVisibility(View.VISIBLE);
                        rl_two.setVisibility(View.GONE);
                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(mActivity, Locale.getDefault());

                        // The lookup runs on the thread that delivers the reply and may throw
                        // IOException, caught at the end, in which case the address text keeps its
                        // old value.
                        addresses = geocoder.getFromLocation(validLatitude, validLongitude, 1); // 1 is the maximum number of results

                        if (addresses != null && !addresses.isEmpty()) {
                            String address = addresses.get(0).getAddressLine(0);
                            tv_address.setText("" + address);
                        }
                    }
                } else {
                    rl_one.setVisibility(View.GONE);
                    rl_two.setVisibility(View.VISIBLE);
                }
            } else if (apitype.equalsIgnoreCase("gotoRemoteAPI")) {
                JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
                String status = jsonObject.getString("status");
                // Only "accepted" starts polling; the requestId from this reply is what
                // gotostatusRemoteAPI queries.
                if (status.equalsIgnoreCase("accepted")) {
                    requestId = jsonObject.getString("requestId");
                    waitshowmessage("" + mActivity.getResources().getString(R.string.Sendingcommand));
                    // The first status check runs 4 seconds later on the main thread; the spinner
                    // cannot be cancelled, so it stays until a status branch or a parse error
                    // dismisses it.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            gotostatusRemoteAPI();
                        }
                    }, 4000);
                } else {
                    // A refused anti-theft command restores the switch; the dialog's OK then
                    // reloads everything through gototokanAPI.
                    gotoAntitheftBack();
                    showmessage("" + mActivity.getResources().getString(R.string.connectivityFailed));
                }

            } else if (apitype.equalsIgnoreCase("gotoAssetCreationAPI")) {
                JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
                // Creation counts as done only when statusCode reads as the string "201"; the id
                // then goes into sclId for the move request.
                String status = jsonObject.getString("statusCode");
                if (status.equalsIgnoreCase("201")) {
                    sclId = jsonObject.getString("sclId");
                    gotoDeviceMovementAPI();
                } else {
                    Toast.makeText(mActivity, "", Toast.LENGTH_LONG).show();
                }

            } else if (apitype.equalsIgnoreCase("gotoDeviceMovementAPI")) {
                JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
                String status = jsonObject.getString("status");
                // On success the server's message is shown and the login and status chain runs
                // again; any other status does nothing further.
                if (status.equalsIgnoreCase("success")) {
                    String message = jsonObject.getString("message");
                    Toast.makeText(mActivity, "" + message, Toast.LENGTH_LONG).show();
                    gototokanAPI();
                }
            } else if (apitype.equalsIgnoreCase("gotomaintokanAPI")) {

                // This token is saved with setToken, apart from the user token saved in the
                // gototokanAPI branch, and asset creation follows.
                JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
                String access_token = jsonObject.getString("access_token");
                SPreferences.getinstance().setToken(mActivity, "" + access_token);
                gotoAssetCreationAPI();
            } else if (apitype.equalsIgnoreCase("gotostatusRemoteAPI")) {
                JSONArray jsonObjectarray = (JSONArray) new JSONTokener(response).nextValue();
                if (jsonObjectarray.length() > 0) {
                    // Success and failed end the polling; any other status polls again after 4
                    // seconds, so polling continues until one of those arrives or a parse error
                    // occurs.
                    JSONObject commandStatus = jsonObjectarray.getJSONObject(0);
                    String status = commandStatus.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        alertDialogonoff.dismiss();
                        showmessage("Success -  " + remotepostionmessage + " executed Successfully");
                        // Only the anti-theft commands save state; indexes 2 to 4 change nothing
                        // in preferences.
                        if (remotepostion == 0) {
                            SPreferences.getinstance().setAntitheftisOn(mActivity, "true");
                        } else if (remotepostion == 1) {
                            SPreferences.getinstance().setAntitheftisOn(mActivity, "false");
                        }
                    } else if (status.equalsIgnoreCase("failed")) {
                        alertDialogonoff.dismiss();
                        gotoAntitheftBack();
                        showmessage("" + mActivity.getResources().getString(R.string.failureconnectivity));
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                gotostatusRemoteAPI();
                            }
                        }, 4000);
                    }
                } else {
                    // An empty status list is handled like a failure.
                    alertDialogonoff.dismiss();
                    gotoAntitheftBack();
                    showmessage("" + mActivity.getResources().getString(R.string.failureconnectivity));
                }
            }
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
            // A parse error also closes the spinner, so a bad reply while polling does not leave
            // the non-cancelable dialog on screen; no further poll is scheduled.
            if (alertDialogonoff != null) {
                alertDialogonoff.dismiss();
            }
        } catch (IOException e) {
            // Only the geocoder lookup throws IOException in this method.
            e.printStackTrace();
        }
    }

    /** A command that did not run leaves the anti-theft switch as the last one that ran. */
    void gotoAntitheftBack() {
        // Ignition and find commands leave the views as they are.
        if (remotepostion == 0 || remotepostion == 1) {
            // Index 0 failing means the switch had just been turned on, so it goes back to off;
            // index 1 failing sends it back to on.
            AntitheftisOn = remotepostion == 1;
            ll_anti_theft.setBackground(mActivity.getResources().getDrawable(AntitheftisOn ? R.drawable.bg_green : R.drawable.bg_off));
            iv_antithrft.setImageResource(AntitheftisOn ? R.drawable.ic_anti_theft2 : R.drawable.ic_anti_theft1);
        }
    }

    public void showmessage(String message) {
        // Informational dialog; pressing OK reloads the data through gototokanAPI, so each command
        // outcome ends in a fresh status.
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
        alertDialog.setTitle("Selis-Go");
        alertDialog.setMessage("" + message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                gototokanAPI();
            }
        });
        alertDialog.show();
    }

    public void waitshowmessage(String message) {
        // Kept in alertDialogonoff so the status branches and the parse-error path can dismiss it.
        alertDialogonoff = new ProgressDialog(mActivity);
        alertDialogonoff.setMessage(message);
        alertDialogonoff.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        alertDialogonoff.setProgress(0);
        alertDialogonoff.setCancelable(false);
        alertDialogonoff.show();
    }


    public void notshowmessage(String message) {
        // Dialog for states where the screen cannot be used; its OK button finishes the host
        // activity.
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
        alertDialog.setTitle("Selis-Go");
        alertDialog.setMessage("" + message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                mActivity.finish();
            }
        });
        alertDialog.show();
    }


    @OnClick(R.id.btn_Submit)
    public void btn_Submit() {
        // Input shorter than 15 characters is rejected with an error on the field; longer input is
        // accepted as it is.
        if (et_imei.getEditText().getText().toString().equalsIgnoreCase("") ||
                et_imei.getEditText().getText().toString().length() < 15) {
            et_imei.getEditText().setError("Please Enter IMEI Number ");
        } else {
            // Prepends "0" before registering, as the scan path also does.
            imei = "0" + et_imei.getEditText().getText().toString();
            gotomaintokanAPI();
        }
    }

    @OnClick(R.id.btn_qrcode)
    public void btn_qrcode() {
        // Scanning needs both storage and camera granted; otherwise both are requested, and the
        // button must be pressed again after granting.
        if (checkPermission()) {
            startActivityForResult(new Intent(mActivity, QrCodeActivity.class), REQUEST_CODE_QR_SCAN);
        } else {
            // request permission when it is not granted.
            requestPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data starts registration; cancelling leaves imei
        // unchanged.
        if (requestCode == REQUEST_CODE_QR_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            imei = "0" + data.getStringExtra("com.dorreren.qrcodescanner.got_qr_scan_relult");
            gotomaintokanAPI();
        }
    }

    /**
     * Logs in with the fixed account written in the form fields, not the user's own; the
     * gotomaintokanAPI branch saves that token and then creates the asset.
     */
    public void gotomaintokanAPI() {
        String url = URL.login;
        apitype = "gotomaintokanAPI";

        Map<String, String> sendPostData = new HashMap<>();
        sendPostData.put("username", "user@mail.example");
        sendPostData.put("password", "YOUR_PASSWORD");
        WebServiceClient client = new WebServiceClient((AppCompatActivity) mActivity, sendPostData);
        client.registerListener(replyTo(apitype));
        client.getWebService(Request.Method.POST, url);
    }

    public void gotoDeviceMovementAPI() {
        // Moves the created asset sclId from the account id written in the body to the user's
        // stored account id; a success reply reloads the status.
        apitype = "gotoDeviceMovementAPI";
        HashMap<String, String> params = new HashMap<>();

        String json = "{\n" +
                "  \"accountId\": \"100996\",\n" +
                "  \"toAccountId\": \"" + SPreferences.getinstance().getAccountid(mActivity) + "\",\n" +
                "  \"assetUid\": \"" + sclId + "\"\n" +
                "}";
        WebServiceClient client = new WebServiceClient((AppCompatActivity) mActivity, params);
        client.registerListener(replyTo(apitype));
        client.getRowServicenew(Request.Method.POST, URL.MainUrl + "/assets/move", json);

    }

    public void gotoAssetCreationAPI() {
        // fleet/assets
        apitype = "gotoAssetCreationAPI";
        String url = URL.baseurl + "fleet/assets";
        HashMap<String, String> params = new HashMap<>();

        // Id, vin and name are the stored name plus "_bike", the licence plate the name plus
        // "bike"; e.g. name "rider" gives id "rider_bike" and plate "riderbike".
        String json = "{\n" +
                "  \"id\": \"" + SPreferences.getinstance().getName(mActivity) + "_bike\",\n" +
                "  \"vin\": \"" + SPreferences.getinstance().getName(mActivity) + "_bike\",\n" +
                "  \"deviceId\": \"" + imei + "\",\n" +
                "    \"name\": \"" + SPreferences.getinstance().getName(mActivity) + "_bike\",\n" +
                "  \"licensePlate\": \"" + SPreferences.getinstance().getName(mActivity) + "bike\",\n" +
                " \n" +
                "\"assetType\": \"evehicle36\"\n" +
                "}";
        WebServiceClient client = new WebServiceClient((AppCompatActivity) mActivity, params);
        client.registerListener(replyTo(apitype));
        client.getRowService(Request.Method.POST, url, json);
    }

    private boolean checkPermission() {
        // Returns true only when both storage and camera are granted.
        int storageResult = ContextCompat.checkSelfPermission(mActivity, WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(mActivity, CAMERA);
        return storageResult == PackageManager.PERMISSION_GRANTED && cameraResult == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Storage is listed first, so grantResults[0] in onRequestPermissionsResult refers to it.
        ActivityCompat.requestPermissions(mActivity, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {

                // Storage comes from grantResults[0], the first permission requested; camera is
                // checked again through ContextCompat instead of read from the array.
                boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean cameraAccepted = ContextCompat.checkSelfPermission(mActivity, CAMERA) == PackageManager.PERMISSION_GRANTED;

                // With camera granted only a missing storage grant is reported; scanning itself
                // starts on the next button press.
                if (cameraAccepted) {
                    if (!storageAccepted) {
                        Toast.makeText(mActivity, "Permission Denied, You cannot access STORAGE.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mActivity, "Permission Denied, You cannot access STORAGE.", Toast.LENGTH_LONG).show();
                    // shouldShowRequestPermissionRationale exists from API 23, hence the version
                    // check; when it returns true a dialog offers to ask for storage again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                            showMessageOKCancel("You need to allow access to both the permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE},
                                                        PERMISSION_REQUEST_CODE);
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // OK runs the given listener; Cancel has no listener and only closes the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
