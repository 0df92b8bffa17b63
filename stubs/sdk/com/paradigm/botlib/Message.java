// Stand-in for the 4Paradigm customer-service bot library (com.paradigm.botlib, not served): one
// chat message; its content is, for text messages, a MessageContentText.
package com.paradigm.botlib;

public class Message {
    private final Object content;

    public Message(Object content) {
        this.content = content;
    }

    public Object getContent() {
        return content;
    }
}
