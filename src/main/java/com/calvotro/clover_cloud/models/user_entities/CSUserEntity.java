package com.calvotro.clover_cloud.models.user_entities;

import java.io.Serializable;

/** The cloud user as the server sends it (JSON); stored while signed in. */
public class CSUserEntity implements Serializable {

    /** Sign-in name, shown as "@username". */
    public String username;

    public String nickname;

    /** Avatar image URL. */
    public String avatar;

    /** Cover image URL. */
    public String cover;

    /** Profile details; null when the user filled in none. */
    public Info info;

    public Info getInfo() {
        return info;
    }

    /** The bio, or null without profile details. */
    public String getUserBio() {
        return info == null ? null : info.bio;
    }

    /** The location, or null without profile details. */
    public String getUserLocation() {
        return info == null ? null : info.location;
    }

    /** Profile details of a user. */
    public static class Info implements Serializable {

        public String bio;

        public String location;
    }
}
