/*
 * Turns one formula item into a requisition item for a production report, splitting the needed
 * quantity over manufacturing lots. The caller passes a CacheSaldoProduto and an AuxGradesQtd
 * shared across the run. Balances come from the cache and are lowered as lots are used. Lot
 * messages and shortfalls go to the aux object, whose analysis step decides later whether to fail.
 */
package com.touchcomp.basementorservice.components.requisicao.impl.comunicadoproducao;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.AuxGradesQtd;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.CacheSaldoProduto;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Component;

/**
 * Materials a production takes: for a formula item, its quantity per reference quantity of the
 * formula times what was made, taken from the lots with balance (oldest first) of the stock
 * centre the phase's cell requisitions from.
 */
@Component
public class CompRequisicaoComunicadoProducao {

    /**
     * Returns an empty list when the item is flagged not to be requisitioned automatically, or
     * when the computed need is zero or less; otherwise it returns a list with one requisition
     * item.
     */
    public List<ItemRequisicao> getItemReqLinhaProdGrade(double quantidadeProduzida, double quantidadeReferencia, ItemGradeFormulaProduto item,
            Date data, CentroEstoque centroEstoque, FaseProdutiva fase, SubdivisaoOSProdLinhaProd subOS, OpcoesPCP opcoes,
            AuxGradesQtd aux, CacheSaldoProduto cache) throws ExceptionInvalidData {
        List<ItemRequisicao> ret = new ArrayList<>();
        if (item.getNaoRequisitarAutomatico() != null && item.getNaoRequisitarAutomatico() == 1) {
            return ret;
        }
        // An explicit stock centre wins; otherwise the centre that the phase's cell marks for
        // requisitions is used, and the lookup throws if there is none.
        CentroEstoque centro = centroEstoque != null ? centroEstoque : getCentroRequisicao(fase);
        Double referenciaFormula = item.getGradeFormulaProduto().getQuantidadeReferenciaProd();
        // A missing item quantity counts as 0, and a missing or zero reference quantity counts as
        // 1. Example: 2.5 per reference 10 with 40 produced gives 0.25 × 40 = 10 needed.
        double porUnidade = (item.getQuantidade() == null ? 0.0 : item.getQuantidade())
                / (referenciaFormula == null || referenciaFormula == 0 ? 1.0 : referenciaFormula);
        double necessario = porUnidade * quantidadeProduzida;
        if (necessario <= 0) {
            return ret;
        }
        GradeCor grade = item.getGradeCor();
        Empresa empresa = centro.getEmpresa();
        ItemRequisicao ir = new ItemRequisicao();
        ir.setProduto(grade.getProdutoGrade().getProduto());
        ir.setCentroEstoque(centro);
        ir.setQuantidadeTotal(necessario);
        List<GradeItemRequisicao> grades = new ArrayList<>();
        double falta = necessario;
        // Copies the list so sorting does not reorder the cached one; the balance objects
        // themselves are shared, so consumption is seen by later calls of the run.
        List<SaldoEstoqueGeral> saldos = new ArrayList<>(cache.getSaldos(grade, centro, data, empresa));
        // Oldest manufacturing date first; balances without a lot or date sort as the epoch, ahead
        // of every dated lot.
        saldos.sort(Comparator.comparing(s -> s.getLoteFabricacao() == null || s.getLoteFabricacao().getDataFabricacao() == null
                ? new Date(0) : s.getLoteFabricacao().getDataFabricacao()));
        for (SaldoEstoqueGeral s : saldos) {
            if (falta <= 0) {
                break;
            }
            double disponivel = s.getQuantidade() == null ? 0.0 : s.getQuantidade();
            // Lots already emptied by earlier items of the run are skipped.
            if (disponivel <= 0) {
                continue;
            }
            // Example: with a need of 10 and lots of 4 and 8, the loop takes 4 and then 6, leaving
            // the second lot at 2 in the cache.
            double usar = Math.min(disponivel, falta);
            grades.add(novaGrade(ir, grade, s.getLoteFabricacao(), centro, empresa, data, usar));
            cache.consumir(s, usar);
            falta -= usar;
            aux.addMensagem(ir.getProduto().getNome() + ": lote " + (s.getLoteFabricacao() == null ? "-" : s.getLoteFabricacao().getLoteFabricacao())
                    + " qtde " + usar);
        }
        // The remaining shortage is recorded for the aux report and still added as a grid line
        // without a lot, so the item's grid lines always sum to the need.
        if (falta > 0) {
            aux.addFaltante(grade, falta);
            grades.add(novaGrade(ir, grade, null, centro, empresa, data, falta));
        }
        ir.setGradeItemRequisicao(grades);
        ret.add(ir);
        return ret;
    }

    private GradeItemRequisicao novaGrade(ItemRequisicao ir, GradeCor grade, LoteFabricacao lote, CentroEstoque centro, Empresa empresa,
            Date data, double quantidade) {
        GradeItemRequisicao g = new GradeItemRequisicao();
        g.setItemRequisicao(ir);
        g.setGradeCor(grade);
        g.setLoteFabricacao(lote);
        g.setCentroEstoque(centro);
        g.setEmpresa(empresa);
        g.setDataMovimentacao(data);
        g.setQuantidade(quantidade);
        return g;
    }

    /**
     * Returns the first stock centre flagged for requisition, in the order of the cell's list.
     */
    private CentroEstoque getCentroRequisicao(FaseProdutiva fase) throws ExceptionInvalidData {
        for (CelulaProdCentroEstoque c : fase.getCelulaProdutiva().getCentroEstoque()) {
            if (c.getUtilizarReq() != null && c.getUtilizarReq() == 1) {
                return c.getCentroEstoque();
            }
        }
        throw new ExceptionInvalidData("A celula produtiva " + fase.getCelulaProdutiva().getDescricao() + " nao tem centro de estoque de requisicao.", new Object[0]);
    }
}
