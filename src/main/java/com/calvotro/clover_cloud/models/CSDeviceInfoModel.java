package com.calvotro.clover_cloud.models;

/** This device as the cloud server knows it; sent with sign-in and double-auth requests (JSON). */
public class CSDeviceInfoModel {

    /** The installation's id (DeviceIdHelper). */
    public String uuid;

    /** Maker and model, e.g. "Google Pixel 7". */
    public String name;

    public CSDeviceInfoModel(String uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }
}
