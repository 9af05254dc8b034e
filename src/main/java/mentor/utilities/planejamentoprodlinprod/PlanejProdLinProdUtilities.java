/*
 * Builds scheduling data for line-production service orders. It makes a priority queue of
 * per-phase time entries for an order subdivision, and it creates a service order from a
 * production plan item. criarOSProducao returns early when the item lacks a positive quantity, a
 * formula grade or a route. Otherwise it passes the item's current order and planning inputs to
 * OrdemServicoProdLinhaProdUtilities. It attaches the resulting order only when that order has
 * subdivisions; if not, it writes a stock note into the item's observation.
 */
package mentor.utilities.planejamentoprodlinprod;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.TempoSubdivisaoOSLinFase;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;

public class PlanejProdLinProdUtilities {

    /**
     * Orders time entries by their phase's order number in ascending order, so the head of the
     * queue is the phase that comes first in the route.
     */
    private static Comparator getComparator() {
        return new Comparator() {
            @Override
            public int compare(Object t, Object t1) {
                TempoSubdivisaoOSLinFase ts1 = (TempoSubdivisaoOSLinFase) t;
                TempoSubdivisaoOSLinFase ts2 = (TempoSubdivisaoOSLinFase) t1;
                return ts1.getFaseProdutiva().getNumeroOrdem().compareTo(ts2.getFaseProdutiva().getNumeroOrdem());
            }
        };
    }

    /**
     * Adds one entry for each active phase of the subdivision's route, each carrying the hours
     * that phase needs for the subdivision's planned quantity.
     */
    public static PriorityQueue criarQueueTemposSubOS(SubdivisaoOSProdLinhaProd s) {
        List<FaseProdutiva> fases = CompRoteiroProducao.getFasesAtivas(s.getRoteiroProducao());
        // The initial capacity must be at least 1, so a route with no active phases still gets
        // a capacity of 1 and an empty queue.
        PriorityQueue p = new PriorityQueue(Math.max(1, fases.size()), getComparator());
        for (FaseProdutiva f : fases) {
            TempoSubdivisaoOSLinFase t = new TempoSubdivisaoOSLinFase();
            t.setFaseProdutiva(f);
            // Hours are the planned quantity divided by the phase's output per hour; for example,
            // 120 planned at 40 per hour gives 3 hours.
            t.setNrHoras((s.getQuantidadePrevista() / f.getQtdePorHora()));
            t.setSubDivisaoOsLinhaProd(s);
            p.add(t);
        }
        return p;
    }

    public static void criarOSProducao(ItemPlanProducaoOSLinProd it, PeriodoProducao vo, List saldos, Short avaliarEstoque, Short tipoPlanejamento, CentroCusto centroCusto) throws ExceptionService {
        if ((it.getQuantidade() == null) || (it.getQuantidade() <= 0D)) {
            return;
        }
        if (it.getGradeFormulaProduto() == null) {
            return;
        }
        if (it.getRoteiroProducao() == null) {
            return;
        }
        OrdemServicoProdLinhaProd old = it.getOrdemServicoProdLinProd();
        // The observation is cleared first, so the stock note added below does not pile up when
        // the same item is processed again.
        it.setObservacao("");
        OrdemServicoProdLinhaProd os = OrdemServicoProdLinhaProdUtilities.getOrdemServicoProducao(
                old,
                vo,
                it.getItemPlanejamentoProducao().getGradeCor(),
                it.getQuantidade(),
                it.getRoteiroProducao(),
                it.getGradeFormulaProduto(),
                StaticObjects.getOpcoesPCP().getNaoGerarSubOS(),
                tipoPlanejamento, vo, it.getDataInicioProd(), vo.getDataFinal(), avaliarEstoque, saldos, it, centroCusto);
        // An order with no subdivisions means nothing is to be produced; in that case the item
        // keeps whatever order reference it already had.
        if (os.getSubDivisoesOS().size() > 0) {
            setParceiro(os, it);
            it.setOrdemServicoProdLinProd(os);
        } else {
            it.setObservacao(it.getObservacao() + " OS não foi gerada, pois há estoque disponível para o produto.\n");
        }
    }

    /**
     * Copies the business partner from the plan item onto the order, and does nothing when either
     * side is null.
     */
    private static void setParceiro(OrdemServicoProdLinhaProd os, ItemPlanProducaoOSLinProd it) {
        if ((it.getItemPlanejamentoProducao() != null) && (os != null)) {
            os.setPessoaParceiro(it.getItemPlanejamentoProducao().getPessoaParceiro());
        }

    }
}
