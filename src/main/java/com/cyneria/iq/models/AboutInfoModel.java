package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import unnamed.NameAlias;

/**
 * Response wrapper whose only payload is the "aboutUs" object.
 */
public class AboutInfoModel extends BaseResponse {

    @NameAlias("aboutUs")
    private AboutUs aboutUs;

    public AboutUs getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }
}
