/*
 * Checked exception with an empty constructor and one that hands a detail message to Exception's
 * constructor, nothing more.
 */
package mentor.utilities.ordemservproducaosobenc.exceptions;

public class OrdemServicoProducaoNotFoundException extends Exception{
    
    public OrdemServicoProducaoNotFoundException(){
        
        
    }
    
    public OrdemServicoProducaoNotFoundException(String message){
        super(message);
    }
    
    
}
