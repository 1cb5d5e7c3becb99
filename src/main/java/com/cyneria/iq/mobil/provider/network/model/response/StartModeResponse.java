package com.cyneria.iq.mobil.provider.network.model.response;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import unnamed.NameAlias;

public class StartModeResponse extends BaseResponse {

    /**
     * Primitive int, so a missing start mode reads as 0.
     */
    @NameAlias("StartMode")
    private int startMode;

    public int getStartMode() {
        return startMode;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }

}
