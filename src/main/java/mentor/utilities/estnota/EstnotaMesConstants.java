/*
 * Text keys for an own-issued note's number, series, issue date, NF-e key, sending time and user,
 * and issuer name and CNPJ; fields in an interface are implicitly public static final.
 */
package mentor.utilities.estnota;

public interface EstnotaMesConstants {

    final static String NUMERO_NOTA = "numero np";
    final static String SERIE_NOTA = "serie np";
    final static String DATA_EMISSAO_NOTA = "data emissao np";
    final static String CHAVE_NFE = "chave nfe";
    final static String DATA_HORA_ENVIO_NOTA = "data hora envio nota";
    final static String USUARIO_ENVIO_NOTA = "usuario envio nota";
    final static String NOME_EMISSOR = "nome emissor";
    final static String CNPJ_EMISSOR = "cnpj emissor";
}
