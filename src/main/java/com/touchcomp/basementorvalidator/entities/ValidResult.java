/*
 * Carries the result of a process together with the error and warning messages it gathered.
 * hasErrors and hasWarns only test whether each message set is empty.
 */
package com.touchcomp.basementorvalidator.entities;

/**
 * What a process produced together with the errors and warnings it found.
 */
public class ValidResult<T> {

    private final T data;
    private final ValidMessages errors;
    private final ValidMessages warns;

    public ValidResult(T data, ValidMessages errors, ValidMessages warns) {
        this.data = data;
        this.errors = errors;
        this.warns = warns;
    }

    public T getData() {
        return data;
    }

    public ValidMessages getErrors() {
        return errors;
    }

    public ValidMessages getWarns() {
        return warns;
    }

    /**
     * Both message sets must be non-null, since a null set throws here.
     */
    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public boolean hasWarns() {
        return !warns.isEmpty();
    }
}
