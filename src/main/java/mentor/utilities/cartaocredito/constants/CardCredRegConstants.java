/*
 * Field codes made of two dash-joined three-digit groups. The lines ATVCardMessage builds use them
 * as the key before "=".
 */
package mentor.utilities.cartaocredito.constants;

public class CardCredRegConstants {
    
    /**
     * HEADER is the only constant that ATVCardMessage uses.
     */
    public static final String HEADER = "000-000";
    public static final String IDENTIFICACAO = "001-000";
    public static final String DOC_FISCAL_VINCULADO = "002-000";
    public static final String VALOR_TOTAL = "003-000";
    public static final String MOEDA = "004-000";
    public static final String CMC_7 = "005-000";
    public static final String TIPO_PESSOA = "006-000";
    public static final String DOCUMENTO_PESSOA = "007-000";
    public static final String DATA_CHEQUE = "008-000";
    public static final String NOME_REDE = "010-000";
    public static final String NSU = "012-000";
    /**
     * Unlike the others, this code is 999-999 rather than NNN-000.
     */
    public static final String REGISTRO_FINAL = "999-999";
            
}
