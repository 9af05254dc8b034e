/*
 * Sends an NF-e event lot to the SEFAZ service as a background task, shows the message the service
 * returns, and keeps the lot the service sends back. The constructor builds the task key from the
 * lot screen's class name plus the lot identifier, so the key changes with the identifier. run
 * calls enviarLoteEventos, which chooses a path from the emission code. On the normal path,
 * emissaoNormal fills a request with the lot and the session settings held by StaticObjects, calls
 * the service, and refreshes the screen set as the task component. A service failure is logged and
 * shown as an error dialog; it is not rethrown.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

public class SendLotesEventosRunnable extends MentorRunnable {

    private final static TLogger logger = TLogger.get(SendLotesEventosRunnable.class);
    /**
     * Replaced by the lot from the service's reply after a successful send; getLoteEventos returns
     * whichever lot is current.
     */
    private LoteEventosNFe loteEventos;
    /**
     * Chooses the branch in enviarLoteEventos; only ENVIAR_LOTE_NORMAL has a case there.
     */
    private int codigoEmissao;

    public static final int ENVIAR_LOTE_NORMAL = 0;
    public static final int PROCESSAR_LOTE_CONTIGENCIA_FS = 2;

    public SendLotesEventosRunnable(LoteEventosNFe loteEventos, int codigoEmissao) {
        super(LoteEventosNFeFrame.class.getCanonicalName() + loteEventos.getIdentificador(), "Enviando lote " + loteEventos.getIdentificador());
        this.loteEventos = loteEventos;
        this.codigoEmissao = codigoEmissao;
    }

    @Override
    public void run() {
        enviarLoteEventos();
    }

    private void emissaoNormal() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("loteEventos", loteEventos);
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
            request.setAttribute("versaoNFe", loteEventos.getVersaoNFe());
            request.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            request.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
            request.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            // The reply is cast to AuxRetornoSefaz, and its auxiliar is later cast to
            // LoteEventosNFe; a reply of any other type fails with ClassCastException.
            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(request, "enviarLoteEventos");
            DialogsHelper.showBigInfo(retorno.getMsgProcessada());
            loteEventos = (LoteEventosNFe) retorno.getAuxiliar();
            // With no component, or one that is not a BodyScroolPanel, the lot is still replaced
            // but no screen is refreshed.
            if (getComponent() != null) {
                if (getComponent() instanceof BodyScroolPanel) {
                    // The component is the BodyScroolPanel the lot screen set; its content is that
                    // screen.
                    BasePanel basePanel = (BasePanel) ((BodyScroolPanel) getComponent()).getBodyPanel().getContent();
                    basePanel.setCurrentObject(loteEventos);
                    basePanel.callCurrentObjectToScreen();
                }
            }

        } catch (ExceptionService ex) {
            // On this path loteEventos keeps the lot given to the constructor, and the user sees
            // only the exception message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public void enviarLoteEventos() {
        // Any other code, PROCESSAR_LOTE_CONTIGENCIA_FS included, matches no case, so run returns
        // without contacting the service.
        switch (codigoEmissao) {
            case ENVIAR_LOTE_NORMAL:
                emissaoNormal();
                break;
        }
    }

    public LoteEventosNFe getLoteEventos() {
        return loteEventos;
    }
}
