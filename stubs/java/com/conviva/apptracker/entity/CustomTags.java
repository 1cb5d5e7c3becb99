// Stand-in for the Conviva app tracker's custom-tags entity (conviva-android-tracker not served): the tags set for a namespace, sent as a context.
package com.conviva.apptracker.entity;

import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.HashMap;
import java.util.Map;

public class CustomTags extends SelfDescribingJson {
    public CustomTags(Map<String, Object> tags) {
        super("cv/ct/1-0-0", new HashMap<>(tags));
    }
}
