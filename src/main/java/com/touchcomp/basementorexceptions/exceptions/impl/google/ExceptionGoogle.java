/*
 * Checked ExceptionBase subtype that takes only a message, for the Google area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.google;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionGoogle extends ExceptionBase {

    public ExceptionGoogle(String message) {
        super(message);
    }
}
