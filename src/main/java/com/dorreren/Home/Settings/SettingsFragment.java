/*
 * Runs the settings screen. It highlights the stored language and switches it, logs the user out,
 * opens the contact, feedback and profile screens inside R.id.container, shows an about dialog,
 * and opens the terms and privacy links through another app. onCreateView reads the saved language
 * into currentLanguage. Each language handler writes its code to SPreferences before setLocale
 * compares that code against currentLanguage. onAttach has to run before any handler, because all
 * of them use mActivity.
 */
package com.dorreren.Home.Settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorreren.Home.LandingPage.LandingPage;
import com.dorreren.Home.Main.MainActivity;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;

import java.util.Locale;

public class SettingsFragment extends Fragment {
    Activity mActivity;

    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;

    @BindView(R.id.tv_version)
    MyTextView_Roboto_Regular tv_version;

    @BindView(R.id.tv_english)
    TextView tv_english;

    @BindView(R.id.tv_indonesian)
    TextView tv_indonesian;

    /**
     * The colors and the stored code change before setLocale runs, so they still update when
     * setLocale finds "in" already active and only shows the toast.
     */
    @OnClick(R.id.tv_indonesian)
    public void tv_indonesian() {
        tv_english.setTextColor(mActivity.getResources().getColor(R.color.black));
        tv_indonesian.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        SPreferences.getinstance().setLanguage(mActivity, "in");
        setLocale("in");
    }

    /**
     * Mirrors tv_indonesian with "en". Starting from a current "in", it saves "en" and setLocale
     * restarts MainActivity.
     */
    @OnClick(R.id.tv_english)
    public void tv_english() {
        tv_english.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        tv_indonesian.setTextColor(mActivity.getResources().getColor(R.color.black));
        SPreferences.getinstance().setLanguage(mActivity, "en");
        setLocale("en");
    }

    /**
     * Built by setLocale from the chosen code and assigned to the Resources configuration.
     */
    Locale myLocale;
    /**
     * Loaded from preferences in onCreateView, and set by setLocale to the language it applies.
     */
    String currentLanguage = "en";

    /**
     * Clears the stored mail and password and sets the login status to "NotLogin" before starting
     * LandingPage. Finishing the host afterwards removes it from the task, so Back from
     * LandingPage does not return here.
     */
    @OnClick(R.id.rl_logout)
    public void rl_logout() {
        SPreferences.getinstance().setMail(mActivity, "");
        SPreferences.getinstance().setUserpassord(mActivity, "");
        SPreferences.getinstance().setLoginstatus(mActivity, "NotLogin");
        startActivity(new Intent(mActivity, LandingPage.class));
        mActivity.finish();
    }

    @OnClick(R.id.rl_contactus)
    public void rl_contactus() {
        // The contact, feedback and profile rows add their screen over this one without a
        // back-stack entry. ContantUsFragment and ProfileFragment return by adding a new
        // SettingsFragment.
        goToFragment(new ContantUsFragment(), false);
    }

    @OnClick(R.id.rl_feedback)
    public void rl_feedback() {
        goToFragment(new FeedBackFragment(), false);
    }

    @OnClick(R.id.rl_profile)
    public void rl_profile() {
        goToFragment(new ProfileFragment(), false);
    }

    @OnClick(R.id.rl_about)
    public void rl_about() {
        // Shows fixed text in the single-button dialog built by notshowmessage.
        notshowmessage("A team of highly motivated and self starters who is working on cutting edge  technology solutions which cut across industries like Automobiles, Health, Education, Manufacturing and Logistics. \nWe are simply passionate to share about our learning experience &believe in utilization of technology for enhancing the scope of the Industry.\nWe work on the IOT, big data and machine learning to solve the industry problems and enhance the efficiencies and reduce the  operation costs by implementing tailored  technology solutions.");
    }

    @OnClick(R.id.rl_termsservice)
    public void rl_termsservice() {
        // The terms and privacy rows open the same web address through whichever app handles
        // ACTION_VIEW. With no handler, startActivity throws ActivityNotFoundException.
        Uri webpage = Uri.parse("https://app.example/");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(webIntent);
    }

    @OnClick(R.id.rl_privacypolicy)
    public void rl_privacypolicy() {
        Uri webpage = Uri.parse("https://app.example/");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(webIntent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settingpages, container, false);
        ButterKnife.bind(this, rootView);
        // Stores "MainActivity" as the state, where ContantUsFragment stores its own name through
        // the same call.
        SPreferences.getinstance().setState(mActivity, "MainActivity");
        currentLanguage = SPreferences.getinstance().getLanguage(mActivity);
        // Only "in", in any letter case, highlights Indonesian, and every other stored value falls
        // to the English branch. For example, a stored "IN" highlights Indonesian, but a later
        // Indonesian tap passes "in" to setLocale. setLocale compares with case-sensitive equals,
        // finds a difference and applies the locale.
        if (currentLanguage.equalsIgnoreCase("in")) {
            tv_english.setTextColor(mActivity.getResources().getColor(R.color.black));
            tv_indonesian.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
        } else {
            tv_english.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tv_indonesian.setTextColor(mActivity.getResources().getColor(R.color.black));

        }
        // The version label is a fixed string, not one read from the package.
        tv_version.setText("Version : " + "1.8");


        return rootView;
    }

    public void notshowmessage(String message) {
        // The dialog is final so the anonymous listener can capture it and dismiss it; the single
        // positive button only closes it. Concatenating with "" turns a null message into the text
        // "null".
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

    @Override
    public void onAttach(Context context) {
        // The host must be an AppCompatActivity, or the cast throws ClassCastException. The stored
        // value is used by every handler and by onCreateView.
        mActivity = (AppCompatActivity) context;
        super.onAttach(context);
    }

    /**
     * add leaves this fragment under the new one in R.id.container. Every caller passes false, so
     * no back-stack entry is made.
     */
    private void goToFragment(Fragment fragment, boolean addToStack) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (addToStack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(R.id.container, fragment).commit();
    }

    /**
     * Acts only when lang differs from currentLanguage, using case-sensitive equals, and lang must
     * not be null. For example, with currentLanguage "en", setLocale("in") sets currentLanguage to
     * "in", applies Locale("in"), starts MainActivity and finishes the host. A second
     * setLocale("in") only shows the toast.
     */
    public void setLocale(String lang) {
        if (!lang.equals(currentLanguage)) {
            currentLanguage = lang;
            myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            // Changes the shared Resources configuration, then starts MainActivity so its texts
            // are inflated under the new locale, in place of the current one.
            res.updateConfiguration(conf, dm);
            Intent refresh = new Intent(mActivity, MainActivity.class);
            startActivity(refresh);
            mActivity.finish();
        } else {
            Toast.makeText(mActivity, "Language already selected!", Toast.LENGTH_SHORT).show();
        }


    }


}
