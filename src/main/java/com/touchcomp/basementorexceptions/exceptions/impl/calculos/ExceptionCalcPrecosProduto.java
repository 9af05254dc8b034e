/*
 * Checked ExceptionBase subtype, built only from a message text, for product price calculations.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.calculos;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionCalcPrecosProduto extends ExceptionBase {

    public ExceptionCalcPrecosProduto(String message) {
        super(message);
    }
}
