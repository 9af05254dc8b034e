/*
 * Checked exception with an optional message that callers must catch or declare.
 */
package mentor.utilities.funcao.exceptions;

public class FuncaoNotFoundException extends Exception {
	
	public FuncaoNotFoundException(){
		super();
	}
	
	public FuncaoNotFoundException(String msg){
		super(msg);
	}
	
}
