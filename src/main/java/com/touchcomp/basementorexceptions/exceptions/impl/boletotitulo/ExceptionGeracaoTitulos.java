/*
 * Checked ExceptionBase subtype, built only from a message text, for the title-generation area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionGeracaoTitulos extends ExceptionBase {

    public ExceptionGeracaoTitulos(String message) {
        super(message);
    }
}
