package com.syrolia.tukicardriver.uidriver.homedriver;

/**
 * EventBus message posted by sentEvent and received by HomeActivityDriver.onMessageEvent.
 */
public class MessageEvent {
    private final String textEvent;

    public MessageEvent(String textEvent) {
        this.textEvent = textEvent;
    }

    public String getTextEvent() {
        return textEvent;
    }
}
