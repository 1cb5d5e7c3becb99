/*
 * Fills the SMS screen's view fields in the constructor by finding each view in source by its id
 * and casting it to the field's type; a missing id or wrong type makes ButterKnife throw, naming
 * the field. The continue button gets a debouncing listener that calls the screen's
 * onClickSubscribeButton. unbind clears the fields and the listener, and a null target marks the
 * binding as already undone.
 */
package com.cyneria.iq.mobil;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneria.tod.mobil.R;

/**
 * Binds the SMS code screen's views and its continue button's click handler; unbind() undoes it
 * and may run only once.
 */
public class SmsVerificationActivity_ViewBinding implements Unbinder {
  public SmsVerificationActivity target;

  public View continueView;

  public SmsVerificationActivity_ViewBinding(final SmsVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.textViewMessage = Utils.castView(Utils.findRequiredView(source, R.id.tv_message, "field 'textViewMessage'"), R.id.tv_message, "field 'textViewMessage'", TextView.class);
    target.textViewTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'textViewTime'"), R.id.tv_time, "field 'textViewTime'", TextView.class);
    target.editTextSmsCode = Utils.castView(Utils.findRequiredView(source, R.id.et_sms_code, "field 'editTextSmsCode'"), R.id.et_sms_code, "field 'editTextSmsCode'", EditText.class);
    // The button view is also kept in continueView, so unbind can remove its listener after the
    // screen's fields are nulled.
    view = Utils.findRequiredView(source, R.id.b_continue, "field 'buttonSubscribe' and method 'onClickSubscribeButton'");
    target.buttonSubscribe = Utils.castView(view, R.id.b_continue, "field 'buttonSubscribe'", Button.class);
    continueView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap runs the continue handler
    // once.
    view.setOnClickListener(new ContinueClickListener(target));
    target.imageButtonBack = Utils.castView(Utils.findRequiredView(source, R.id.imageButtonBack, "field 'imageButtonBack'"), R.id.imageButtonBack, "field 'imageButtonBack'", ImageButton.class);
  }

  @Override
  public final void unbind() {
    SmsVerificationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as undone before the fields are reset.
    this.target = null;

    target.textViewMessage = null;
    target.textViewTime = null;
    target.editTextSmsCode = null;
    target.buttonSubscribe = null;
    target.imageButtonBack = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }

  /**
   * A static nested class holds only the screen, not the binding object.
   */
  public static final class ContinueClickListener extends DebouncingOnClickListener {
    public final SmsVerificationActivity target;

    public ContinueClickListener(SmsVerificationActivity target) {
      this.target = target;
    }

    @Override
    public final void doClick(View v) {
      target.onClickSubscribeButton();
    }
  }
}
