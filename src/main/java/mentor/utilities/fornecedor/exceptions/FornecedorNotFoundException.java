/*
 * Checked exception carrying an optional message, so callers must catch or declare it.
 */
package mentor.utilities.fornecedor.exceptions;

public class FornecedorNotFoundException extends Exception {

	public FornecedorNotFoundException(){
		super();
	}
	
	public FornecedorNotFoundException(String msg){
		super(msg);
	}
	
}
