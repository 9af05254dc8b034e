/*
 * Checked exception raised when a work schedule lookup returns nothing, carrying an optional
 * message.
 */
package mentor.utilities.horariotrabalho.exceptions;

public class HorarioTrabalhoNotFoundException extends Exception {

	public HorarioTrabalhoNotFoundException() {
		super();
	}

	public HorarioTrabalhoNotFoundException(final String msg) {
		super(msg);
	}

}
