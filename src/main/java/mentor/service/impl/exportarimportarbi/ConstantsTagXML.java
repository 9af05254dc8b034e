/*
 * Names the XML elements and attributes read and written by the BI import and export code;
 * AuxImportarBIXML looks up mapping attributes such as class, type, path, option, nrOrder,
 * isFixValue and limparCampo through these values, so changing a value changes the format that
 * mapping and data files must match.
 */
package mentor.service.impl.exportarimportarbi;

class ConstantsTagXML {

    static final String TAG_MAPEAMENTO = "mappying";
    static final String ATT_TYPE = "type";
    static final String ATT_CLASS = "class";
    static final String ATT_MASK = "mask";
    static final String ATT_NAME = "name";
    static final String ATT_PATH = "path";
    static final String ATT_IS_ENTITY = "isEntity";
    static final String ATT_DESCRIPTION = "description";
    static final String ATT_CHAVE = "key";
    static final String ATT_NR_COLUNA_EXCEL = "excelColumnNumber";
    static final String TAG_MENTOR = "mentor";
    static final String ATT_ATTRIBUTE = "attribute";
    static final String ATT_OPERATION = "operation";
    static final String ATT_OPTION = "option";
    static final String TAG_DISJUNCAO = "disjunction";
    static final String TAG_CONJUNCAO = "conjunction";
    static final String TAG_FIELD = "field";
    static final String TAG_CONDICTION = "condition";
    static final String TAG_OBJECT = "object";
    /**
     * Pairs condition entries in the mapping with entries in the data file; both sides are parsed
     * as short.
     */
    static final String ATT_NR_ORDEM = "nrOrder";
    static final String ATT_IS_FIX_VALUE = "isFixValue";
    static final String ATT_FIX_VALUE = "fixValue";
    /**
     * Read as a short flag; only the value 1 triggers value refinement.
     */
    static final String ATT_LIMPAR_CAMPO = "limparCampo";
    static final String ATT_CELL_TYPE = "cellType";
}
