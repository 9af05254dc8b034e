/*
 * Prints a Cheque on the printer type configured on its account's agência de valores. The entity
 * overload picks a text template and gathers city, bank number, date, payee and amount, then hands
 * them to the primitive overload, which dispatches on the printer code. The matricial path fills
 * the template through the core cheque utility and sends raw bytes. The Bematech and Elgin paths
 * send a native Cheque object to a port.
 */
package mentor.utilities.cheque;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basenativeequipments.impressorascheque.ImpressoraChequeFactory;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

import java.util.Date;
import java.util.HashMap;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class UtilityCheque {

    public static void imprimirCheque(Cheque cheque, int tipoCheque, String porta) throws ExceptionService {
        // Checked first because the dispatch below calls shortValue on this value, which would
        // otherwise fail on null.
        if (cheque.getConta().getAgenciaValor().getTipoImpressaoCheque() == null) {
            throw new ExceptionService("Nenhum tipo de impressão de cheque definida na agência de valores.");
        }

        String modelo = cheque.getConta().getAgenciaValor().getModeloFolhaSoltaTXT();
        // tipoCheque 0 selects the continuous-form template; any other value keeps the loose-sheet
        // template.
        if (tipoCheque == 0) {
            modelo = cheque.getConta().getAgenciaValor().getModeloFormularioContinuoTXT();
        }

        // The city comes from the issuing company's address, not from the account.
        imprimirCheque(modelo, cheque.getConta().getAgenciaValor().getTipoImpressaoCheque().shortValue(),
                cheque.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao(),
                cheque.getConta().getAgenciaValor().getInstituicaoValor().getNrBanco(),
                tipoCheque, porta, cheque.getDataEmissao(), cheque.getFavorecido(), cheque.getValor());
    }

    public static void imprimirCheque(String texto, short tipoImpressora, String cidade,
            String nrBanco, int tipoCheque, String porta, Date dataEmissao, String favorecido, Double valor) throws ExceptionService {
        // 0 = matricial, 1 = Bematech, 2 = Elgin
        switch (tipoImpressora) {
            // Only the matricial path uses the template text, and it does not receive the port.
            case 0:
                printChequeMatricial(cidade, nrBanco, dataEmissao, favorecido, valor, texto);
                break;
            case 1:
                printChequeBematech(porta, cidade, nrBanco, dataEmissao, favorecido, valor);
                break;
            case 2:
                printChequeElgin(porta, cidade, nrBanco, dataEmissao, favorecido, valor);
                break;
            // Codes other than 0, 1 and 2 raise ExceptionService, so nothing is printed.
            default:
                throw new ExceptionService("Impressora ainda não suportada.");
        }
    }

    private static void printChequeBematech(String porta, String cidade, String nrBanco, Date dataEmissao, String favorecido, Double valor) throws ExceptionService {
        // Native printers need a port; a null port is rejected before any object is built.
        if (porta == null) {
            throw new ExceptionService("Porta da impressora de cheque definida na agência de valores.");
        }
        com.touchcomp.basenativeequipments.impressorascheque.Cheque chequeImpressao = new com.touchcomp.basenativeequipments.impressorascheque.Cheque();
        chequeImpressao.setCidade(cidade);
        chequeImpressao.setData(dataEmissao);
        chequeImpressao.setFavorecido(favorecido);
        chequeImpressao.setNrBanco(nrBanco);
        // The amount is rounded to two decimal places by ContatoFormatUtil before it reaches the
        // device.
        chequeImpressao.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
        System.out.println("Imprimindo bematech (cheque) porta: " + porta);
        ImpressoraChequeFactory.getImpreChequeBematech().imprimirCheque(porta, chequeImpressao);
    }

    private static void printChequeElgin(String porta, String cidade, String nrBanco, Date dataEmissao, String favorecido, Double valor) throws ExceptionService {
        if (porta == null) {
            throw new ExceptionService("Porta da impressora de cheque definida na agência de valores.");
        }
        com.touchcomp.basenativeequipments.impressorascheque.Cheque chequeImpressao = new com.touchcomp.basenativeequipments.impressorascheque.Cheque();
        chequeImpressao.setCidade(cidade);
        chequeImpressao.setData(dataEmissao);
        chequeImpressao.setFavorecido(favorecido);
        chequeImpressao.setNrBanco(nrBanco);
        chequeImpressao.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
        // Same field mapping as the Bematech path; only the factory printer differs, and the port
        // is not logged.
        ImpressoraChequeFactory.getImpreChequeElgin().imprimirCheque(porta, chequeImpressao);
    }

    private static void printChequeMatricial(String cidade, String nrBanco, Date dataEmissao, String favorecido, Double valor, String modelo) throws ExceptionService {
        try {
            String texto = getTextoMatricial(cidade, nrBanco, dataEmissao, favorecido, valor, modelo);
            // getBytes is called without a charset, so the text is encoded with the platform
            // default.
            ContatoOpenToolsUtilities.printData(texto.getBytes());
        } catch (ContatoOpenToolsException ex) {
            // Print-tool failures are rewrapped as ExceptionService, so callers handle a single
            // exception type.
            throw new ExceptionService("Erro ao gerar o cheque.", ex);
        }
    }

    public static String getTextoMatricial(String cidade, String nrBanco, Date dataEmissao, String favorecido, Double valor, String modelo) throws ExceptionService {
        // Null, empty or whitespace-only templates are refused, because the template is the only
        // layout source for matrix printing.
        if ((modelo == null) || (modelo.trim().length() == 0)) {
            throw new ExceptionService("Modelo de cheque não informado na agencia de valores.");
        }
        // The five cheque values go into the map under fixed keys and are passed with the template
        // to the agency cheque utility, which returns the final text.
        HashMap h = new HashMap();
        h.put("cidade", cidade);
        h.put("nrBanco", nrBanco);
        h.put("dataEmissao", dataEmissao);
        h.put("favorecido", favorecido);
        h.put("valor", valor);
        return CoreUtilityFactory.getUtilityImpChequeAgenciaValores().getTextoCheque(modelo, h);
    }
}
