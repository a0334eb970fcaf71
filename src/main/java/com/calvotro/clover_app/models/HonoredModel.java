package com.calvotro.clover_app.models;

import java.util.List;

/** The maker's other apps that the Me tab shows ("honored" apps), as the app's config lists them. */
public class HonoredModel {

    /** The apps, in display order; null or empty shows nothing. */
    public List<Item> items;

    /** One app: its name, a one-line description and the address a tap opens. */
    public static class Item {
        public String name;
        public String desc;
        public String url;
    }
}
