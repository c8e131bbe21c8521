/*
 * Shows a web page in a WebView under a back icon that puts the settings screen into the
 * container. ButterKnife binds iv_back and wb in onCreateView, so neither can be used before that
 * call; onAttach stores the host activity first.
 */
package com.dorreren.Home.Settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorreren.R;

/**
 * Shows the feedback page of the app's site in a WebView.
 */
public class FeedBackFragment extends Fragment {
    Activity mActivity;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.webview)
    WebView wb;

    @OnClick(R.id.iv_back)
    public void iv_back() {
        // Passing false leaves the back stack untouched, so the system back key does not undo this
        // move to settings.
        goToFragment(new SettingsFragment(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, rootView);
        // Links open inside the fragment rather than in a browser.
        wb.setWebViewClient(new WebViewClient());
        wb.loadUrl("https://app.example/");
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException while attaching.
        mActivity = (AppCompatActivity) context;
        super.onAttach(context);
    }

    private void goToFragment(Fragment fragment, boolean addToStack) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (addToStack)
            fragmentTransaction.addToBackStack(null);
        // add places the new fragment over whatever the container already holds and removes
        // nothing, so this fragment stays attached beneath settings.
        fragmentTransaction.add(R.id.container, fragment).commit();
    }
}
