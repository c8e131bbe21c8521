/*
 * Connects ContantUsFragment to its inflated layout. The constructor looks up five views by id in
 * source, casts them to the declared types and writes them into the fragment's fields. It attaches
 * listeners on four of them that forward taps to the fragment's method of the same name. unbind
 * undoes this once, nulling the fields and detaching the listeners, and it can only follow the
 * constructor.
 */
package com.dorreren.Home.Settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;

public class ContantUsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private ContantUsFragment target;

  /**
   * The click views are kept separately so unbind can still detach their listeners after it has
   * nulled the fragment's fields.
   */
  private View ivBackClickView;

  private View tvJabodetabekClickView;

  private View tvNonJabodetabekClickView;

  private View tvMailidClickView;

  public ContantUsFragment_ViewBinding(final ContantUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, so a
    // missing view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'iv_back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession until the main thread
    // has run again, so a rapid double tap does not add two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    // tv_mobileno is bound without a listener because the fragment declares no @OnClick for it.
    target.tv_mobileno = Utils.findRequiredViewAsType(source, R.id.tv_mobileno, "field 'tv_mobileno'", MyTextView_Roboto_Regular.class);
    view = Utils.findRequiredView(source, R.id.tv_Jabodetabek, "field 'tv_Jabodetabek' and method 'tv_Jabodetabek'");
    target.tv_Jabodetabek = Utils.castView(view, R.id.tv_Jabodetabek, "field 'tv_Jabodetabek'", MyTextView_Roboto_Regular.class);
    tvJabodetabekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_Jabodetabek();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nonJabodetabek, "field 'tv_nonJabodetabek' and method 'tv_nonJabodetabek'");
    target.tv_nonJabodetabek = Utils.castView(view, R.id.tv_nonJabodetabek, "field 'tv_nonJabodetabek'", MyTextView_Roboto_Regular.class);
    tvNonJabodetabekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_nonJabodetabek();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mailid, "field 'tv_mailid' and method 'tv_mailid'");
    target.tv_mailid = Utils.castView(view, R.id.tv_mailid, "field 'tv_mailid'", MyTextView_Roboto_Regular.class);
    tvMailidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_mailid();
      }
    });
  }

  @Override
  public void unbind() {
    ContantUsFragment target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_mobileno = null;
    target.tv_Jabodetabek = null;
    target.tv_nonJabodetabek = null;
    target.tv_mailid = null;

    // Detaching each listener drops the anonymous class that holds the fragment reference.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvJabodetabekClickView.setOnClickListener(null);
    tvJabodetabekClickView = null;
    tvNonJabodetabekClickView.setOnClickListener(null);
    tvNonJabodetabekClickView = null;
    tvMailidClickView.setOnClickListener(null);
    tvMailidClickView = null;
  }
}
