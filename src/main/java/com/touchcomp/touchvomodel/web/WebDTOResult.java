/*
 * Carries a result's status and message, both typed Object. addMessage turns the message into an
 * ordered map from key to text.
 */
package com.touchcomp.touchvomodel.web;

import java.util.LinkedHashMap;
import java.util.Map;

public class WebDTOResult {

    private Object message;

    private Object status;

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    /**
     * Adds a message under its key to the messages of the result.
     */
    public void addMessage(String chave, String mensagem) {
        // A null message, or any message that is not a Map (for example a String set through
        // setMessage), is replaced and lost; a Map already there is reused.
        if (!(message instanceof Map)) {
            // LinkedHashMap keeps keys in the order they were added, and adding the same key again
            // overwrites its text.
            message = new LinkedHashMap<String, String>();
        }
        ((Map<String, String>) message).put(chave, mensagem);
    }
}
