/*
 * Wraps a response that Gson parses into errCode, message and a Data object holding a count.
 */
package com.cyneria.iq.models;

import com.google.gson.annotations.SerializedName;

public class ProductTotalCountObject {

    @SerializedName("Data")
    public ProductTotalCountModel totalCount;

    @SerializedName("errCode")
    public String errCode;

    @SerializedName("message")
    public String message;

    public ProductTotalCountModel getTotalCount() {
        return totalCount;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setTotalCount(ProductTotalCountModel totalCount) {
        this.totalCount = totalCount;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * ProductTotalCountObject.
     */
    public class ProductTotalCountModel {

        /**
         * The count arrives as a String, so callers must parse it themselves before doing any
         * arithmetic with it.
         */
        @SerializedName("count")
        public String count;

        public String catId;

        public String getCatId() {
            return catId;
        }

        public String getCount() {
            return count;
        }

        public void setCatId(String catId) {
            this.catId = catId;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
