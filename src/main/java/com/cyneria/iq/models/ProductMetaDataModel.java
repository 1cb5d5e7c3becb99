/*
 * Holds one name and value pair from a metadata list; getField and setField read and write the
 * value bound to the JSON key name.
 */
package com.cyneria.iq.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ProductMetaDataModel implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getField() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setField(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
