/*
 * Gson model for one CDN entry in a play response, with PascalCase JSON keys. toCdnData maps it
 * into CdnData.
 */
package com.cyneria.iq.models;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class CdnDtoData extends BaseResponse {
	@SerializedName("CdnProvider")
	private int cdnProvider;
	@SerializedName("Resolution")
	private String resolution;
	@SerializedName("CdnProviderStr")
	private String cdnProviderStr;
	@SerializedName("CdnUri")
	private String cdnUri;
	@SerializedName("ResolutionLabel")
	private String resolutionLabel;
	@SerializedName("StreamFormat")
	private String streamFormat;

	public int getCdnProvider() {
		return cdnProvider;
	}

	public String getCdnProviderStr() {
		return cdnProviderStr;
	}

	public String getCdnUri() {
		return cdnUri;
	}

	public String getResolution() {
		return resolution;
	}

	public String getResolutionLabel() {
		return resolutionLabel;
	}

	public String getStreamFormat() {
		return streamFormat;
	}

	public CdnDtoData setCdnProvider(int cdnProvider) {
		this.cdnProvider = cdnProvider;
		return this;
	}

	/**
	 * Returns void, unlike the other setters, so it cannot be chained.
	 */
	public void setCdnProviderStr(String cdnProviderStr) {
		this.cdnProviderStr = cdnProviderStr;
	}

	public CdnDtoData setCdnUri(String cdnUri) {
		this.cdnUri = cdnUri;
		return this;
	}

	public CdnDtoData setResolution(String resolution) {
		this.resolution = resolution;
		return this;
	}

	public CdnDtoData setResolutionLabel(String resolutionLabel) {
		this.resolutionLabel = resolutionLabel;
		return this;
	}

	public CdnDtoData setStreamFormat(String streamFormat) {
		this.streamFormat = streamFormat;
		return this;
	}



	/**
	 * Copies URI, provider, label and provider text, and sets hd when resolution equals "HD"
	 * ignoring case, so "hd" gives true. Stream format, asset id, asset type and DRM are left at
	 * their defaults. A null resolution throws.
	 */
	public CdnData toCdnData() {
		CdnData cdnData = new CdnData();
		cdnData.setUri(cdnUri).setProvider(String.valueOf(cdnProvider)).setLabel(resolutionLabel).
				setProvider_str(cdnProviderStr).setHd(resolution.equalsIgnoreCase("HD"));

		return cdnData;
	}
}
