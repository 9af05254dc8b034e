/*
 * Checked exception for a fiscal printer that is not configured, with or without a message.
 */
package mentor.utilities.impressorafiscal.exceptions;

public class ImpressoraFiscalNaoConfigurada extends Exception {

	public ImpressoraFiscalNaoConfigurada() {
		super();
	}

	public ImpressoraFiscalNaoConfigurada(final String msg) {
		super(msg);
	}
}
