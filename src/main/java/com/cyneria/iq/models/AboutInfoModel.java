/*
 * Gson response model that wraps the "aboutUs" object, holding it in an AboutUs instance on top of
 * the BaseResponse fields.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class AboutInfoModel extends BaseResponse {

    @SerializedName("aboutUs")
    private AboutUs aboutUs;

    public AboutUs getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }
}
