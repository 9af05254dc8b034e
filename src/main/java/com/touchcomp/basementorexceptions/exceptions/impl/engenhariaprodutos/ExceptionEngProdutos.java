/*
 * Checked ExceptionBase subtype, built only from a message text, for product engineering.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.engenhariaprodutos;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionEngProdutos extends ExceptionBase {

    public ExceptionEngProdutos(String message) {
        super(message);
    }
}
