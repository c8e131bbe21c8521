/*
 * ButterKnife binding for Login: the constructor fills the two text fields, the sign-up button and
 * the forgot-password text. It puts debounced click handlers on those two views and on the sign-up
 * row, and each handler forwards to the Login method of the same name. unbind clears the fields
 * and handlers once and throws on a repeat call.
 */
package com.dorreren.signup;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.animatededittext.AnimatedEditText;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Bold;
import com.dorreren.R;

public class Login_ViewBinding implements Unbinder {
  private Login target;

  private View btnSignUpView;

  private View tvForgetpasswordView;

  private View llSignupView;

  public Login_ViewBinding(Login target) {
    // Searches from the decor view, so the activity must already have its layout set.
    this(target, target.getWindow().getDecorView());
  }

  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    View view;
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", AnimatedEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AnimatedEditText.class);
    // This view is both a field and a click target: it is found once, cast to Button for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btn_sign_up' and method 'btn_sign_up'");
    target.btn_sign_up = Utils.castView(view, R.id.btn_sign_up, "field 'btn_sign_up'", Button.class);
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_sign_up();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpassword, "field 'tv_forgetpassword' and method 'tv_forgetpassword'");
    target.tv_forgetpassword = Utils.castView(view, R.id.tv_forgetpassword, "field 'tv_forgetpassword'", MyTextView_Roboto_Bold.class);
    tvForgetpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_forgetpassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signup, "method 'll_signup'");
    llSignupView = view;
    // ll_signup has no field, only a click handler, so unbind only clears its listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_signup();
      }
    });
  }

  @Override
  public void unbind() {
    Login target = this.target;
    // target is cleared on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mail = null;
    target.et_password = null;
    target.btn_sign_up = null;
    target.tv_forgetpassword = null;

    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    tvForgetpasswordView.setOnClickListener(null);
    tvForgetpasswordView = null;
    llSignupView.setOnClickListener(null);
    llSignupView = null;
  }
}
