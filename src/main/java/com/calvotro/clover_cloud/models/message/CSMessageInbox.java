package com.calvotro.clover_cloud.models.message;

import com.calvotro.clover_cloud.models.CSInboxEntity;

/** EventBus message carrying the user's inbox, cached or fresh from the server. */
public class CSMessageInbox {

    public final CSInboxEntity inboxEntity;

    public CSMessageInbox(CSInboxEntity inboxEntity) {
        this.inboxEntity = inboxEntity;
    }

    public CSInboxEntity getInboxEntity() {
        return inboxEntity;
    }
}
