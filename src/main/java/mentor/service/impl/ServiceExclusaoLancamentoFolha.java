/*
 * Removes one payroll event type from a set of payroll movements and records the removal. For each
 * qualifying movement it deletes the first item of that event type, plus one item of the paired
 * DSR type when the event has one, then recalculates the movement. Movements are saved only after
 * the loop, and the ExclusaoLancamentoFolha is saved last.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ExclusaoLancamentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.LockMode;

public class ServiceExclusaoLancamentoFolha extends Service {

    public static final String SALVAR_AND_ATUALIZAR_FOLHA_PAGAMENTO = "salvarAndAtualizarFolhaPagamento";
    public static final String VERIFICAR_FECHAMENTO_POR_ABERTURA = "verificarFechamentoPorAbertura";

    public Object salvarAndAtualizarFolhaPagamento(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        ExclusaoLancamentoFolha exclusaoLancamento = (ExclusaoLancamentoFolha) request.getAttribute("exclusaoFolhaPagamento");
        TipoCalculoEvento tp = exclusaoLancamento.getTipoCalculoEvento();
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        Long sindicato = (Long) request.getAttribute("sindicato");
        Long centroCusto = (Long) request.getAttribute("centroCusto");
        Short excluirFolhaFechada = exclusaoLancamento.getExcluirFolhaFechada();
        List movs = (List) request.getAttribute("movs");
        List aux = new ArrayList();
        for (Object obj : movs){
            MovimentoFolha mov = (MovimentoFolha) obj;

            // A movement qualifies when its status is not the rescission calculation and either
            // excluirFolhaFechada is 1, or it is 0 and the movement is not finalized. For example,
            // flag 0 with finalizado 1 skips the movement, while flag 1 takes it whatever
            // finalizado holds.
            if ((!mov.getStatusFolha().getCodigo().equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue())) &&
                (excluirFolhaFechada.equals((short) 1) || (excluirFolhaFechada.equals((short) 0) && mov.getFinalizado().equals((short) 0)))) {
                // read by the screen in its own session: joined to this one with its items, so the item
                // deleted below is the one the payroll's save then drops
                DAOFactory.getInstance().getMovimentoFolhaDAO().lock(mov, LockMode.NONE);
                TipoCalculoEvento tpDsr = null;
                l1:
                for (ItemMovimentoFolha objs : mov.getItensMovimentoFolha()){
                    // Items tied to a vacation payroll item (getItemFeriasFolha non-null) are
                    // never removed here.
                    if (objs.getEventoColaborador().getTipoCalculoEvento().equals(tp) && objs.getItemFeriasFolha() == null) {
                        // The DSR type to clear comes from getTipoCalculoDSRHoraExtra, falling
                        // back to getTipoCalculoDSRAddNoturno; when both are null, only the
                        // event's own item goes.
                        tpDsr = objs.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRHoraExtra();
                        if (tpDsr == null) {
                            tpDsr = objs.getEventoColaborador().getTipoCalculoEvento().getTipoCalculoDSRAddNoturno();
                        }
                        // The item leaves the collection and is deleted in the same step. The loop
                        // is left right after, because continuing a for-each over a collection
                        // changed outside its iterator can throw ConcurrentModificationException.
                        mov.getItensMovimentoFolha().remove(objs);
                        DAOFactory.getInstance().getItemMovimentoFolhaDAO().delete(objs);
                        if (tpDsr != null) {
                            for (Iterator iterator = mov.getItensMovimentoFolha().iterator(); iterator.hasNext();){

                                ItemMovimentoFolha ii = (ItemMovimentoFolha) iterator.next();
                                if(ii.getEventoColaborador().getTipoCalculoEvento().equals(tpDsr) && ii.getItemFeriasFolha()==null) {
                                    mov.getItensMovimentoFolha().remove(ii);
                                    DAOFactory.getInstance().getItemMovimentoFolhaDAO().delete(ii);
                                    // Leaves both loops at once after the single DSR item is
                                    // removed, for the same reason as the outer break.
                                    break l1;

                                }
                            }
                        }
                        // Reached when no DSR item matched or none was needed; either way, at most
                        // one event item per movement is removed.
                        break;
                    }
                }
                // Recalculation runs on each qualifying movement, even one with no matching item,
                // and the instance it returns is the one saved.
                mov = CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
                aux.add(mov);
            }
        }
        for (Object object : aux){
            MovimentoFolha mov = (MovimentoFolha) object;
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
        // Saved after all movements, and returned as the instance saveOrUpdate gives back.
        exclusaoLancamento = (ExclusaoLancamentoFolha) CoreDAOFactory.getInstance().getDAOExclusaoLancamentoFolha().saveOrUpdate(exclusaoLancamento);
        return exclusaoLancamento;
    }

    public Short verificarFechamentoPorAbertura(CoreRequestContext request) {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOExclusaoLancamentoFolha().existenciaFechamento(abertura);
    }

}
