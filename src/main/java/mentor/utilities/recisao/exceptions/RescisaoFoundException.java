/*
 * Checked exception that carries an optional message and holds no state of its own.
 */
package mentor.utilities.recisao.exceptions;

public class RescisaoFoundException extends Exception{
    
    public RescisaoFoundException(){
        
    }
    
    public RescisaoFoundException(String pMenssagem){
        super(pMenssagem);
    }
    
}
