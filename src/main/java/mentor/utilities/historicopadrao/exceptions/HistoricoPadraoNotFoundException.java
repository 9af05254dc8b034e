/*
 * Checked exception signalling that a requested standard history entry could not be found.
 */
package mentor.utilities.historicopadrao.exceptions;

public class HistoricoPadraoNotFoundException extends Exception {

	public HistoricoPadraoNotFoundException() {
		super();
	}

	public HistoricoPadraoNotFoundException(final String msg) {
		super(msg);
	}

}
