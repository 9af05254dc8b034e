/*
 * Exposes the Integer codes 0, 1 and 2 as public static constants naming event kinds.
 */
package mentor.utilities.pcp;

public class TipoEventoConstants {
    
    
    public static final Integer ABERTURA_FECHAMENTO = 0;
    public static final Integer PARADA_FUNCIONAL = 1;
    public static final Integer PREVENTIVA_CORRETIVA = 2;
    
}
