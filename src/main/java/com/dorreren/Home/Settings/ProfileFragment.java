/*
 * Shows the signed-in user's name and mail, read from SPreferences, and the back icon brings back
 * SettingsFragment. onAttach stores the host activity that onCreateView's preference reads need.
 * ButterKnife.bind fills the views before their text is set.
 */
package com.dorreren.Home.Settings;

import android.app.Activity;
import android.content.Context;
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

public class ProfileFragment extends Fragment {
    Activity mActivity;


    @BindView(R.id.tv_name)
    MyTextView_Roboto_Regular tv_name;

    @BindView(R.id.tv_mailid)
    MyTextView_Roboto_Regular tv_mailid;

    @BindView(R.id.tv_mobileno)
    MyTextView_Roboto_Regular tv_mobileno;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @OnClick(R.id.iv_back)
    public void iv_back() {
        // Adds a new SettingsFragment over this one without a back-stack entry.
        goToFragment(new SettingsFragment(), false);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);
        // Strip the first two characters of the stored mail value
        String mail = "" + SPreferences.getinstance().getMail(mActivity);
        // replaceFirst removes the first occurrence of the leading character, which is the one at
        // index 0. For "xyname@host" the two steps give "yname@host" and then "name@host". A null
        // stored value becomes "null" and ends as "ll". The value needs at least two characters,
        // because charAt(0) on an empty string throws StringIndexOutOfBoundsException.
        String mailLessFirst = mail.replaceFirst(String.valueOf(mail.charAt(0)), "");
        String mailLessFirstTwo = mailLessFirst.replaceFirst(String.valueOf(mailLessFirst.charAt(0)), "");

        // The name is shown as stored, with only the label prefixed.
        tv_name.setText("Name : " + SPreferences.getinstance().getName(mActivity));
        tv_mailid.setText("Mail Id : " + mailLessFirstTwo);

        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        // The host must be an AppCompatActivity, or the cast throws ClassCastException.
        mActivity = (AppCompatActivity) context;
        super.onAttach(context);
    }

    /**
     * add keeps this fragment in R.id.container under the new one. The only caller passes false,
     * so Back does not undo it.
     */
    private void goToFragment(Fragment fragment, boolean addToStack) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (addToStack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(R.id.container, fragment).commit();
    }

}
