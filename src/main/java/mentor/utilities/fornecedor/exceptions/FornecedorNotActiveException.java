/*
 * Checked exception carrying an optional message, so callers must catch or declare it.
 */
package mentor.utilities.fornecedor.exceptions;

public class FornecedorNotActiveException extends Exception {

	public FornecedorNotActiveException(){
		super();
	}
	
	public FornecedorNotActiveException(String msg){
		super(msg);
	}
	
}
