package com.calvotro.clover_app.models.presentaion;

/** One set of conditions a presentation needs before it shows. */
public class CSPresentationConditionsModel {

    /** How often the presentation may show since install; 0 means no limit. */
    public int from_install_max_show_times;

    /** Global variables that must be present, or null for no such condition. */
    public GlobalVariantsEntity contains_in_global_variables;
}
