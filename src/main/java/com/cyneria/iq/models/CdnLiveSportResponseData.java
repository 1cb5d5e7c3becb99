/*
 * Gson model for a live-sport play response: a list of CDN entries, a next-action code, a blackout
 * object, license data and event info. toContentCdnModel turns it into a ContentCdnModel with a
 * CdnBlackOutDataObject and one CdnData per entry. It declares Parcelable through CREATOR, which
 * builds instances with the Parcel constructor.
 */
package com.cyneria.iq.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.ActionType;

public class CdnLiveSportResponseData extends BaseResponse implements Parcelable {
	@SerializedName("CdnDtoList")
	private List<CdnDtoData> contentCdnModels;
	@SerializedName("PlayRequestStatus")
	private Integer playRequestStatus;
	/**
	 * Integer code that toContentCdnModel maps to an action; null here throws when it is compared
	 * with 2.
	 */
	@SerializedName("NextAction")
	private Integer nextAction;
	/**
	 * Source of the blackout fields; it must be non-null, with non-null IsBlackout and
	 * IsCancelBlackout values, before toContentCdnModel unboxes them.
	 */
	@SerializedName("BlackOutDto")
	private BlackOutResponseModel blackOutResponseModel;
	@SerializedName("cdnRequestType")
	private String cdnRequestType;
	@SerializedName("license_info")
	private LicenseDataObject licenseInfo;
	/**
	 * Top-level format kept on this object; toContentCdnModel copies each entry's own format
	 * instead.
	 */
	@SerializedName("stream_format")
	private String streamFormat;
	@SerializedName("live_event")
	private boolean liveEvent;

	@SerializedName("event_data")
	private String eventData;

	/**
	 * Parcelable factory; createFromParcel goes through the Parcel constructor.
	 */
	public static final Creator<CdnLiveSportResponseData> CREATOR = new Creator<CdnLiveSportResponseData>() {
		@Override
		public CdnLiveSportResponseData createFromParcel(Parcel in) {
			return new CdnLiveSportResponseData(in);
		}

		@Override
		public CdnLiveSportResponseData[] newArray(int size) {
			return new CdnLiveSportResponseData[size];
		}
	};

	/**
	 * Accessor without a "get" prefix, unlike the other getters.
	 */
	public String eventData() {
		return eventData;
	}

