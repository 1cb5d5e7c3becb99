/*
 * Serializable description of one CDN stream option: URI, label, provider, stream format, asset
 * identity, DRM and HD flags. It is built by CdnDtoData.toCdnData and by
 * CdnLiveSportResponseData.toContentCdnModel. Most setters return this for chaining.
 */
package com.cyneria.iq.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CdnData implements Serializable {
	@SerializedName("hd")
	private boolean isHd;
	@SerializedName("label")
	private String label;
	@SerializedName("uri")
	private String uri;
	@SerializedName("provider")
	private String provider;
	/**
	 * Provider name as text, alongside provider, which the builders fill with the provider number
	 * as a string.
	 */
	@SerializedName("provider_str")
	private String provider_str;
	@SerializedName("stream_format")
	private String streamFormat;
	@SerializedName("asset_id")
	private String assetId;
	@SerializedName("has_drm")
	private boolean hasDrm;
	@SerializedName("asset_type")
	private String assetType;

	public String getAssetId() {
		return assetId;
	}

	public String getAssetType() {
		return assetType;
	}

	public boolean getHasDrm() {
		return hasDrm;
	}

	public String getLabel() {
		return label;
	}

	public String getProvider() {
		return provider;
	}

	public String getProvider_str() {
		return provider_str;
	}

	public String getStreamFormat() {
		return streamFormat;
	}

	public String getUri() {
		return uri;
	}

	public boolean isHd() {
		return isHd;
	}

	public CdnData setAssetId(String assetId) {
		this.assetId = assetId;
		return this;
	}

	public CdnData setAssetType(String assetType) {
		this.assetType = assetType;
		return this;
	}

	public CdnData setHasDrm(boolean hasDrm) {
		this.hasDrm = hasDrm;
		return this;
	}

	public CdnData setHd(boolean hd) {
		isHd = hd;
		return this;
	}

	public CdnData setLabel(String label) {
		this.label = label;
		return this;
	}

	public CdnData setProvider(String provider) {
		this.provider = provider;
		return this;
	}

	public CdnData setProvider_str(String provider_str) {
		this.provider_str = provider_str;
		return this;
	}

	/**
	 * Returns void, so it ends a setter chain; toCdnData's chain never calls it and leaves
	 * streamFormat null.
	 */
	public void setStreamFormat(String streamFormat) {
		this.streamFormat = streamFormat;
	}

	public CdnData setUri(String uri) {
		this.uri = uri;
		return this;
	}
}
