/*
 * A plain bean for one sync commit. Each field has a getter and setter that store and return it as
 * given, with no checks and no defaults beyond Java's: null strings and data, zero time.
 */
package com.calvotro.clover_cloud.models;

/**
 * One sync commit: which model (type code and id) changed how (PUT, PATCH, DELETE), when, and its
 * data. Field names are the server's JSON keys.
 */
public class CSSyncCommitModel {

    private String commit_id;
    /**
     * Holds PUT, PATCH or DELETE as text; nothing here checks the value.
     */
    private String commit_type;
    /**
     * Whole seconds, so a millisecond time such as 1700000000000 is stored as 1700000000.
     */
    private long committed_at;
    private CSSyncDataModel data;
    /**
     * Together with model_type, this names the record the commit changes.
     */
    private String model_id;
    private String model_type;
    private String parent_id;
    private String schema_version;

    public String getCommit_id() {
        return commit_id;
    }

    public void setCommit_id(String commit_id) {
        this.commit_id = commit_id;
    }

    public String getCommit_type() {
        return commit_type;
    }

    public void setCommit_type(String commit_type) {
        this.commit_type = commit_type;
    }

    /** Server time, whole seconds. */
    public long getCommitted_at() {
        return committed_at;
    }

    public void setCommitted_at(long committed_at) {
        this.committed_at = committed_at;
    }

    public CSSyncDataModel getData() {
        return data;
    }

    public void setData(CSSyncDataModel data) {
        this.data = data;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    /** The model's type code, e.g. "2001". */
    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getSchema_version() {
        return schema_version;
    }

    public void setSchema_version(String schema_version) {
        this.schema_version = schema_version;
    }
}
