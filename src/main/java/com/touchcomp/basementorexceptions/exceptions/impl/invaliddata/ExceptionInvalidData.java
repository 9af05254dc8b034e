/*
 * Checked exception whose message is the catalog text for a code, filled with the given arguments.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.invaliddata;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionInvalidData extends ExceptionBase {

    public ExceptionInvalidData(String code, Object[] args) {
        super(code, args);
    }
}
