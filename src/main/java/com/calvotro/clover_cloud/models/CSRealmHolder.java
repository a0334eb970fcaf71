package com.calvotro.clover_cloud.models;

/** Type of CloudAccountBase.realmHolder, which nothing sets or reads yet; no members. */
public class CSRealmHolder {
}
