/*
 * Handles the init reply requested after login by narrowing the result to InitialDataModel and
 * passing it, together with the error, to ApiResponseObserver. A non-null result of any other
 * BaseResponse type makes the cast throw.
 */
package com.cyneria.iq.mobil.provider.base.activity.web;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.InitialDataModel;

import unnamed.ApiResponseObserver;
import unnamed.ErrorModel;

public final class InitialDataCallback extends ApiResponseObserver {

    public InitialDataCallback(Context context) {
        super(context);
    }

    @Override
    public final void onResult(BaseResponse result, ErrorModel error) {
        super.onResult((InitialDataModel) result, error);
    }
}
