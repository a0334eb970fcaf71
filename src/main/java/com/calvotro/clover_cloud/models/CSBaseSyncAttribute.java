package com.calvotro.clover_cloud.models;

/** A model that syncs as the attribute of a commit; its type code says which model it is. */
public interface CSBaseSyncAttribute {
    int getAttributeType();
}
