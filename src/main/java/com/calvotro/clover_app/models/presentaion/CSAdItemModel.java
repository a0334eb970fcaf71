package com.calvotro.clover_app.models.presentaion;

/** A presentation read from the remote banner config: an ad with its key and link. */
public class CSAdItemModel extends CSPresentationItemModel {

    /** Key of the ad in the config; used as its presentation name. */
    public String ad_key;

    /** Where the ad leads, or null. */
    public String link;

    /** For Gson: the name is set from ad_key after parsing. */
    public CSAdItemModel() {
        super(null);
    }
}
