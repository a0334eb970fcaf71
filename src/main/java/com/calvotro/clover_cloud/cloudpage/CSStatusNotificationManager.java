package com.calvotro.clover_cloud.cloudpage;

/** Type of CloudAccountBase.statusNotificationManager, which nothing sets or reads yet; no members. */
public class CSStatusNotificationManager {
}
