/*
 * Checked exception that carries an optional message and holds no state of its own.
 */
package mentor.utilities.recisao.exceptions;

public class TipoRecisaoNotFoundException extends Exception{
    
    public TipoRecisaoNotFoundException(){
        
    }
    
    public TipoRecisaoNotFoundException(String pMenssagem){
        super(pMenssagem);
    }

}
