// Stand-in for the Huawei location kit's report builder (not served by a public registry): collects a report's tag and error message as named values.
package com.huawei.location.lite.common.report;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportBuilder {
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public ReportBuilder setTag(String tag) {
        values.put("tag", tag);
        return this;
    }

    public ReportBuilder setErrorMessage(String errorMessage) {
        values.put("errorMessage", errorMessage);
        return this;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<>(values);
    }
}
