package com.touchcomp.basementorvalidator.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages a validation collected, one per line when shown.
 */
public class ValidMessages {

    private final List<String> messages = new ArrayList<>();

    public void add(String message) {
        messages.add(message);
    }

    public void clear() {
        messages.clear();
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    public String asString() {
        return String.join("\n", messages);
    }

    @Override
    public String toString() {
        return asString();
    }
}
