package com.calvotro.clover_cloud.models;

import java.util.List;

/** The user's inbox as the server sends it (JSON): its messages, newest first. */
public class CSInboxEntity {

    /** The inbox messages; null when the server sent none. */
    public List<Entry> entries;

    public List<Entry> getEntries() {
        return entries;
    }

    /** One inbox message. */
    public static class Entry {

        /** Server id, sent back when the message is marked read. */
        public String id;

        public String title;

        public String content;

        /** Send time, in seconds. */
        public long created_at;

        public boolean read;
    }
}
