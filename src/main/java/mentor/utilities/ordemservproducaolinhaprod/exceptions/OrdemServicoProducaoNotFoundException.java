/*
 * Checked exception with no fields of its own, built either empty or with a detail message passed
 * to Exception.
 */
package mentor.utilities.ordemservproducaolinhaprod.exceptions;

public class OrdemServicoProducaoNotFoundException extends Exception{
    
    public OrdemServicoProducaoNotFoundException(){    
    }
    
    public OrdemServicoProducaoNotFoundException(String message){
        super(message);
    }
    
}
