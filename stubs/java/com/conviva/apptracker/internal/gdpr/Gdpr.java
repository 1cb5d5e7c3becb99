// Stand-in for the Conviva app tracker's GDPR context (conviva-android-tracker not served): the legal basis and document sent with each event.
package com.conviva.apptracker.internal.gdpr;

import com.conviva.apptracker.payload.SelfDescribingJson;
import com.conviva.apptracker.util.Basis;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Gdpr {
    public final Basis basis;
    public final String documentId;
    public final String documentVersion;
    public final String documentDescription;

    public Gdpr(Basis basis, String documentId, String documentVersion, String documentDescription) {
        this.basis = basis;
        this.documentId = documentId;
        this.documentVersion = documentVersion;
        this.documentDescription = documentDescription;
    }

    public SelfDescribingJson getContext() {
        Map<String, Object> data = new HashMap<>();
        data.put("basisForProcessing", basis.name().toLowerCase(Locale.ROOT));
        data.put("documentId", documentId);
        data.put("documentVersion", documentVersion);
        data.put("documentDescription", documentDescription);
        return new SelfDescribingJson("cv/gdpr/1-0-0", data);
    }
}
