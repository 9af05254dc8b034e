/*
 * Checked ExceptionBase subtype, built only from a message text, for the certificate area.
 */
package com.touchcomp.basementorexceptions.exceptions.impl.certificado;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

public class ExceptionCertificado extends ExceptionBase {

    public ExceptionCertificado(String message) {
        super(message);
    }
}
