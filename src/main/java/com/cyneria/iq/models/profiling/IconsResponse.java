/*
 * Serializable holder pairing a title with a list of icon strings, one entry in
 * ProfileIconsResponse; the list reference is stored and returned without copying.
 */
package com.cyneria.iq.models.profiling;

import java.io.Serializable;
import java.util.List;

public final class IconsResponse implements Serializable {
    private final List<String> icons;
    private final String title;

    public IconsResponse(String title, List<String> icons) {
        this.title = title;
        this.icons = icons;
    }

    public final List<String> getIcons() {
        return this.icons;
    }

    public final String getTitle() {
        return this.title;
    }
}
