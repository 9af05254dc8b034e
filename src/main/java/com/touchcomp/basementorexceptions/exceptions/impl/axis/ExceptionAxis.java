/*
 * Checked ExceptionBase subtype that takes only a message, for the Axis area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.axis;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionAxis extends ExceptionBase {

    public ExceptionAxis(String message) {
        super(message);
    }
}
