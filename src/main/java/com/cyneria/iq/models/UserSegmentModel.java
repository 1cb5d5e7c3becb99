/*
 * Holds a user's segment codes as plain strings, read by Gson under keys that match the field
 * names. Every field is public and also has a getter and setter, so code can read or change a
 * value either way with the same effect.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class UserSegmentModel {

    /**
     * The plain segment keys run from seg2 to seg9. Adding one means a new field, getter and
     * setter, with its own SerializedName.
     */
    @SerializedName("seg2")
    public String seg2;
    @SerializedName("seg3")
    public String seg3;
    @SerializedName("seg4")
    public String seg4;
    @SerializedName("seg5")
    public String seg5;
    @SerializedName("seg6")
    public String seg6;
    @SerializedName("seg7")
    public String seg7;
    @SerializedName("seg8")
    public String seg8;
    @SerializedName("seg9")
    public String seg9;
    /**
     * The v-prefixed keys form a separate series, from vseg1 to vseg4.
     */
    @SerializedName("vseg1")
    public String vseg1;
    @SerializedName("vseg2")
    public String vseg2;
    @SerializedName("vseg3")
    public String vseg3;
    @SerializedName("vseg4")
    public String vseg4;

    /**
     * Gson uses this no-argument constructor when it builds an instance, so every field starts
     * null and stays null for any key the payload leaves out.
     */
    public UserSegmentModel() {

    }

    public String getSeg2() {
        return seg2;
    }

    public String getSeg3() {
        return seg3;
    }

    public String getSeg4() {
        return seg4;
    }

    public String getSeg5() {
        return seg5;
    }

    public String getSeg6() {
        return seg6;
    }

    public String getSeg7() {
        return seg7;
    }

    public String getSeg8() {
        return seg8;
    }

    public String getSeg9() {
        return seg9;
    }

    public String getVseg1() {
        return vseg1;
    }

    public String getVseg2() {
        return vseg2;
    }

    public String getVseg3() {
        return vseg3;
    }

    public String getVseg4() {
        return vseg4;
    }

    /**
     * The setters return void, unlike the chained setters in TicketDtoModel, so calls cannot be
     * chained.
     */
    public void setSeg2(String seg2) {
        this.seg2 = seg2;
    }

    public void setSeg3(String seg3) {
        this.seg3 = seg3;
    }

    public void setSeg4(String seg4) {
        this.seg4 = seg4;
    }

    public void setSeg5(String seg5) {
        this.seg5 = seg5;
    }

    public void setSeg6(String seg6) {
        this.seg6 = seg6;
    }

    public void setSeg7(String seg7) {
        this.seg7 = seg7;
    }

    public void setSeg8(String seg8) {
        this.seg8 = seg8;
    }

    public void setSeg9(String seg9) {
        this.seg9 = seg9;
    }

    public void setVseg1(String vseg1) {
        this.vseg1 = vseg1;
    }

    public void setVseg2(String vseg2) {
        this.vseg2 = vseg2;
    }

    public void setVseg3(String vseg3) {
        this.vseg3 = vseg3;
    }

    public void setVseg4(String vseg4) {
        this.vseg4 = vseg4;
    }
}
