/*
 * Connects SettingsFragment to its inflated layout. The constructor looks up each required view by
 * id, stores four of them in the fragment's fields, and attaches listeners to nine views that
 * forward taps to the fragment's method of the same name. The six rows that only have a click
 * handler are kept solely in this class's click-view fields, which lets unbind detach them. unbind
 * must follow the constructor and can run once.
 */
package com.dorreren.Home.Settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can tell the binding is already released.
   */
  private SettingsFragment target;

  /**
   * These nine fields hold every view given a listener, whether or not the fragment also stores
   * it, so unbind can reach each one.
   */
  private View rlLogoutClickView;

  private View tvEnglishClickView;

  private View tvIndonesianClickView;

  private View rlContactusClickView;

  private View rlFeedbackClickView;

  private View rlProfileClickView;

  private View rlAboutClickView;

  private View rlTermsserviceClickView;

  private View rlPrivacypolicyClickView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, so a layout without
    // the row fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'rl_logout'");
    target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    rlLogoutClickView = view;
    // DebouncingOnClickListener ignores taps in quick succession until the main thread runs again,
    // which keeps a double tap from logging out or navigating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_logout();
      }
    });
    // tv_version is only stored, because the fragment declares no @OnClick for it, so it needs no
    // click-view field.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", MyTextView_Roboto_Regular.class);
    view = Utils.findRequiredView(source, R.id.tv_english, "field 'tv_english' and method 'tv_english'");
    target.tv_english = Utils.castView(view, R.id.tv_english, "field 'tv_english'", TextView.class);
    tvEnglishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_english();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_indonesian, "field 'tv_indonesian' and method 'tv_indonesian'");
    target.tv_indonesian = Utils.castView(view, R.id.tv_indonesian, "field 'tv_indonesian'", TextView.class);
    tvIndonesianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_indonesian();
      }
    });
    // The description names only the method because the fragment has no field for this row, so the
    // view is kept only here.
    view = Utils.findRequiredView(source, R.id.rl_contactus, "method 'rl_contactus'");
    rlContactusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_contactus();
      }
    });
    // Like rl_contactus, the feedback, profile, about, terms and privacy rows are found only to
    // attach their forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'rl_feedback'");
    rlFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile, "method 'rl_profile'");
    rlProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'rl_about'");
    rlAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_about();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_termsservice, "method 'rl_termsservice'");
    rlTermsserviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_termsservice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacypolicy, "method 'rl_privacypolicy'");
    rlPrivacypolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_privacypolicy();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A repeat call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields the constructor wrote are nulled, since the other rows were never
    // stored on the fragment.
    target.rl_logout = null;
    target.tv_version = null;
    target.tv_english = null;
    target.tv_indonesian = null;

    // Each of the nine listeners is detached and its view reference dropped, releasing the
    // anonymous classes that captured the fragment.
    rlLogoutClickView.setOnClickListener(null);
    rlLogoutClickView = null;
    tvEnglishClickView.setOnClickListener(null);
    tvEnglishClickView = null;
    tvIndonesianClickView.setOnClickListener(null);
    tvIndonesianClickView = null;
    rlContactusClickView.setOnClickListener(null);
    rlContactusClickView = null;
    rlFeedbackClickView.setOnClickListener(null);
    rlFeedbackClickView = null;
    rlProfileClickView.setOnClickListener(null);
    rlProfileClickView = null;
    rlAboutClickView.setOnClickListener(null);
    rlAboutClickView = null;
    rlTermsserviceClickView.setOnClickListener(null);
    rlTermsserviceClickView = null;
    rlPrivacypolicyClickView.setOnClickListener(null);
    rlPrivacypolicyClickView = null;
  }
}
