/*
 * Checked exception for a Localizacao that could not be found, with or without a message.
 */
package mentor.utilities.localizacao.exceptions;

public class LocalizacaoNotFoundException extends Exception {

    public LocalizacaoNotFoundException(){
        super();
    }
    
    public LocalizacaoNotFoundException(String msg){
        super(msg);
    }

}
