package com.calvotro.clover_cloud.models.message;

/** EventBus message: the user signed out. */
public class CSMessageUserSignOut {
}
