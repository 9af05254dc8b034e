/*
 * A checked exception with no message or cause; callers must catch or declare it.
 */
package contato.exception;

/**
 * An invalid CNPJ.
 */
public class ContatoCNPJException extends Exception {

    public ContatoCNPJException() {
        super();
    }
}
