// Stand-in for the 4Paradigm customer-service bot library (com.paradigm.botlib, a vendor SDK, not
// served): the text content of a chat message.
package com.paradigm.botlib;

public class MessageContentText {
    private final String text;

    public MessageContentText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
