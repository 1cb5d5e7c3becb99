/*
 * Receives the start-mode response for DisasterPageActivity and passes the mode and the response
 * to a StartModeListener. Errors go to the ApiResponseObserver base class instead.
 */
package com.cyneria.iq.mobil.provider.view.disaster;

import android.content.Context;

import com.cyneria.iq.mobil.provider.network.model.response.StartModeResponse;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import unnamed.ApiResponseObserver;
import unnamed.ErrorModel;

public final class StartModeCallback extends ApiResponseObserver {
    public final DisasterPageActivity.StartModeListener listener;

    @Override
    public final void onResult(BaseResponse response, ErrorModel errorModelResponse) {
        // When an error model is present, the response is not used and the base class handles the
        // failure, so the listener sees only successful results.
        if (errorModelResponse != null) {
            super.onResult(response, errorModelResponse);
            return;
        }
        // The cast assumes the request was getStartMode. Any other response type throws
        // ClassCastException.
        StartModeResponse startModeResponse = (StartModeResponse) response;
        listener.onStartModeResult(startModeResponse.getStartMode(), startModeResponse);
    }

    /**
     * Unlike onResult, this does not check errorModel, so a null response throws
     * NullPointerException at the mode read.
     */
    public final void onSuccess2(Object response, ErrorModel errorModel) {
        StartModeResponse startModeResponse = (StartModeResponse) response;
        listener.onStartModeResult(startModeResponse.getStartMode(), startModeResponse);
    }

    public StartModeCallback(Context context, DisasterPageActivity.StartModeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
    }
}
