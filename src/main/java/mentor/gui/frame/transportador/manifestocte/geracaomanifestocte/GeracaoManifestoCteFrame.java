package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import contato.controller.type.ContatoBeforeConfirm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;
import mentor.service.Service;
import mentor.utilities.faturamentomanifestocte.FaturamentoManifestoCteUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Generation of an MDF-e: the manifest informed is saved with its access key, put in a new
 * billing lot of its period and version, and the lot is sent to the tax authority once the screen
 * shows the saved manifest (as Lote Faturamento Manifesto Cte sends its lot).
 */
public class GeracaoManifestoCteFrame extends ManifestoCteEletronicoFrame implements ContatoBeforeConfirm {

    private LoteFaturamentoManifestoCte lote;

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        ManifestoCteEletronico manifesto = (ManifestoCteEletronico) currentObject;
        lote = new LoteFaturamentoManifestoCte();
        lote.setEmpresa(manifesto.getEmpresa());
        lote.setDataEmissao(new Date());
        lote.setEnviadoReceita((short) 0);
        lote.setPeriodoEmissao(manifesto.getPeriodoemissaoManifestoCte());
        lote.setVersaoManifestoCte(manifesto.getVersaoManifestoCte());
        List<ManifestoCteEletronico> manifestos = new ArrayList<>();
        manifestos.add(manifesto);
        lote.setManifestoCte(manifestos);
        manifesto.setLoteFaturamentoManifestoCte(lote);
        lote = Service.simpleSave(CoreDAOFactory.getInstance().getDAOLoteFaturamentoManifestoCte(), lote);
        currentObject = lote.getManifestoCte().get(0);
    }

    @Override
    public void confirmBeforeAction() {
        List<LoteFaturamentoManifestoCte> lotes = new ArrayList<>();
        lotes.add(lote);
        FaturamentoManifestoCteUtilities.enviarLote(lotes, null);
    }
}
