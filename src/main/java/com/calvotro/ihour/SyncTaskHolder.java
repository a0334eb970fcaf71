package com.calvotro.ihour;

/** Type of CloudAccountBase.syncTask, which nothing sets or reads yet; no members. */
public class SyncTaskHolder {
}
