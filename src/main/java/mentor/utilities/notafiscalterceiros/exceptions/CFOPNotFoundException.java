package mentor.utilities.notafiscalterceiros.exceptions;

/**
 * Exception lançada quando nenhum CFOP é encontrado.
 */
public class CFOPNotFoundException extends Exception {

    /**
     * Thrown when no CFOP is found.
     */
    public CFOPNotFoundException() {
        super();
    }

    public CFOPNotFoundException(String msg) {
        super(msg);
    }
}
