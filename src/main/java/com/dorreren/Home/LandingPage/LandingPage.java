/*
 * Runs the landing screen: an intro video, an English/Indonesian switch, a sign-in button and a
 * store picker. onCreate colours the two language labels from the saved language and loads the
 * bundled intro video paused at its start. A language tap saves the choice and calls setLocale,
 * which changes the resource locale and restarts the screen. The store button opens a full-screen
 * dialog. gotoGetResponse fills its list from the server reply, addTextListener filters it as the
 * user types, and onClick takes the picked name. The dialog, recyclerView_home, search and
 * storeNames are shared fields, so openDialogStore must run before any of those callbacks touch
 * them.
 */
package com.dorreren.Home.LandingPage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.dorreren.Other.customfonts.EditText_Roboto_Regular;
import com.dorreren.R;
import com.dorreren.Server.Helper.FontType;
import com.dorreren.Server.Helper.SPreferences;
import com.dorreren.Server.Helper.URL;
import com.dorreren.Server.Response;
import com.dorreren.Server.WebServiceClient;
import com.dorreren.signup.Login;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LandingPage extends AppCompatActivity implements Response, StoreListAdapter.OnTryClick {
    @BindView(R.id.btn_signin_signup)
    Button btn_signin_signup;
    @BindView(R.id.btn_storelocator)
    Button btn_storelocator;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.video_view)
    VideoView video_view;
    @BindView(R.id.tv_english)
    TextView tv_english;
    @BindView(R.id.tv_indonesian)
    TextView tv_indonesian;
    /**
     * Kept as a field so the anonymous listeners below can use this activity as their Context and
     * OnTryClick without qualifying this.
     */
    Activity mActivity = this;
    Dialog dialog;
    RecyclerView recyclerView_home;
    String videoPath = "https://files.example/landing-video";
    /**
     * Full store list from the last good reply. It stays null until gotoGetResponse succeeds, and
     * the search filter only reads it.
     */
    JSONArray storeNames;
    StoreListAdapter storeListAdapter;
    /**
     * Passed to every StoreListAdapter. Nothing here assigns it, so it holds the int default 0.
     */
    int placeHolder;
    EditText_Roboto_Regular search;
    Locale myLocale;
/**
 * The language this instance was started in. onCreate overwrites the "en" default from
 * preferences, and setLocale compares against it.
 */
