/*
 * Checked exception with two constructors: one with no message, one passing the given message.
 */
package mentor.utilities.produto.exceptions;

public class GradeCorNotFoundException extends Exception {

    public GradeCorNotFoundException() {
		super();
	}

	public GradeCorNotFoundException(String tipoEvento) {

        super(tipoEvento);

    }
}
