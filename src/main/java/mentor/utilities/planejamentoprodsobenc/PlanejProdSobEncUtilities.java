/*
 * Generates make-to-order production service orders from planning items. gerarOsAutomaticamente
 * narrows the date window using the sales orders' forecast ship dates and creates a single plan
 * entry when none exists. It then fills in a route and a phase formulation where they are missing
 * and calls criarOSProducao for each entry. criarOSProducao builds the order through
 * OrdemServicoProdSobEncUtilities, attaches a production notice and links the order to the entry.
 * It then rebuilds the order's notes from the additional info on the linked sales order lines.
 */
package mentor.utilities.planejamentoprodsobenc;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;

import java.util.Date;
import java.util.List;

import mentor.utilities.formulacaofases.FormulacaoFasesUtilities;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;
import mentor.utilities.roteiroproducao.RoteiroProducaoUtilites;

import mentorcore.exceptions.ExceptionService;

public class PlanejProdSobEncUtilities {

    /**
     * Creates one plan entry that covers the item's whole production quantity for the given window
     * and appends it to the item's list.
     */
    public static void criarItemPlanejamento(ItemPlanejamentoProdSobEnc itp, Date dataInicial, Date dataFinal) {
        ItemPlanProducaoOSSobEnc it = new ItemPlanProducaoOSSobEnc();
        it.setItemPlanejamentoProducao(itp);
        it.setDataFinalProd(dataFinal);
        it.setDataInicioProd(dataInicial);
        it.setQuantidade(itp.getQuantidadeProducao());
        itp.getItemPlanProducaoOS().add(it);
    }

    /**
     * Returns without doing anything when the entry has no positive quantity, no phase formulation
     * or no route.
     */
    public static void criarOSProducao(ItemPlanProducaoOSSobEnc it, Date dataPrevFech, CentroCusto cc, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) throws ExceptionService {
        if ((it.getQuantidade() == null) || (it.getQuantidade() <= 0D)) {
            return;
        }
        if (it.getFormulacaoFases() == null) {
            return;
        }
        if (it.getRoteiroProducao() == null) {
            return;
        }
        OrdemServicoProdSobEnc old = it.getOrdemServicoProdSobEnc();
        OrdemServicoProdSobEnc os = OrdemServicoProdSobEncUtilities.getOrdemServicoProducao(
                old,
                it.getDataInicioProd(),
                it.getDataFinalProd(),
                it.getItemPlanejamentoProducao().getGradeCor(),
                it.getQuantidade(),
                it.getRoteiroProducao(),
                it.getFormulacaoFases(),
                cc,
                gerarCom, centroEstoque, per);
        // The production notice is built only after the order exists, because the order is what it
        // is created from.
        os.setComunicadoProducao(OrdemServicoProdSobEncUtilities.criarComunicadoProdSobEnc(os));
        it.setOrdemServicoProdSobEnc(os);
        setObsPedidos(it, os);
    }

    /**
     * Resets the order notes, then appends each non-empty additional info from the linked order
     * lines. A ". " separator is inserted unless the text so far ends in a period, comma or space;
     * for example, "Embalar" then "Urgente" gives "Embalar. Urgente", while "A," then "B" gives
     * "A,B".
     */
    private static void setObsPedidos(ItemPlanProducaoOSSobEnc itemPlan, OrdemServicoProdSobEnc os) {
        if ((itemPlan.getItemPlanejamentoProducao() != null) && (itemPlan.getItemPlanejamentoProducao().getGradeItemPedido() != null)) {
            os.setObservacoesPedidos("");
            itemPlan.getItemPlanejamentoProducao().getGradeItemPedido().forEach((i) -> {
                if ((i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux() != null) && (i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux().length() > 0)) {
                    String aux = os.getObservacoesPedidos();
                    if ((aux != null) && (aux.length() > 0) && ((!aux.endsWith(".")) && (!aux.endsWith(",")) && (!aux.endsWith(" ")))) {
                        aux += ". ";
                    }
                    aux += i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux();
                    os.setObservacoesPedidos(aux);
                }
            });
        }
    }

    /**
     * Only items with at most one plan entry are processed, so items already split into several
     * entries are skipped. Each item receives the same caller dates, because the callee reassigns
     * only its own parameters.
     */
    public static void gerarOsAutomaticamente(List<ItemPlanejamentoProdSobEnc> l, CentroCusto cc, Date dataIn, Date dataFin, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) throws ExceptionService {
        for (Object o : l) {
            ItemPlanejamentoProdSobEnc i = (ItemPlanejamentoProdSobEnc) o;
            if (i.getItemPlanProducaoOS().size() <= 1) {
                gerarOsAutomaticamente(i, cc, dataIn, dataFin, gerarCom, centroEstoque, per);
            }
        }
    }

    public static void gerarOsAutomaticamente(ItemPlanejamentoProdSobEnc i, CentroCusto cc, Date dataIn, Date dataFin, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) throws ExceptionService {
        // Each sales order whose forecast ship date is earlier than the current bound pulls that
        // bound back. With a window of 10 to 20 and forecasts 15 then 8, the end becomes 15 and
        // then 8, and the start becomes 8.
        if (i.getGradeItemPedido().size() > 0) {
            for (ItemPlanProdEncProdGrPedido g : i.getGradeItemPedido()) {
                if (g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida().before(dataFin)) {
                    dataFin = g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida();
                }
                if (g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida().before(dataIn)) {
                    dataIn = g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida();
                }
            }
        }
        // A new entry takes the window as narrowed above.
        if (i.getItemPlanProducaoOS().isEmpty()) {
            criarItemPlanejamento(i, dataIn, dataFin);
        }
        // The count is read once. When there is a single entry, its quantity is reset to the
        // item's current production quantity; with several entries, each keeps its own split
        // quantity.
        int count = i.getItemPlanProducaoOS().size();
        for (ItemPlanProducaoOSSobEnc found : i.getItemPlanProducaoOS()) {
            if (count <= 1) {
                found.setQuantidade(i.getQuantidadeProducao());
            }
            // A route that is missing or has no identifier is replaced by the best route for the
            // item's grade color. The phase formulation is then chosen from that route.
            if ((found.getRoteiroProducao() == null) || (found.getRoteiroProducao().getIdentificador() == null)) {
                found.setRoteiroProducao(RoteiroProducaoUtilites.findMelhorRoteiroProducao(i.getGradeCor()));
                found.setFormulacaoFases(FormulacaoFasesUtilities.findMelhorGradeFormulaFases(found.getRoteiroProducao()));
            }
            // The narrowed end date is passed as the expected closing date.
            criarOSProducao(found, dataFin, cc, gerarCom, centroEstoque, per);
        }
    }
}
