package com.calvotro.ihour.models;

/**
 * Bus message posted once a minute, when the system clock ticks; pages showing the time refresh.
 */
public class MessageTimeTick {
}
