package com.cyneria.iq.models;

/**
 * The catalogue product a TV guide programme belongs to.
 */
public class TvGuideProductData {

    private String id;
    private String title;
}
