/*
 * Connects SignUp's fields and click handlers to the views in its layout. The constructor looks up
 * each required view in the given root, which is the activity's decor view by default, and stores
 * it in the matching SignUp field. For the four click targets it installs a
 * DebouncingOnClickListener that calls the SignUp method of the same name. It keeps its own
 * references to those four views so that unbind can detach their listeners and null every field it
 * set.
 */
package com.dorreren.signup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.animatededittext.AnimatedEditText;
import com.dorreren.R;

public class SignUp_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binder as already used up.
   */
  private SignUp target;

  /**
   * Held only so unbind can remove the click listener again.
   */
  private View btnSignUpView;
  private View btnQrcodeView;
  private View btnSubmitView;
  private View llLoginView;

  public SignUp_ViewBinding(SignUp target) {
    // Uses the whole window as the search root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SignUp_ViewBinding(final SignUp target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change surfaces at bind time; the string names the field in that error.
    target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", AnimatedEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", AnimatedEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AnimatedEditText.class);
    target.et_mobileno = Utils.findRequiredViewAsType(source, R.id.et_mobileno, "field 'et_mobileno'", AnimatedEditText.class);
    target.et_imei = Utils.findRequiredViewAsType(source, R.id.et_imei, "field 'et_imei'", AnimatedEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btn_sign_up' and method 'btn_sign_up'");
    target.btn_sign_up = Utils.castView(view, R.id.btn_sign_up, "field 'btn_sign_up'", Button.class);
    btnSignUpView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run btn_sign_up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_sign_up();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "field 'btn_qrcode' and method 'btn_qrcode'");
    target.btn_qrcode = Utils.castView(view, R.id.btn_qrcode, "field 'btn_qrcode'", Button.class);
    btnQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_qrcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Submit, "field 'btn_Submit' and method 'btn_Submit'");
    target.btn_Submit = Utils.castView(view, R.id.btn_Submit, "field 'btn_Submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Submit();
      }
    });
    target.asset_creation = Utils.findRequiredViewAsType(source, R.id.asset_creation, "field 'asset_creation'", LinearLayout.class);
    target.sv_singnup = Utils.findRequiredViewAsType(source, R.id.sv_singnup, "field 'sv_singnup'", ScrollView.class);
    // ll_login has a click method but no bound field, so only the listener is set here.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'll_login'");
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_login();
      }
    });
  }

  @Override
  public void unbind() {
    SignUp target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mail = null;
    target.et_name = null;
    target.et_password = null;
    target.et_mobileno = null;
    target.et_imei = null;
    target.btn_sign_up = null;
    target.btn_qrcode = null;
    target.btn_Submit = null;
    target.asset_creation = null;
    target.sv_singnup = null;

    // Listeners are removed so these views no longer reach the activity through the callbacks.
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    btnQrcodeView.setOnClickListener(null);
    btnQrcodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
  }
}