	/**
	 * Builds the model other code consumes. Only nextAction, the blackout values, eventData,
	 * liveEvent and the CDN list are carried over; playRequestStatus, cdnRequestType, licenseInfo
	 * and the top-level streamFormat are not.
	 */
	public ContentCdnModel toContentCdnModel() {
		ContentCdnModel contentCdnModel = new ContentCdnModel();
		// Code 2 gives the BLACKOUT action code, 3 gives PLAY, and any other value, such as 1,
		// gives an empty string.
		contentCdnModel.setAction(nextAction == 2 ? ActionType.BLACKOUT.getCode() : nextAction == 3 ? ActionType.PLAY.getCode() : "");

		CdnBlackOutDataObject cdnBlackOutDataObject = new CdnBlackOutDataObject();
		// Each value is copied one by one; a null IsCancelBlackout or IsBlackout fails when
		// unboxed into the target's primitive fields.
		cdnBlackOutDataObject.setCancelBlackout(blackOutResponseModel.getCancelBlackout());
		cdnBlackOutDataObject.setHasBlackout(blackOutResponseModel.getBlackOut());
		cdnBlackOutDataObject.setMessage(blackOutResponseModel.getBlackoutMessage());
		cdnBlackOutDataObject.setVerificationRequired(blackOutResponseModel.isVerificationRequired());
		contentCdnModel.setBlackout(cdnBlackOutDataObject);
		contentCdnModel.setEventData(eventData);
		contentCdnModel.setLiveEvent(liveEvent);

		ArrayList<CdnData> cdnList = new ArrayList<>();

		// Builds each CdnData here rather than through CdnDtoData.toCdnData, so the rules differ
		// from that method.
		for (CdnDtoData cdnDtoData : contentCdnModels) {
			CdnData cdnData = new CdnData();
			cdnData.setAssetId(null);
			cdnData.setAssetType(null);
			// Every entry is marked DRM-protected regardless of the source, while asset id and
			// type stay null.
			cdnData.setHasDrm(true);
			// Case-sensitive, so "hd" gives false here although toCdnData would give true; a null
			// resolution throws.
			cdnData.setHd(cdnDtoData.getResolution().equals("HD"));
			cdnData.setLabel(cdnDtoData.getResolutionLabel());
			cdnData.setProvider(String.valueOf(cdnDtoData.getCdnProvider()));
			cdnData.setProvider_str(cdnDtoData.getCdnProviderStr());
			// Taken from each entry, unlike toCdnData, which leaves stream format unset.
			cdnData.setStreamFormat(cdnDtoData.getStreamFormat());
			cdnData.setUri(cdnDtoData.getCdnUri());
			cdnList.add(cdnData);
		}

		contentCdnModel.setCdn_list(cdnList);
		return contentCdnModel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	@Override
	public String toString() {
		// Lists every field; the nested objects print through their own toString.
		return "CdnLiveSportResponseData{" +
				"contentCdnModels=" + contentCdnModels +
				", playRequestStatus=" + playRequestStatus +
				", nextAction=" + nextAction +
				", blackOutResponseModel=" + blackOutResponseModel +
				", cdnRequestType='" + cdnRequestType + '\'' +
				", licenseInfo=" + licenseInfo +
				", streamFormat='" + streamFormat + '\'' +
				", liveEvent=" + liveEvent +
				", eventData='" + eventData + '\'' +
				'}';
	}

	public CdnLiveSportResponseData(Parcel in) {
	}

	public BlackOutResponseModel getBlackOutResponseModel() {
		return blackOutResponseModel;
	}

	public String getCdnRequestType() {
		return cdnRequestType;
	}

	public List<CdnDtoData> getContentCdnModels() {
		return contentCdnModels;
	}

	public LicenseDataObject getLicenseInfo() {
		return licenseInfo;
	}

	public Integer getNextAction() {
		return nextAction;
	}

	public Integer getPlayRequestStatus() {
		return playRequestStatus;
	}

	public String getStreamFormat() {
		return streamFormat;
	}

	public boolean isLiveEvent() {
		return liveEvent;
	}

	public CdnLiveSportResponseData setBlackOutResponseModel(BlackOutResponseModel blackOutResponseModel) {
		this.blackOutResponseModel = blackOutResponseModel;
		return this;
	}

	public CdnLiveSportResponseData setCdnRequestType(String cdnRequestType) {
		this.cdnRequestType = cdnRequestType;
		return this;
	}

	public void setContentCdnModels(List<CdnDtoData> contentCdnModels) {
		this.contentCdnModels = contentCdnModels;
	}

	public CdnLiveSportResponseData setEventData(String eventData) {
		this.eventData = eventData;
		return this;
	}

	public CdnLiveSportResponseData setLicenseInfo(LicenseDataObject licenseInfo) {
		this.licenseInfo = licenseInfo;
		return this;
	}

	public CdnLiveSportResponseData setLiveEvent(boolean liveEvent) {
		this.liveEvent = liveEvent;
		return this;
	}

	public CdnLiveSportResponseData setNextAction(Integer nextAction) {
		this.nextAction = nextAction;
		return this;
	}

	public CdnLiveSportResponseData setPlayRequestStatus(Integer playRequestStatus) {
		this.playRequestStatus = playRequestStatus;
		return this;
	}

	public CdnLiveSportResponseData setStreamFormat(String streamFormat) {
		this.streamFormat = streamFormat;
		return this;
	}
}
