/*
 * ButterKnife binding for ForgetPassword: the constructor looks up the email field and attaches
 * debounced click handlers that call btn_done and ll_signup, and unbind reverses this once.
 */
package com.dorreren.signup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.animatededittext.AnimatedEditText;
import com.dorreren.R;

public class ForgetPassword_ViewBinding implements Unbinder {
  private ForgetPassword target;

  private View btnDoneView;

  private View llSignupView;

  public ForgetPassword_ViewBinding(ForgetPassword target) {
    // Uses the window's decor view as the search root, so it needs the layout already installed by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassword_ViewBinding(final ForgetPassword target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must provide both.
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", AnimatedEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'btn_done'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_done();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signup, "method 'll_signup'");
    llSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_signup();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassword target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mail = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    llSignupView.setOnClickListener(null);
    llSignupView = null;
  }
}
