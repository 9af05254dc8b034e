/*
 * Checked ExceptionBase subtype that takes only a message, for the e-mail area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.mail;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionEmail extends ExceptionBase {

    public ExceptionEmail(String message) {
        super(message);
    }
}
