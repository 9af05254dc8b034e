/*
 * Checked ExceptionBase subtype, built only from a message text, for the decoder area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.decoder;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionDecodeHexString64 extends ExceptionBase {

    public ExceptionDecodeHexString64(String message) {
        super(message);
    }
}
