package com.cyneria.iq.models;

import java.io.Serializable;

import unnamed.NameAlias;

/**
 * One playable stream entry. Setters chain, except setStreamFormat, which returns void.
 */
public class CdnData implements Serializable {
	@NameAlias("hd")
	private boolean isHd;
	@NameAlias("label")
	private String label;
	@NameAlias("uri")
	private String uri;
	@NameAlias("provider")
	private String provider;
	@NameAlias("provider_str")
	private String provider_str;
	@NameAlias("stream_format")
	private String streamFormat;
	@NameAlias("asset_id")
	private String assetId;
	@NameAlias("has_drm")
	private boolean hasDrm;
	@NameAlias("asset_type")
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
	 * Returns void, so a setter chain must not end in it or continue after it.
	 */
	public void setStreamFormat(String streamFormat) {
		this.streamFormat = streamFormat;
	}

	public CdnData setUri(String uri) {
		this.uri = uri;
		return this;
	}
}
