/*
 * Web screen that takes all its behavior from BaseWebActivity, adding nothing.
 */
package com.cyneria.iq.mobil.provider.view.web;

import com.cyneria.iq.mobil.provider.base.activity.web.BaseWebActivity;

public class ForgotPasswordActivity extends BaseWebActivity {
}
