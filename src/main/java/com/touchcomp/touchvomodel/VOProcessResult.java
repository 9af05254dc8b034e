package com.touchcomp.touchvomodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a process: the record it produced and the errors it met.
 */
public class VOProcessResult<T> {

    private T result;

    private final List<String> errors = new ArrayList<>();

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void addError(String error) {
        errors.add(error);
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /**
     * Whether the process produced a record.
     */
    public boolean hasSuccess() {
        return result != null;
    }

    /**
     * The text the screens show: the errors, one a line, or else the record produced.
     */
    @Override
    public String toString() {
        if (!errors.isEmpty()) {
            return String.join("\n", errors);
        }
        return result != null ? result.toString() : "";
    }
}
