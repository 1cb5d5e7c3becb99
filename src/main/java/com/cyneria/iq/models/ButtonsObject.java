/*
 * Gson model for a button described by an id, a display text and a type string, with plain
 * accessors.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class ButtonsObject {
	@SerializedName("id")
	private String buttonId;
	@SerializedName("text")
	private String buttonText;
	@SerializedName("buttonType")
	private String buttonType;

	public String getButtonId() {
		return buttonId;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getButtonType() {
		return buttonType;
	}

	public void setButtonId(String buttonId) {
		this.buttonId = buttonId;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public void setButtonType(String buttonType) {
		this.buttonType = buttonType;
	}
}
