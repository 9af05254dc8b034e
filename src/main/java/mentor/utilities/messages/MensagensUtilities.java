/*
 * Holds shared Portuguese message texts shown to users for report printing and chart-of-accounts
 * selection errors.
 */
package mentor.utilities.messages;

public class MensagensUtilities {
	
    public static final String PRINT_REPORT_ERROR = "Erro ao imprimir o relatório.";
	
    public static String PLANO_CONTA_SINTETICA_ERROR = "O Plano de Conta a ser selecionado não pode ser sintético.";
	
}
