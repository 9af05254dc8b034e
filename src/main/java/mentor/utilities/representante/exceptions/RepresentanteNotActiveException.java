/*
 * Checked exception carrying an optional message, so callers must catch or declare it.
 */
package mentor.utilities.representante.exceptions;

public class RepresentanteNotActiveException extends Exception {

	public RepresentanteNotActiveException(){
		super();
	}
	
	public RepresentanteNotActiveException(String msg){
		super(msg);
	}

}
