/*
 * Lot code that LoteFabricacaoUtilities assigns to single lots and compares against.
 */
package mentor.utilities.lotefabricacao;

public class LoteFabricacaoConstants {
 
    public static final String LOTE_UNICO = "UNICO";
    
}
