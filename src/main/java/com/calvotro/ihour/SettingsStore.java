package com.calvotro.ihour;

/** Type of CloudAccountBase.settingsStore, which nothing sets or reads yet; no members. */
public class SettingsStore {
}
