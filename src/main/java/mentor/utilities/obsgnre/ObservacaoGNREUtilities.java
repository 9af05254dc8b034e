package mentor.utilities.obsgnre;

/**
 * Contém constânte com os valores usados nas Observações de GNRE
 */
public class ObservacaoGNREUtilities {

    /**
     * Text keys for the issue date and the invoice number in GNRE observations.
     */
    public static final String DATA_EMISSAO_NOTA = "data emissao";
    public static final String NUMERO_NOTA = "numero nota";
}
