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

    /**
     * A message given with the record it refers to; only the text is kept.
     */
    public void add(Code code, Object source) {
        messages.add(code.getMessage());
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

    /**
     * Text of one validation message.
     */
    public static class Code {

        private final String message;

        public Code(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return message;
        }
    }
}
