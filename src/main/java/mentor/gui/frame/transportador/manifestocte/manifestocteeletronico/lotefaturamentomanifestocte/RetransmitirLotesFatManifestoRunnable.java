/*
 * Resends one billing lot as a MentorRunnable and reports what came back. run reads the billing
 * options and the logged company's UF, configures the certificate, sends the lot through
 * UtilSefazManifestoCteLote's contingency call and, when the reply carries a receipt number,
 * queries that receipt. Each call returns a wrapper whose message is added to the text shown and
 * whose auxiliary object replaces the lot field, so the frame receives the lot from the last call
 * made. Manifest or certificate errors end the run with an error dialog and leave the frame
 * untouched.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.lotefaturamentomanifestocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorlogger.TLogger;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteRecepcao;
import manifestocteeletronico.services.ManifestoCteRetRecepcaoLote;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCte;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCteLote;

/**
 * Sends again, in contingency (to the service of the emission type of the lot's period), a
 * billing lot of MDF-e, asks for its result and shows the lot on its screen.
 */
public class RetransmitirLotesFatManifestoRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(RetransmitirLotesFatManifestoRunnable.class);

    /**
     * Not final: run swaps it for the lot returned by the send and again by the query.
     */
    private LoteFaturamentoManifestoCte lote;
    private final LoteFaturamentoManifestoCteFrame loteFrame;

    public RetransmitirLotesFatManifestoRunnable(LoteFaturamentoManifestoCte lote, LoteFaturamentoManifestoCteFrame loteFrame) {
        // The first argument joins the frame's class name with the lot id, so it differs for each
        // lot, unlike SendLotesFatManifestoCteRunnable, which passes the class name alone.
        super(LoteFaturamentoManifestoCteFrame.class.getCanonicalName() + lote.getIdentificador(), "Retransmitindo lote " + lote.getIdentificador());
        this.lote = lote;
        this.loteFrame = loteFrame;
    }

    @Override
    public void run() {
        try {
            OpcoesFaturamentoManifestoCte opcoes = StaticObjects.getOpcoesFaturamentoManifestoCte();
            UnidadeFederativa uf = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
            // Done before the sender is built so the calls below run with the stored certificate
            // settings.
            CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
            ManifestoCteRecepcao.EncapsuledMessageRec envio = new UtilSefazManifestoCteLote(ManifestoCteConstTipoAmbiente.fromValue(opcoes.getTipoAmbiente()),
                    opcoes.getVersaoManifestoCte().getCodigo(), opcoes).enviaLoteFaturamentoContingencia(UtilSefazManifestoCte.getConfConexaoMDFe(uf),
                    Integer.parseInt(uf.getCodIbge()), lote);
            String msg = envio.getMsgProcessada();
            lote = (LoteFaturamentoManifestoCte) envio.getAuxiliar();
            // A null or blank receipt means no query, and only the send message is shown.
            if (lote.getNumeroReciboLote() != null && !lote.getNumeroReciboLote().trim().isEmpty()) {
                ManifestoCteRetRecepcaoLote.EncapsuledMessageRec ret = UtilSefazManifestoCte.getInstance().consultarLoteFaturamento(lote);
                msg += "\n\n" + ret.getMsgProcessada();
                lote = (LoteFaturamentoManifestoCte) ret.getAuxiliar();
            }
            DialogsHelper.showBigInfo(msg);
            // With no frame the dialog is the only output.
            if (loteFrame != null) {
                loteFrame.setCurrentObject(lote);
                loteFrame.callCurrentObjectToScreen();
            }
        } catch (ManifestoCteException | ExceptionCertificado ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao retransmitir o lote.\n" + ex.getMessage());
        }
    }
}
