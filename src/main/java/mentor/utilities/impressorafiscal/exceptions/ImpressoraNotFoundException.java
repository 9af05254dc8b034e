/*
 * Checked exception thrown when a fiscal printer id matches no record.
 */
package mentor.utilities.impressorafiscal.exceptions;

public class ImpressoraNotFoundException extends Exception {

	public ImpressoraNotFoundException() {
		super();
	}

	public ImpressoraNotFoundException(final String msg) {
		super(msg);
	}
}
