/*
 * AutoLoginWebActivity subclass that only adds a REQUEST_CODE constant of zero.
 */
package com.cyneria.iq.mobil.provider.view.web;

import com.cyneria.iq.mobil.provider.base.activity.web.AutoLoginWebActivity;

public class SssWebActivity extends AutoLoginWebActivity {
    public static final int REQUEST_CODE = 0;
}
