/*
 * Moves an asset sub-component from its current parent to a destination asset and persists the
 * move. The sub-component is first detached from whatever parent EquipamentoUtilities finds, and
 * that parent is saved. If a destination is set, the sub-component takes the active flags of
 * matching control-point types from the destination and a new parent-child relation is added and
 * saved. The TrocaSubComponenteAtivo record is saved last, so it refers to the saved destination.
 */
package mentor.service.impl.trocasubcomponenteativo;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.RelacaoEquipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import mentor.dao.DAOFactory;
import mentor.utilities.equipamento.EquipamentoUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

class UtilTrocaSubComponenteAtivo {

    protected static TrocaSubComponenteAtivo saveTrocaSubComponenteAtivo(TrocaSubComponenteAtivo trocaSubComponenteAtivo) throws ExceptionService, ExceptionDatabase {
        Equipamento antigoPai = EquipamentoUtilities.findEquipamentoPai(trocaSubComponenteAtivo.getAtivoSubComponente());
        if (antigoPai != null) {
            if (antigoPai.getAtivos() != null) {
                TrocaSubComponenteAtivo subComponenteAtivo = trocaSubComponenteAtivo;
                // Removes every relation whose child equals the sub-component, so duplicate links
                // to it are all dropped.
                antigoPai.getAtivos().removeIf(r -> r.getEquipamentoFilho().equals(subComponenteAtivo.getAtivoSubComponente()));
            }
            EquipamentoUtilities.saveEquipamento(antigoPai);
        }
        // With no destination the sub-component ends up only detached from its old parent.
        if (trocaSubComponenteAtivo.getAtivoDestino() != null) {
            trocaStatusTipoPontoControle(trocaSubComponenteAtivo.getAtivoSubComponente(), trocaSubComponenteAtivo.getAtivoDestino());
            RelacaoEquipamento re = new RelacaoEquipamento();
            re.setEquipamentoPai(trocaSubComponenteAtivo.getAtivoDestino());
            re.setEquipamentoFilho(trocaSubComponenteAtivo.getAtivoSubComponente());
            // The destination's getAtivos() list must be non-null here; unlike the old parent, it
            // is not checked.
            trocaSubComponenteAtivo.getAtivoDestino().getAtivos().add(re);
            Equipamento ativoDestinoSalvo = EquipamentoUtilities.saveEquipamento(trocaSubComponenteAtivo.getAtivoDestino());
            // Swapping in the saved instance makes the final saveOrUpdate reference the persisted
            // destination.
            trocaSubComponenteAtivo.setAtivoDestino(ativoDestinoSalvo);
        }
        trocaSubComponenteAtivo = (TrocaSubComponenteAtivo) DAOFactory.getInstance().getDAOTrocaSubComponenteAtivo().saveOrUpdate(trocaSubComponenteAtivo);
        return trocaSubComponenteAtivo;
    }

    /**
     * For every pair of control-point entries with equal getTipoPontoControle, the sub-component's
     * flag is overwritten with the destination's; if several destination entries match, the last
     * one in iteration order wins.
     */
    private static void trocaStatusTipoPontoControle(Equipamento ativoSubComponente, Equipamento ativoDestino) {
        for (TipoPontoControleAtivo tipoPontoAtivoSub : ativoSubComponente.getTipoPontoControleAtivo()) {
            for (TipoPontoControleAtivo tipoPontoAtivoDest : ativoDestino.getTipoPontoControleAtivo()) {
                if (tipoPontoAtivoSub.getTipoPontoControle().equals(tipoPontoAtivoDest.getTipoPontoControle())) {
                    tipoPontoAtivoSub.setAtivo(tipoPontoAtivoDest.getAtivo());
                }
            }
        }
    }
}
