/*
 * Checked exception that wraps a cause; its message is the cause's toString(), as
 * Exception(Throwable) sets it.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.ioexception;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionIO extends ExceptionBase {

    public ExceptionIO(Throwable cause) {
        super(cause);
    }
}
