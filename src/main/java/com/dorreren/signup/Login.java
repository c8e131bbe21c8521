/*
 * Login screen: it slides the button and sign-up rows into place, requires a non-empty email and
 * password, and posts them to the login URL through WebServiceClient, with this activity as the
 * reply listener. A JSON reply holding access_token makes it store the token, the login status,
 * the transformed password and the prefixed email in SPreferences, then open MainActivity. Any
 * parse failure shows a toast instead. The other controls move to ForgetPassword or SignUp, and
 * each finishes this screen.
 */
package com.dorreren.signup;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.dorreren.Home.Main.MainActivity;
import com.dorreren.Other.animatededittext.AnimatedEditText;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Bold;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;
import com.dorreren.Server.Helper.URL;
import com.dorreren.Server.Response;
import com.dorreren.Server.WebServiceClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Login extends AppCompatActivity implements Response {

    /**
     * Holds this activity for use as a Context inside the anonymous listeners.
     */
    Activity mActivity;

    @BindView(R.id.et_password)
    AnimatedEditText et_password;
    @BindView(R.id.et_mail)
    AnimatedEditText et_mail;
    @BindView(R.id.btn_sign_up)
    Button btn_sign_up;
    @BindView(R.id.tv_forgetpassword)
    MyTextView_Roboto_Bold tv_forgetpassword;

    ImageView iv_back;
    LinearLayout ll_button, ll_signup;
    String apitype = "";

    public Login() {
        mActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        // On API 21 and above the status bar is set to white with dark icons, but the
        // changeStatusBarColor call below then makes it transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().setStatusBarColor(Color.WHITE);
        }

        changeStatusBarColor();

        et_mail.setPadding(0, 15, 0, 15);
        ll_button = findViewById(R.id.ll_button);
        ll_signup = findViewById(R.id.ll_signup);
        ease(ll_button);
        ease2(ll_signup);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only finishes this activity, unlike ForgetPassword, which starts Login
                // first.
                mActivity.finish();
            }
        });

    }

    @OnClick(R.id.btn_sign_up)
    public void btn_sign_up() {

        // The email is checked before the password, so when both are empty only the email field
        // shows an error; only an exactly empty string fails.
        if (et_mail.getEditText().getText().toString().equalsIgnoreCase("")) {
            et_mail.getEditText().setError("Enter Mail Id ");

        } else if (et_password.getEditText().getText().toString().equalsIgnoreCase("")) {
            et_password.getEditText().setError("Enter Passworrd ");

        } else {
            gototokanAPI();
        }
    }

    @OnClick(R.id.tv_forgetpassword)
    public void tv_forgetpassword() {
        startActivity(new Intent(mActivity, ForgetPassword.class));
        finish();
    }

    @OnClick(R.id.ll_signup)
    public void ll_signup() {
        startActivity(new Intent(mActivity, SignUp.class));
        finish();
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Slides the view from 600 px down to getTop(), which before layout is typically 0. The Easing
     * duration cancels out, so the 700 ms set duration decides the pace.
     */
    private void ease(final View v) {
        Easing ease = new Easing(1000f);
        AnimatorSet set = new AnimatorSet();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(600, v.getTop());
        valueAnimator.setEvaluator(ease);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                v.setTranslationY((float) valueAnimator.getAnimatedValue());
            }
        });
        set.playTogether(valueAnimator);
        set.setDuration(700);
        set.start();
    }

    private void ease2(final View v) {
        // Same curve as ease with a longer 1100 ms duration, so this row lands after the button.
        Easing ease = new Easing(1200f);
        AnimatorSet set = new AnimatorSet();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(600, v.getTop());
        valueAnimator.setEvaluator(ease);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                v.setTranslationY((float) valueAnimator.getAnimatedValue());
            }
        });
        set.playTogether(valueAnimator);
        set.setDuration(1100);
        set.start();

    }

    public void gototokanAPI() {

        String url = URL.login;
        apitype = "gototokanAPI";

        Map<String, String> params = new HashMap<>();
        // The username gets the same sl prefix that ForgetPassword uses for the email, and the
        // password gets a fixed suffix appended; gotoGetResponse rebuilds both values the same way
        // when it saves them.
        params.put("username", "sl" + et_mail.getEditText().getText().toString());
        params.put("password", et_password.getEditText().getText().toString() + "Aa1@@1");

        WebServiceClient webServiceClient = new WebServiceClient(this, params);
        // The listener is registered before sending, so the reply comes back to gotoGetResponse.
        webServiceClient.registerListener(this);
        webServiceClient.getWebService(Request.Method.POST, url);
    }

    @Override
    public void gotoGetResponse(String data) {

        // The response carries the access token, so its body is not logged
        Log.e("response", "login response received");

        try {
            // A reply whose top-level value is not an object raises ClassCastException, and one
            // without access_token raises JSONException; both land in the catch below and show
            // "Login failed".
            JSONObject object = (JSONObject) new JSONTokener(data).nextValue();

            String token = object.getString("access_token");

            SPreferences.getinstance().setUsertoken(mActivity, "" + token);
            SPreferences.getinstance().setLoginstatus(mActivity, "login");
            // The password and mail are rebuilt from the fields with the same suffix and prefix as
            // the request, so they match what was sent as long as the fields are unchanged.
            SPreferences.getinstance().setUserpassord(mActivity, et_password.getEditText().getText().toString() + "Aa1@@1");
            SPreferences.getinstance().setMail(mActivity, "sl" + et_mail.getEditText().getText().toString());

            // MainActivity opens only after all four preferences are written; this screen then
            // finishes, so Back does not return to it.
            startActivity(new Intent(mActivity, MainActivity.class));
            mActivity.finish();

        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "Login failed", Toast.LENGTH_LONG).show();
        }
    }


}
