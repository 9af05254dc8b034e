package mentor.utilities.ordemservico;

/**
 * Tipos da Ordem de Servico:
 *  - Linha de Producao
 *  - Sob Encomenda
 */

public class OrdemServicoConstants {

    /**
     * These values are not final, so any code can change them at run time.
     */
    public static short TP_OS_LINHA_PRODUCAO = 0;
    public static short TP_OS_SOB_ENCOMENDA = 1;
}
