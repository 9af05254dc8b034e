/*
 * Checked ExceptionBase subtype, built only from a message text, for management indices.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.indicegerencial;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionIndiceGerencial extends ExceptionBase {

    public ExceptionIndiceGerencial(String message) {
        super(message);
    }
}
