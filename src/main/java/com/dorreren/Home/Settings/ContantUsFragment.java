/*
 * Shows contact options in the settings area and turns each tap into an outgoing intent. Two
 * entries open the same wa.me web link with ACTION_VIEW, the mail entry opens a chooser for a
 * mailto compose intent, and the back icon brings back SettingsFragment. onAttach stores the host
 * activity before onCreateView uses it. ButterKnife.bind in onCreateView fills the annotated
 * fields and wires the @OnClick methods through ContantUsFragment_ViewBinding.
 */
package com.dorreren.Home.Settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;
import com.dorreren.Server.Helper.SPreferences;

public class ContantUsFragment extends Fragment {
    Activity mActivity;
    @BindView(R.id.tv_mobileno)
    MyTextView_Roboto_Regular tv_mobileno;

    @BindView(R.id.tv_Jabodetabek)
    MyTextView_Roboto_Regular tv_Jabodetabek;

    @BindView(R.id.tv_nonJabodetabek)
    MyTextView_Roboto_Regular tv_nonJabodetabek;

    @OnClick(R.id.tv_nonJabodetabek)
    public void tv_nonJabodetabek() {
        // Whichever installed app handles the web link receives the view intent. If no app handles
        // it, startActivity throws ActivityNotFoundException.
        Uri phoneNumber = Uri.parse("http://wa.me/620000000000");
        Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW, phoneNumber);
        startActivity(whatsAppIntent);
    }

    @OnClick(R.id.tv_Jabodetabek)
    public void tv_Jabodetabek() {
        // Same link and intent as tv_nonJabodetabek, so both entries lead to the same place.
        Uri phoneNumber = Uri.parse("http://wa.me/620000000000");
        Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW, phoneNumber);
        startActivity(whatsAppIntent);
    }

    @BindView(R.id.tv_mailid)
    MyTextView_Roboto_Regular tv_mailid;

    @OnClick(R.id.tv_mailid)
    public void tv_mailid() {

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail. The subject
        // is prefilled and the body is left empty.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "customer.service@app.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Selis-Go");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @OnClick(R.id.iv_back)
    public void iv_back() {
        // Adds a fresh SettingsFragment on top instead of popping back, and nothing is pushed on
        // the back stack.
        goToFragment(new SettingsFragment(), false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contantus, container, false);
        ButterKnife.bind(this, rootView);
        // SettingsFragment passes "MainActivity" to the same call, so the stored state follows
        // whichever of these screens last built its view.
        SPreferences.getinstance().setState(mActivity, "ContantUsFragment");




        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be an AppCompatActivity, or it throws ClassCastException.
        // The value is stored here because onCreateView runs later and reads it.
        mActivity = (AppCompatActivity) context;
        super.onAttach(context);
    }

    /**
     * add leaves the current fragment in R.id.container beneath the new one. With addToStack true,
     * Back would undo the transaction, but every caller here passes false.
     */
    private void goToFragment(Fragment fragment, boolean addToStack) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (addToStack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(R.id.container, fragment).commit();
    }
}
