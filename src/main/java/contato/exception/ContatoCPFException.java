/*
 * A checked exception with no message or cause; callers must catch or declare it.
 */
package contato.exception;

/**
 * An invalid CPF.
 */
public class ContatoCPFException extends Exception {

    public ContatoCPFException() {
        super();
    }
}
