/*
 * Checked ExceptionBase subtype that takes only a message, for the hardware area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.hardware;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionHardware extends ExceptionBase {

    public ExceptionHardware(String message) {
        super(message);
    }
}
