/*
 * Checked exception carrying an optional message, so callers must catch or declare it.
 */
package mentor.utilities.representante.exceptions;

public class RepresentanteNotFoundException extends Exception {

	public RepresentanteNotFoundException(){
		super();
	}
	
	public RepresentanteNotFoundException(String msg){
		super(msg);
	}

	
}
