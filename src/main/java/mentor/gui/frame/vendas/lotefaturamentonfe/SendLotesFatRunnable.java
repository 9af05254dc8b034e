/*
 * Runs one NF-e billing lot through the Sefaz service as a background task. run builds a request
 * holding the lot and the logged session's company, user, billing, certificate and financial
 * settings. It calls the service with the operation name fixed at construction, shows the returned
 * message and puts the returned lot on the frame. The public constructor fixes the operation to
 * sending; the package constructor lets a subclass pass another operation and task label.
 */
package mentor.gui.frame.vendas.lotefaturamentonfe;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

/**
 * Sends one billing lot of NF-e to Sefaz in the background and shows the answer; the lot the
 * service returns is shown on the lot screen that asked for the sending.
 */
public class SendLotesFatRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(SendLotesFatRunnable.class);

    private LoteFaturamentoNFe lote;
    private final LoteFaturamentoNFeFrame loteFrame;
    private final String operacao;

    public SendLotesFatRunnable(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame) {
        this(lote, loteFrame, "enviarLote", "Enviando lote ");
    }

    SendLotesFatRunnable(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame, String operacao, String descricao) {
        // The task key and the label both carry the lot identifier; a null lot is accepted here
        // and turns into the text null, and run reports it as an error before doing anything else.
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + (lote != null ? lote.getIdentificador() : null),
                descricao + (lote != null ? lote.getIdentificador() : null));
        this.lote = lote;
        this.loteFrame = loteFrame;
        this.operacao = operacao;
    }

    @Override
    public void run() {
        if (lote == null) {
            DialogsHelper.showError("Nenhum lote de faturamento informado.");
            return;
        }
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("lote", lote);
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("versaoNFe", lote.getVersaoNFe());
            request.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            request.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
            request.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(request, operacao);
            DialogsHelper.showBigInfo(retorno.getMsgProcessada());
            // The auxiliary object of the answer replaces the local lot only when it is a lot;
            // otherwise the frame is refreshed with the lot that was sent.
            if (retorno.getAuxiliar() instanceof LoteFaturamentoNFe) {
                lote = (LoteFaturamentoNFe) retorno.getAuxiliar();
            }
            if (loteFrame != null) {
                loteFrame.setCurrentObject(lote);
                loteFrame.callCurrentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            // A service failure is logged and shown, and the frame is not refreshed, so it keeps
            // what it showed before.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
