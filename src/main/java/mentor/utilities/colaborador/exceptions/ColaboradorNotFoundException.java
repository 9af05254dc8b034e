/*
 * Checked exception for a missing Colaborador, built either with a message or without one.
 */
package mentor.utilities.colaborador.exceptions;

public class ColaboradorNotFoundException extends Exception {

    public ColaboradorNotFoundException() {
    }

    public ColaboradorNotFoundException(String msg){
        super(msg);
    }
}
