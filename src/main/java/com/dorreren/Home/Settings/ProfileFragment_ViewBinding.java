/*
 * Connects ProfileFragment to its inflated layout. It stores the back icon and three text views in
 * the fragment's fields and forwards back-icon taps to the fragment's iv_back(). unbind clears
 * them, and it can run once after the constructor.
 */
package com.dorreren.Home.Settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View ivBackClickView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // This throws with the description if the layout has no iv_back, so the mismatch fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'iv_back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores taps in quick succession, so a rapid double tap adds only
    // one SettingsFragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    // The three text views get no listeners, so unbind has only the back icon's listener to
    // detach.
    target.tv_mobileno = Utils.findRequiredViewAsType(source, R.id.tv_mobileno, "field 'tv_mobileno'", MyTextView_Roboto_Regular.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", MyTextView_Roboto_Regular.class);
    target.tv_mailid = Utils.findRequiredViewAsType(source, R.id.tv_mailid, "field 'tv_mailid'", MyTextView_Roboto_Regular.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_mobileno = null;
    target.tv_name = null;
    target.tv_mailid = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
