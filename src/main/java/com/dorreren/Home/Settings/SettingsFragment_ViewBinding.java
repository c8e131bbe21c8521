package com.dorreren.Home.Settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;

/**
 * Binds SettingsFragment's views and nine click handlers. Every id below must exist in
 * fragment_settingpages or construction throws.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View view2131362117;

  private View view2131362229;

  private View view2131362232;

  private View view2131362115;

  private View view2131362116;

  private View view2131362121;

  private View view2131362113;

  private View view2131362123;

  private View view2131362120;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Views bound both as a field and a handler go through castView, so a type mismatch in the
    // layout fails here with the field name in the message.
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'rl_logout'");
    target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    view2131362117 = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a double tap on logout runs it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_logout();
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", MyTextView_Roboto_Regular.class);
    view = Utils.findRequiredView(source, R.id.tv_english, "field 'tv_english' and method 'tv_english'");
    target.tv_english = Utils.castView(view, R.id.tv_english, "field 'tv_english'", TextView.class);
    view2131362229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_english();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_indonesian, "field 'tv_indonesian' and method 'tv_indonesian'");
    target.tv_indonesian = Utils.castView(view, R.id.tv_indonesian, "field 'tv_indonesian'", TextView.class);
    view2131362232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_indonesian();
      }
    });
    // These rows have click handlers but no field in the fragment. The view reference kept here
    // exists only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_contactus, "method 'rl_contactus'");
    view2131362115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_contactus();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'rl_feedback'");
    view2131362116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile, "method 'rl_profile'");
    view2131362121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'rl_about'");
    view2131362113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_about();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_termsservice, "method 'rl_termsservice'");
    view2131362123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_termsservice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacypolicy, "method 'rl_privacypolicy'");
    view2131362120 = view;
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
    // A second unbind throws instead of clearing already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four annotated fields are nulled. The five handler-only rows just need their
    // listeners removed.
    target.rl_logout = null;
    target.tv_version = null;
    target.tv_english = null;
    target.tv_indonesian = null;

    // Removing each listener drops the view's reference to the fragment held by the anonymous
    // class.
    view2131362117.setOnClickListener(null);
    view2131362117 = null;
    view2131362229.setOnClickListener(null);
    view2131362229 = null;
    view2131362232.setOnClickListener(null);
    view2131362232 = null;
    view2131362115.setOnClickListener(null);
    view2131362115 = null;
    view2131362116.setOnClickListener(null);
    view2131362116 = null;
    view2131362121.setOnClickListener(null);
    view2131362121 = null;
    view2131362113.setOnClickListener(null);
    view2131362113 = null;
    view2131362123.setOnClickListener(null);
    view2131362123 = null;
    view2131362120.setOnClickListener(null);
    view2131362120 = null;
  }
}
