/*
 * Three short status codes, 0, 1 and 2, exposed as public static fields for shared use.
 */
package mentor.utilities.lotefaturamento;

public class LoteFaturamentoConstants {
    
    public static short NAO_ENVIADA = 0;
    public static short ENVIADA_NORMAL = 1;
    public static short ENVIADA_CONTIGENCIA = 2;
            
}
