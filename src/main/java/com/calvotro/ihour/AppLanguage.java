package com.calvotro.ihour;

/** The app's display language. Localization picks texts by the ordinal: keep the order. */
public enum AppLanguage {
    EN,
    ZH_HANS,
    ZH_HANT,
    JP
}
