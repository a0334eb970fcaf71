package com.calvotro.clover_app.models;

/** Sticky event with the honored apps to show; a null model clears them. */
public class MessageHonored {
    private final HonoredModel honoredModel;

    public MessageHonored(HonoredModel honoredModel) {
        this.honoredModel = honoredModel;
    }

    public HonoredModel getHonoredModel() {
        return honoredModel;
    }
}
