package com.cyneria.iq.models;

import unnamed.NameAlias;

/**
 * Wrapper whose "Data" key holds the count object, with the error code and message beside it.
 */
public class ProductTotalCountObject {

    @NameAlias("Data")
    public ProductTotalCountModel totalCount;

    @NameAlias("errCode")
    public String errCode;

    @NameAlias("message")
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
     * Inner, non-static class, so every instance holds a reference to an enclosing
     * ProductTotalCountObject and cannot be created without one. count is a String, so callers
     * must parse it before any arithmetic.
     */
    public class ProductTotalCountModel {

        @NameAlias("count")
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
