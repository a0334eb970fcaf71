package com.calvotro.clover_cloud.models;

/** The data of a sync commit: the model's fields (attribute) and the ids it links to (relationship). */
public class CSSyncDataModel {

    private CSBaseSyncAttribute attribute;
    private CSBaseSyncRelationship relationship;

    public CSBaseSyncAttribute getAttribute() {
        return attribute;
    }

    public void setAttribute(CSBaseSyncAttribute attribute) {
        this.attribute = attribute;
    }

    /** Null for models that link to nothing. */
    public CSBaseSyncRelationship getRelationship() {
        return relationship;
    }

    public void setRelationship(CSBaseSyncRelationship relationship) {
        this.relationship = relationship;
    }
}