String currentLanguage="en";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);
        ButterKnife.bind(this);
        currentLanguage = SPreferences.getinstance().getLanguage(mActivity);
        // "in" is the code stored for Indonesian. Any other saved value, including "en",
        // highlights English instead.
        if (currentLanguage.equalsIgnoreCase("in")) {
            tv_english.setTextColor(mActivity.getResources().getColor(R.color.black));
            tv_indonesian.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        } else {
            tv_english.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tv_indonesian.setTextColor(mActivity.getResources().getColor(R.color.black));
        }

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(video_view);
        video_view.setMediaController(mediaController);
        video_view.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro));
        // Seeking to 1 ms and pausing leaves the player at the start of the video without playing
        // until it is started from the media controller.
        video_view.seekTo(1);
        video_view.pause();

        // Restart the landing page once the video has played through
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Intent in = new Intent(mActivity, LandingPage.class);
                startActivity(in);
                // finish() removes the old instance, so replaying the video does not stack up
                // copies of this screen.
                finish();

            }
        });


        ViewGroup viewGroup=findViewById(R.id.root);
        new FontType(mActivity,viewGroup);
    }

    @OnClick(R.id.tv_indonesian)
    public void tv_indonesian() {
        tv_english.setTextColor(mActivity.getResources().getColor(R.color.black));
        tv_indonesian.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));

        // The choice is saved before setLocale, because the restarted instance reads it back in
        // onCreate.
        SPreferences.getinstance().setLanguage(mActivity, "in");
        // If Indonesian was already the language at start, setLocale only shows a toast; the
        // colours were still swapped above.
        setLocale("in");
    }

    @OnClick(R.id.tv_english)
    public void tv_english() {
        tv_english.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        tv_indonesian.setTextColor(mActivity.getResources().getColor(R.color.black));
        SPreferences.getinstance().setLanguage(mActivity, "en");
        setLocale("en");
    }

    @OnClick(R.id.btn_signin_signup)
    public void btn_signin_signup() {
        Intent in = new Intent(mActivity, Login.class);
        startActivity(in);
        finish();
    }

    @OnClick(R.id.btn_storelocator)
    public void btn_storelocator() {
        openDialogStore();
    }

    public void openDialogStore() {
        // A new Dialog is built on each tap and replaces the field, so onClick and the close
        // button act on the latest one.
        dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.activity_storelist);
        // setStatusBarColor and the system-bar flag exist only from API 21 (Lollipop), hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(mActivity.getResources().getColor(R.color.black));

        }

        dialog.show();
        recyclerView_home = dialog.findViewById(R.id.recyclerView_home);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        search = dialog.findViewById(R.id.search);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        // A staggered grid with one vertical span lays the rows out as a plain single-column list.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView_home.setLayoutManager(gridLayoutManager);
        recyclerView_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The request is sent before the filter is attached, but storeNames stays null until the
        // reply arrives. Typing before then shows an empty list.
        gotoStorelistAPI();
        addTextListener();
    }

    public void gotoStorelistAPI() {
        // Sends a GET with an empty parameter map. The reply arrives in gotoGetResponse
        // through the listener registered below.
        String url = URL.storelist + "/getstore.php";
        HashMap<String, String> params = new HashMap<>();
        WebServiceClient webServiceClient = new WebServiceClient(this, params);
        webServiceClient.registerListener(this);
        webServiceClient.getWebService(Request.Method.GET, url);

    }


    @Override
    public void gotoGetResponse(String s) {
        Log.e("response", "" + s);
        try {
            // Expects a top-level object with a "data" array. If the reply is not an object, or
            // "data" is missing or not an array, the toast shows and the list stays as it was.
            JSONObject obj = (JSONObject) new JSONTokener(s).nextValue();
            // For example, {"data":["Mall A","Plaza B"]} gives a two-row list.
            storeNames = obj.getJSONArray("data");
            // Passing this activity as the listener is what routes row taps to onClick below.
            storeListAdapter = new StoreListAdapter(mActivity, storeNames, LandingPage.this, placeHolder);

            recyclerView_home.setAdapter(storeListAdapter);
        } catch (JSONException | ClassCastException e) {
            Toast.makeText(mActivity, "Something is wrong", Toast.LENGTH_LONG).show();
        }

    }

    public void addTextListener() {

        search.addTextChangedListener(new TextWatcher() {

            // Rebuilds the list on every edit. Each entry is kept when its lower-cased text
            // contains the lower-cased query. For example, "ma" keeps "Mall A" and "Plaza Mango".
            // An empty query keeps every entry, since contains("") is true.
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                String query = s.toString().toLowerCase();

                final JSONArray filteredList = new JSONArray();
                if (storeNames != null) {


                    for (int i = 0; i < storeNames.length(); i++) {

                        try {
                            if (storeNames.getString(i) != null) {

                                final String text = storeNames.getString(i).toLowerCase();
                                if (text.contains(query)) {

                                    filteredList.put(storeNames.getString(i));
                                }
                            }
                        } catch (JSONException e) {
                            // An entry that cannot be read as a string is skipped and the scan
                            // goes on to the next one.
                            e.printStackTrace();
                        }

                    }
                }
                // A fresh layout manager is set on every keystroke along with the new adapter.
                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                recyclerView_home.setLayoutManager(gridLayoutManager);

                // The filtered list goes in a fresh adapter; storeNames itself is never narrowed.
                StoreListAdapter adapter = new StoreListAdapter(mActivity, filteredList, (StoreListAdapter.OnTryClick) mActivity, placeHolder);
                recyclerView_home.setAdapter(adapter);
                if (storeListAdapter != null) {
                    storeListAdapter.notifyDataSetChanged();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override

    public void onClick(String name) {
        tv_store_name.setText("" + name);
        dialog.dismiss();
    }

    public void setLocale(String lang) {
        // Compares against the language read in onCreate. For example, starting in "en" and
        // tapping Indonesian gives "in" ≠ "en", so the locale changes and the screen restarts;
        // tapping English in that state shows only the toast.
        if (!lang.equals(currentLanguage)) {
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            // This changes the Configuration object held by the app's Resources, which
            // updateConfiguration then applies.
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);

            // Starts a new LandingPage so the texts load again in the chosen language, in place of this one.
            Intent refresh = new Intent(this, LandingPage.class);
             startActivity(refresh);
            finish();

        } else {
            Toast.makeText(LandingPage.this, "Language already selected!", Toast.LENGTH_SHORT).show();
        }
    }
}
