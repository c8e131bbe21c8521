/*
 * Password-reset screen: on start it slides its button and sign-up rows up, checks that the email
 * field is not empty, and posts the email to the reset endpoint through WebServiceClient. The JSON
 * reply arrives in gotoGetResponse because this activity registers itself as the listener. A true
 * status shows the server message and returns to Login; any other status shows the message and the
 * user stays here. The back arrow opens Login and the sign-up row opens SignUp, and both finish
 * this screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.dorreren.Other.animatededittext.AnimatedEditText;
import com.dorreren.R;
import com.dorreren.Server.Helper.URL;
import com.dorreren.Server.Response;
import com.dorreren.Server.WebServiceClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ForgetPassword extends AppCompatActivity implements Response {

    /**
     * Set in the constructor to this activity, and used as the Context for toasts and intents,
     * including inside the anonymous listeners.
     */
    Activity mActivity;

    @BindView(R.id.et_mail)
    AnimatedEditText et_mail;

    ImageView iv_back;
    LinearLayout ll_button, ll_signup;
    String apitype = "";

    public ForgetPassword() {
        mActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);

        ButterKnife.bind(this);
        // On API 21 and above this sets a white status bar with dark icons and resizes the window
        // for the keyboard; changeStatusBarColor runs right after and replaces the white with
        // transparent.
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
        // Both rows start 600 px below and ease up to their place; the sign-up row's longer
        // duration makes it arrive after the button.
        ease(ll_button);
        ease2(ll_signup);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, Login.class));
                mActivity.finish();
            }
        });

    }

    @OnClick(R.id.btn_done)
    public void btn_done() {

        // Only an exactly empty string is rejected; input of spaces alone still goes on to the
        // request.
        if (et_mail.getEditText().getText().toString().equals("")) {
            Toast.makeText(mActivity, "Enter Email ID", Toast.LENGTH_LONG).show();
        } else {
            gotoforgetpasswordAPI();
        }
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
     * getTop() is read in onCreate, before layout, so the end value is typically 0, which returns
     * the view to its laid-out position. The 1000 given to Easing cancels out in calculate, so
     * only the 700 ms set duration decides the pace.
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

    /**
     * Same slide as ease but over 1100 ms; here too the 1200 passed to Easing does not change the
     * curve.
     */
    private void ease2(final View v) {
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

    public void gotoforgetpasswordAPI() {

        String url = URL.storelist + "/changepassword.php";
        apitype = "gotoforgetpasswordAPI";

        Map<String, String> params = new HashMap<>();
        params.put("email", "sl" + et_mail.getEditText().getText().toString());

        WebServiceClient webServiceClient = new WebServiceClient(this, params);
        // The listener is registered before the request is sent, so the reply has a receiver.
        webServiceClient.registerListener(this);
        webServiceClient.getWebService(Request.Method.POST, url);
    }

    @Override
    public void gotoGetResponse(String data) {

        Log.e("response", "" + data);

        try {
            JSONObject object = (JSONObject) new JSONTokener(data).nextValue();

            // status is read as a string and compared ignoring case, so both "true" and "TRUE"
            // count as success; a missing status or msg key throws JSONException, which is only
            // printed, and the user sees no message.
            if (object.getString("status").equalsIgnoreCase("true")) {
                String msg = object.getString("msg");
                Toast.makeText(mActivity, "" + msg, Toast.LENGTH_LONG).show();
                startActivity(new Intent(mActivity, Login.class));
                finish();
            } else {
                String msg = object.getString("msg");
                Toast.makeText(mActivity, "" + msg, Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
