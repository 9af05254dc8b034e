/*
 * Checked exception that carries a validation failure message for callers to catch.
 */
package cteapplication2.versao300.validacao.exceptions;

public class ValidateException extends Exception {

    public ValidateException(String message) {
        super(message);
    }
}
