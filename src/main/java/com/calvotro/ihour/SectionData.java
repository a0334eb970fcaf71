/*
 * Holds a section title and its item list; the constructor keeps the given list reference rather
 * than copying it.
 */
package com.calvotro.ihour;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public final class SectionData {
    public static final int NONE = 0;
    public final String title;
    public final List<SectionItem> items;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public SectionData(String title, List<SectionItem> items) {
        this.title = title;
        this.items = items;
    }
}
