/*
 * Base for validators that check a record for one operation: isValidData gets the record and the
 * CRUD operation, and subclasses report through addError and addWarn into two separate message
 * lists. Callers then check hasErrors and hasWarns and read the containers.
 */
package com.touchcomp.basementorvalidator.crud;

import com.touchcomp.basementor.constants.enums.crud.EnumConstCRUD;
import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementorvalidator.entities.ValidMessages;

/**
 * Checks a record for one operation (insert, update, delete): errors refuse it, warnings are
 * only shown. Implementations are Spring beans.
 */
public abstract class ValidGenericCrud<E> {

    private final ValidMessages container = new ValidMessages();
    private final ValidMessages containerWarns = new ValidMessages();

    public abstract void isValidData(InterfaceVO vo, EnumConstCRUD operation);

    /**
     * The lists live as long as the instance, so a reused validator must be cleared before each
     * check or earlier messages remain.
     */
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
