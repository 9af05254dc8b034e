/*
 * Checked exception signalling that no SubEspecie was found, with an optional message.
 */
package mentor.utilities.subespecie.exceptions;

public class SubEspecieNotFoundException extends Exception {
    public SubEspecieNotFoundException(){
        
    }
    
    public SubEspecieNotFoundException(String msg){
        super(msg);
    }
}
