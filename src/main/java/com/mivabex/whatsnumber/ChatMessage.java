/*
 * Holds one chat message's sender name and text, read through getters; the empty constructor
 * leaves both fields null.
 */
package com.mivabex.whatsnumber;

public class ChatMessage {
    String name;
    String message;
    public ChatMessage(){
    }

    public ChatMessage(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

}
