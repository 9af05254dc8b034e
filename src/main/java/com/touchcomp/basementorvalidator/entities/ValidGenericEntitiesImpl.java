package com.touchcomp.basementorvalidator.entities;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;

/**
 * Checks a record before it is saved: errors refuse it, warnings are only shown.
 */
public abstract class ValidGenericEntitiesImpl<T extends InterfaceVO> {

    private final ValidMessages container = new ValidMessages();
    private final ValidMessages containerWarns = new ValidMessages();

    public abstract void isValidData(T vo);

    public void clearContainer() {
        container.clear();
        containerWarns.clear();
    }

    protected void addError(String message) {
        container.add(message);
    }

    protected void addWarn(String message) {
        containerWarns.add(message);
    }

    public boolean hasErrors() {
        return !container.isEmpty();
    }

    public boolean hasWarns() {
        return !containerWarns.isEmpty();
    }

    public ValidMessages getContainer() {
        return container;
    }

    public ValidMessages getContainerWarns() {
        return containerWarns;
    }
}
