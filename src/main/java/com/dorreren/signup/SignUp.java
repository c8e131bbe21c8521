/*
 * Registers a new user through a chain of HTTP calls, then attaches a device to the new account. A
 * sign-up tap fetches an access token, and that reply triggers account creation. On success the
 * account is saved in SPreferences, the user record is posted and the form is swapped for the
 * device panel. An IMEI, typed in or scanned from a QR code, then drives asset creation and a move
 * of that asset into the account, after which MainActivity opens. Each request writes apitype
 * first, and gotoGetResponse chooses its branch from that one shared field.
 */
package com.dorreren.signup;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.dorreren.Home.Main.MainActivity;
import com.dorreren.Other.ScanQr.QrCodeActivity;
import com.dorreren.Other.animatededittext.AnimatedEditText;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;
import com.dorreren.Server.Helper.URL;
import com.dorreren.Server.Response;
import com.dorreren.Server.WebServiceClient;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SignUp extends AppCompatActivity implements Response {
    /**
     * Matched in onRequestPermissionsResult to recognise the storage-and-camera request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Matched in onActivityResult to recognise the scanner's result.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;
    /**
     * IMEI sent as deviceId in asset creation; both places that set it put a 0 in front of the
     * typed or scanned text.
     */
    String imei = "";
    @BindView(R.id.btn_qrcode)
    Button btn_qrcode;
    Activity mActivity = this;
    /**
     * Name of the latest request, set by each request method before sending and read by
     * gotoGetResponse to decide how to parse the reply, so a reply is only routed correctly while
     * its request is the latest one made.
     */
    String apitype = "";
    @BindView(R.id.et_mail)
    AnimatedEditText et_mail;
    @BindView(R.id.et_name)
    AnimatedEditText et_name;
    @BindView(R.id.et_password)
    AnimatedEditText et_password;
    @BindView(R.id.et_mobileno)
    AnimatedEditText et_mobileno;
    @BindView(R.id.et_imei)
    AnimatedEditText et_imei;
    /**
     * Account id returned by successful account creation; it is also saved to SPreferences, which
     * is where gotoDeviceMovementAPI reads it from.
     */
    String accountId = "";
    @BindView(R.id.btn_sign_up)
    Button btn_sign_up;
    @BindView(R.id.btn_Submit)
    Button btn_Submit;

    @BindView(R.id.asset_creation)
    LinearLayout asset_creation;
    @BindView(R.id.sv_singnup)
    ScrollView sv_singnup;

    String[] tabTitle = {"MY Documnet", "Printble Documnet"};
    private final String LOGTAG = "ScanQrcode-MainActivity";
    ImageView iv_back;
    /**
     * Asset id returned when asset creation answers 201, sent as assetUid in the move request.
     */
    String sclId = "";
    LinearLayout ll_button, ll_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up);

        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }

        // Runs after the block above, so on Lollipop and later the transparent status bar colour
        // replaces the white one just set.
        changeStatusBarColor();
        et_mobileno = findViewById(R.id.et_mobileno);
        // Padding of 15 px above and below is applied to each of the four form fields.
        et_mobileno.setPadding(0, 15, 0, 15);
        et_mail = findViewById(R.id.et_mail);
        et_mail.setPadding(0, 15, 0, 15);
        et_password.setPadding(0, 15, 0, 15);
        et_name.setPadding(0, 15, 0, 15);
        // These views are looked up by id before the entry animations below use them.
        ll_button = findViewById(R.id.ll_button);
        ll_login = findViewById(R.id.ll_login);
        // The button row and login row slide in with different easing values and durations (700 ms
        // and 1100 ms), so the login row settles last.
        ease(ll_button);
        ease2(ll_login);
        iv_back = findViewById(R.id.iv_back);
        // Back opens Login and finishes this screen, unlike the login row, which opens Login but
        // leaves this screen on the back stack.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignUp.this, Login.class));
                finish();
            }
        });
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Slides the view up into place: translationY runs from 600 px to view.getTop() through the
     * Easing evaluator over 700 ms. Called from onCreate before layout, getTop() is usually 0, so
     * the view ends at its laid-out position.
     */
    private void ease(final View view) {

        Easing easing = new Easing(1000f);
        AnimatorSet set = new AnimatorSet();
        ValueAnimator toValue = ValueAnimator.ofFloat(600f, view.getTop());
        toValue.setEvaluator(easing);
        toValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((float) animation.getAnimatedValue());

            }
        });
        set.playTogether(toValue);
        set.setDuration(700);
        set.start();

    }


    /**
     * Same slide as ease, but with an Easing value of 1200 and a 1100 ms duration.
     */
    private void ease2(final View view) {

        Easing easing = new Easing(1200f);
        AnimatorSet set = new AnimatorSet();
        ValueAnimator toValue = ValueAnimator.ofFloat(600f, view.getTop());
        toValue.setEvaluator(easing);
        toValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((float) animation.getAnimatedValue());

            }
        });
        set.playTogether(toValue);
        set.setDuration(1100);
        set.start();

    }

    @OnClick(R.id.btn_Submit)
    public void btn_Submit() {
        // Any entry shorter than 15 characters, empty included, gets a field error; 15 or more
        // characters pass, and no digit check is made.
        if (et_imei.getEditText().getText().toString().equalsIgnoreCase("") || et_imei.getEditText().getText().toString().length() < 15) {
            et_imei.getEditText().setError("Please Enter IMEI Number ");
        } else {
            // A 0 goes in front, so the 15-digit entry 123456789012345 is sent as the 16-character
            // 0123456789012345.
            imei = "0" + et_imei.getEditText().getText().toString();
            gotoAssetCreationAPI();
        }
    }

    @OnClick(R.id.btn_qrcode)
    public void btn_qrcode() {


        // The scanner opens only when storage and camera are both already granted; otherwise
        // permission is requested and the user must tap again.
        if (checkPermission()) {
            Intent qr_scanning_intent = new Intent(mActivity, QrCodeActivity.class);
            startActivityForResult(qr_scanning_intent, REQUEST_CODE_QR_SCAN);
        } else {

            requestPermission();
        }
    }

    @OnClick(R.id.ll_login)
    public void ll_login() {
        startActivity(new Intent(this, Login.class));

    }

    @OnClick(R.id.btn_sign_up)
    public void btn_sign_up() {

        // Checks run in order and stop at the first empty field; only the mail field also gets an
        // inline error. Values are not trimmed, so a single space passes.
        if (et_mail.getEditText().getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(mActivity, "Enter Mail", Toast.LENGTH_LONG).show();
            et_mail.getEditText().setError("Enter Mail ");
        } else if (et_name.getEditText().getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(mActivity, "Enter Name", Toast.LENGTH_LONG).show();
        } else if (et_password.getEditText().getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(mActivity, "Enter Passowrd", Toast.LENGTH_LONG).show();
        } else if (et_mobileno.getEditText().getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(mActivity, "Enter Mobile No.", Toast.LENGTH_LONG).show();
        } else {
            // Sign-up starts with the token request; the account request itself is sent from
            // gotoGetResponse once the token reply arrives.
            gototokanAPI();

        }

    }

    /**
     * Shows the message in a one-button dialog; the empty-string prefix turns a null message into
     * the text null instead of failing.
     */
    public void notshowmessage(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();

        alertDialog.setTitle("Selis-Go");

        alertDialog.setMessage("" + message);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });


        alertDialog.show();
    }

    /**
     * First step of the chain: posts fixed credentials, not the user's, to URL.login; the reply is
     * handled by the gototokanAPI branch.
     */
    public void gototokanAPI() {
        String url = URL.login;
        apitype = "gototokanAPI";
        Map<String, String> map = new HashMap<>();
        map.put("username", "service-account@example.com");
        map.put("password", "YOUR_PASSWORD");
        WebServiceClient mWebServiceClient = new WebServiceClient(this, map);
        mWebServiceClient.registerListener(this);
        mWebServiceClient.getWebService(Request.Method.POST, url);
    }

    public void gotoUserloginAPI() {
        apitype = "gotoUserloginAPI";
        String url = URL.storelist + "/adduser.php";

        Map<String, String> map = new HashMap<>();
        map.put("name", "" + et_name.getEditText().getText().toString());
        map.put("email", "sl" + et_mail.getEditText().getText().toString());
        map.put("mobile", "" + et_mobileno.getEditText().getText());
        map.put("password", "" + et_password.getEditText().getText() + "Aa1@@1");
        WebServiceClient mWebServiceClient = new WebServiceClient(this, map);
        mWebServiceClient.registerListener(this);
        mWebServiceClient.getWebService(Request.Method.POST, url);
    }

    // Escapes a value for embedding inside a JSON string literal
    private String jsonEscape(String value) {
        // JSONObject.quote returns the value wrapped in quotes with special characters escaped;
        // the substring drops the two outer quotes, so a"b becomes a\"b, ready to sit between
        // quotes the caller writes.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Builds the account JSON by hand, passing every user value through jsonEscape so quotes or
     * backslashes in the input cannot break the body. Both accountname and email take the
     * sl-prefixed mail, and the password carries the same suffix that is later saved in
     * SPreferences.
     */
    public void gotosignupAPI() {
        apitype = "gotosignupAPI";
        String url = URL.baseurl + "things/accounts/create";
        HashMap<String, String> map = new HashMap<>();

        // location is a JSON string whose text is itself JSON, hence the escaped inner quotes; the
        // server receives a string, not a nested object.
        String jsonbody = "{\n" +
                "\"accountname\": \"sl" + jsonEscape(et_mail.getEditText().getText().toString()) + "\",\n" +
                "\"firstname\": \"" + jsonEscape(et_name.getEditText().getText().toString()) + "\",\n" +
                "\"lastname\": \"selis\",\n" +
                "\"timezone\": \"Asia/Jakarta\",\n" +
                "\"language\": \"en\",\n" +
                "\"email\": \"sl" + jsonEscape(et_mail.getEditText().getText().toString()) + "\",\n" +
                "\"parentid\": \"100996\",\n" +
                "\"address\": \" \",\n" +
                "\"location\": \"{\\\"latitude\\\":9.0820,\\\"longitude\\\":8.6753}\",\n" +
                "\"currency\": \"USD\",\n" +
                "\"features\": {\n" +
                "\"Accounts\": true,\n" +
                "\"DeviceManagement\": true,\n" +
                "\"DriverBehaviorReports\": true,\n" +
                "\"Geofence\": true,\n" +
                "\"Immobilization\": true,\n" +
                "\"MaintenanceReminders\": true,\n" +
                "\"Npa\": true,\n" +
                "\"SecurePark\": true,\n" +
                "\"TripReports\": true,\n" +
                "\"CrashAlert\": true,\n" +
                "\"LowBatteryAlert\": true,\n" +
                "\"StopAlert\": true,\n" +
                "\"UnpluggedDeviceAlert\": true\n" +
                "},\n" +
                "\"loginPref\": \"EMAIL\",\n" +
                "\"password\": \"" + jsonEscape(et_password.getEditText().getText().toString()) + "Aa1@@1\",\n" +
                "\"unitsystem\": \"METRIC\"\n" +
                "}";

        // The map stays empty; the body goes to getRowService as raw JSON.
        WebServiceClient mWebServiceClient = new WebServiceClient(this, map);
        mWebServiceClient.registerListener(this);
        mWebServiceClient.getRowService(Request.Method.POST, url, jsonbody);
    }

    /**
     * Called from gotoGetResponse after asset creation returns 201. It moves the asset named by
     * sclId from account 100996, the same value sent as parentid at sign-up, into the account id
     * saved in SPreferences.
     */
    public void gotoDeviceMovementAPI() {
        apitype = "gotoDeviceMovementAPI";
        HashMap<String, String> map = new HashMap<>();
        String jsonbody = "{\n" +
                "  \"accountId\": \"100996\",\n" +
                "  \"toAccountId\": \"" + SPreferences.getinstance().getAccountid(mActivity) + "\",\n" +
                "  \"assetUid\": \"" + sclId + "\"\n" +
                "}";

        WebServiceClient mWebServiceClient = new WebServiceClient(this, map);
        mWebServiceClient.registerListener(this);
        mWebServiceClient.getRowServicenew(Request.Method.POST, URL.MainUrl + "/assets/move", jsonbody);
    }

    /**
     * Builds the asset from the user's name and the current imei: for the name Ann, id, vin and
     * name become Ann_bike, and licensePlate becomes Annbike with no underscore.
     */
    public void gotoAssetCreationAPI() {
        apitype = "gotoAssetCreationAPI";
        String url = URL.baseurl + "fleet/assets";
        HashMap<String, String> map = new HashMap<>();
        String jsonbody = "{\n" +
                "  \"id\": \"" + jsonEscape(et_name.getEditText().getText().toString()) + "_bike\",\n" +
                "  \"vin\": \"" + jsonEscape(et_name.getEditText().getText().toString()) + "_bike\",\n" +
                "  \"deviceId\": \"" + jsonEscape(imei) + "\",\n" +
                "    \"name\": \"" + jsonEscape(et_name.getEditText().getText().toString()) + "_bike\",\n" +
                "  \"licensePlate\": \"" + jsonEscape(et_name.getEditText().getText().toString()) + "bike\",\n" +
                " \n" +
                "\"assetType\": \"evehicle36\"\n" +
                "}";


        WebServiceClient mWebServiceClient = new WebServiceClient(this, map);
        mWebServiceClient.registerListener(this);
        mWebServiceClient.getRowService(Request.Method.POST, url, jsonbody);
    }

    @Override
    public void gotoGetResponse(String response) {
        // The token response carries the access token, keep it out of the log
        if (!apitype.equalsIgnoreCase("gototokanAPI")) {
            Log.e("response", "" + response);
        }


        JSONObject outerObject = null;
        try {
            // Every branch expects a JSON object; a missing key or malformed text throws
            // JSONException, which is printed and ends the chain at that step without a message to
            // the user.
            outerObject = (JSONObject) new JSONTokener(response).nextValue();
            // The branch comes from apitype, the latest request sent, not from anything in the
            // response itself.
            if (apitype.equalsIgnoreCase("gotosignupAPI")) {
                if (outerObject.getString("status").equalsIgnoreCase("success")) {
                    JSONObject jsonObject = outerObject.getJSONObject("message");
                    accountId = jsonObject.getString("accountId");
                    String userName = jsonObject.getString("username");

                    // Saved before the next calls because gotoDeviceMovementAPI reads the account
                    // id back from SPreferences; the stored password and mail use the same suffix
                    // and prefix as the request.
                    SPreferences.getinstance().setAccountid(mActivity, accountId);
                    SPreferences.getinstance().setUserid(mActivity, userName);
                    SPreferences.getinstance().setUserpassord(mActivity, et_password.getEditText().getText().toString() + "Aa1@@1");
                    SPreferences.getinstance().setMail(mActivity, "sl" + et_mail.getEditText().getText().toString());
                    SPreferences.getinstance().setName(mActivity, et_name.getEditText().getText().toString());
                    // The device panel is shown straight away and does not wait for the
                    // user-record reply.
                    gotoUserloginAPI();


                    asset_creation.setVisibility(View.VISIBLE);
                    sv_singnup.setVisibility(View.GONE);
                } else {
                    String message = outerObject.getString("message");
                    Toast.makeText(mActivity, "" + message, Toast.LENGTH_LONG).show();
                }
            } else if (apitype.equalsIgnoreCase("gotoAssetCreationAPI")) {

                // statusCode is compared as text, and only 201 leads on to the device move.
                if (outerObject.getString("statusCode").equalsIgnoreCase("201")) {
                    sclId = outerObject.getString("sclId");
                    gotoDeviceMovementAPI();
                } else {
                    Toast.makeText(mActivity, "", Toast.LENGTH_LONG).show();
                }
            } else if (apitype.equalsIgnoreCase("gotoDeviceMovementAPI")) {
                // Any other status leaves the device panel on screen with no message.
                if (outerObject.getString("status").equalsIgnoreCase("success")) {

                    SPreferences.getinstance().setLoginstatus(mActivity, "login");
                    Toast.makeText(mActivity, "" + outerObject.getString("message"), Toast.LENGTH_LONG).show();
                    startActivity(new Intent(mActivity, MainActivity.class));
                    finish();

                }
            } else if (apitype.equalsIgnoreCase("gototokanAPI")) {
                // The token is saved and the account request sent, moving the chain to its next
                // step.
                String token = outerObject.getString("access_token");
                SPreferences.getinstance().setToken(mActivity, "" + token);

                gotosignupAPI();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isValidPassword(String pass) {
        String passwordREGEX = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{4,}$";

        Pattern pat = Pattern.compile(passwordREGEX);
        Matcher matcher = pat.matcher(pass);
        return matcher.matches();

    }


    private boolean checkPermission() {
        int storageResult = ContextCompat.checkSelfPermission(mActivity, WRITE_EXTERNAL_STORAGE);
        int cameraResult = ContextCompat.checkSelfPermission(mActivity, CAMERA);
        // Both must be granted; if either is missing the result is false.
        return storageResult == PackageManager.PERMISSION_GRANTED && cameraResult == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(mActivity, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // grantResults[0] is storage, the first permission requested; camera is read from
                // the current grant state instead of the result array.
                if (grantResults.length > 0) {

                    boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = ContextCompat.checkSelfPermission(mActivity, CAMERA) == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted) {
                        // With both granted it returns without opening the scanner, so the user
                        // taps the QR button again.
                        if (storageAccepted)
                            return;
                        else {
                            Toast.makeText(mActivity, "Permission Denied, You cannot access STORAGE.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mActivity, "Permission Denied, You cannot access STORAGE.", Toast.LENGTH_LONG).show();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The explanation dialog appears only when Android reports that a
                            // rationale is due for storage, and its OK asks for storage alone.
                            if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to both the permissions", new DialogInterface.OnClickListener() {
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
                break;
        }
    }

    /**
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new androidx.appcompat.app.AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK, cancel included, is logged and dropped before the request code
        // is checked.
        if (resultCode != RESULT_OK) {
            Log.d(LOGTAG, "COULD NOT GET A GOOD RESULT.");
            return;
        }
        if (requestCode == REQUEST_CODE_QR_SCAN) {
            if (data == null)
                return;
            //Getting the passed result
            String result = data.getStringExtra("com.dorreren.qrcodescanner.got_qr_scan_relult");
            Log.e("result", "" + result);
            // Scanned text gets the same 0 prefix as typed input but skips the 15-character check;
            // if the extra is absent, concatenation gives the text 0null.
            imei = "0" + result;
            gotoAssetCreationAPI();
        } else {
            // Reached for an OK result from any request code other than the scanner's.
            Toast.makeText(mActivity, "Something is wrong", Toast.LENGTH_LONG).show();
        }
    }
}
