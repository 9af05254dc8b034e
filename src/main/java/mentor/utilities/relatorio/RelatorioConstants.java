/*
 * Holds shared parameter-key constants, and each constant's value is the same text as its own
 * name.
 */
package mentor.utilities.relatorio;

/**
 * Chaves genéricas de parâmetros de relatório.
 */
public class RelatorioConstants {
    
    /**
     * Callers pair INICIAL and FINAL keys to bound a range, such as an inclusive span of location
     * IDs.
     */
    public final static String ID_LOCALIZACAO_INICIAL="ID_LOCALIZACAO_INICIAL";
    public final static String ID_LOCALIZACAO_FINAL="ID_LOCALIZACAO_FINAL";
    public final static String ID_FABRICANTE_INICIAL="ID_FABRICANTE_INICIAL";
    public final static String ID_FABRICANTE_FINAL="ID_FABRICANTE_FINAL";
    public final static String ENTRADA_SAIDA="ENTRADA_SAIDA";
    public final static String ID_INICIAL = "ID_INICIAL";
    public final static String ID_FINAL = "ID_FINAL";
    public final static String DATA_INICIAL = "DATA_INICIAL";

}
