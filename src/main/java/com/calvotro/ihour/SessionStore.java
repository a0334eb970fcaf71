package com.calvotro.ihour;

/** Type of CloudAccountBase.sessionStore, which nothing sets or reads yet; no members. */
public class SessionStore {
}
