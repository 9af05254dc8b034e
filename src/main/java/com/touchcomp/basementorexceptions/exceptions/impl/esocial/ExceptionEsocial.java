/*
 * Checked ExceptionBase subtype that takes only a message, for the eSocial area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.esocial;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionEsocial extends ExceptionBase {

    public ExceptionEsocial(String message) {
        super(message);
    }
}
