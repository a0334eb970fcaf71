package com.calvotro.clover_app.models.presentaion;

import java.util.List;

/** Names that must all be set among the app's global variables for a condition to hold. */
public class GlobalVariantsEntity {

    public List<String> keys;

    public GlobalVariantsEntity(List<String> keys) {
        this.keys = keys;
    }
}
