/*
 * Checked exception for a financial institution that cannot be found; it only carries an optional
 * message.
 */
package mentor.utilities.instituicaofinanceira.exceptions;

public class InstituicaoFinanceiraNotFoundException extends Exception {

	public InstituicaoFinanceiraNotFoundException() {
		super();
	}

	public InstituicaoFinanceiraNotFoundException(String msg) {
		super(msg);
	}
	
}
