/*
 * Immutable record of a player's login step and user id.
 */
package com.zeus.analytics.impl.ifc.entity;

/**
 * A login step of the player, such as "login_success".
 */
public class LoginEvent {
    private final String event;
    private final String userId;

    /**
     * Both arguments are Strings: the event name comes first, then the user id.
     */
    public LoginEvent(String event, String userId) {
        this.event = event;
        this.userId = userId;
    }

    public String getEvent() {
        return event;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "LoginEvent{event='" + event + "', userId='" + userId + "'}";
    }
}
