/*
 * Checked exception, built with or without a message, adding nothing else.
 */
package mentor.gui.frame.rh.movimentofolha.exception;

public class MovimentoFolhaNotFound extends Exception{

    public MovimentoFolhaNotFound() {
    
    }

    public MovimentoFolhaNotFound(String message) {
        super(message);
    }

}
