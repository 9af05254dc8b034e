/*
 * Builds stock-output requisitions from two sources. The first is an asset consumption, whose one
 * consumed product becomes a single requisition item with its grid lines. The second is a
 * third-party entry note, whose items become requisition items when the note's goods receipt links
 * them to a purchase-order item with a cost centre. Both copy each source grid's colour grid, lot
 * and quantity, plus the stock centre, company and date, onto new grid lines linked to the new
 * item. Only the consumption path uses the injected requisition-nature service.
 */
package com.touchcomp.basementorservice.helpers.impl.requisicao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/** Requisitions (stock outputs) generated from other records. */
@Component
public class HelperRequisicao {

    /** The requisition of the materials an asset consumption used. */
    public Requisicao gerarRequisicaoConsumoAtivo(ConsumoAtivo consumo) throws ExceptionParamCtbRequisicao {
        // Runs first, with the consumed product and the company, so if it throws, the consumption
        // and its requisition are left untouched.
        serviceNaturezaRequisicao.getOrThrow(consumo.getItemConsumoAtivo().getProduto(), consumo.getEmpresa());
        // An existing requisition of the consumption is reused, and its company, dates and item
        // list are overwritten below.
        Requisicao r = consumo.getRequisicao() == null ? new Requisicao() : consumo.getRequisicao();
        r.setEmpresa(consumo.getEmpresa());
        r.setDataCadastro(new Date());
        r.setDataRequisicao(consumo.getDataConsumo());
        ItemConsumoAtivo ic = consumo.getItemConsumoAtivo();
        ItemRequisicao item = new ItemRequisicao();
        item.setRequisicao(r);
        item.setProduto(ic.getProduto());
        item.setCentroEstoque(ic.getCentroEstoque());
        List<GradeItemRequisicao> grades = new ArrayList<>();
        double total = 0.0;
        for (GradeItemConsumoAtivo g : ic.getGradeItemConsumoAtivo()) {
            GradeItemRequisicao gi = new GradeItemRequisicao();
            gi.setItemRequisicao(item);
            gi.setGradeCor(g.getGradeCor());
            gi.setLoteFabricacao(g.getLoteFabricacao());
            gi.setCentroEstoque(ic.getCentroEstoque());
            gi.setEmpresa(consumo.getEmpresa());
            gi.setDataMovimentacao(consumo.getDataConsumo());
            gi.setQuantidade(g.getQuantidade());
            // A null or non-numeric grid quantity adds nothing to the total; grids of 2.0 and 3.5
            // give 5.5.
            total += g.getQuantidade() instanceof Number ? ((Number) g.getQuantidade()).doubleValue() : 0.0;
            grades.add(gi);
        }
        item.setGradeItemRequisicao(grades);
        item.setQuantidadeTotal(total);
        // Replaces any earlier items with a new list holding only this item, so rebuilding for the
        // same consumption leaves a single item.
        r.setItensRequisicao(new ArrayList<>(Arrays.asList(item)));
        return r;
    }

    /**
     * The requisition that takes out of stock what the entry note brought in for the consumption
     * of a cost centre: the items whose purchase order item, received by the goods receipt of the
     * note, names one (the receipt's items show it), each charged to it, as the requisitions are
     * listed and accounted by their items' cost centre; null when none does, the goods staying in
     * stock.
     */
    public Requisicao gerarRequisicaoNotaFiscalTerceiros(NotaFiscalTerceiros nota) {
        // Reads the goods-receipt items of this note whose purchase-order item has a cost centre;
        // note items with no such receipt line are skipped below.
        List<ItemRecepcaoMercadorias> recebidos = CoreBdUtil.getInstance().getSession()
                .createQuery("select i from RecepcaoMercadorias r inner join r.itensRecepcao i where r.notaFiscalTerceiros = :nota"
                        + " and i.itemOrdemCompra.centroCusto is not null")
                .setParameter("nota", nota).list();
        Requisicao r = new Requisicao();
        r.setEmpresa(nota.getEmpresa());
        r.setDataCadastro(new Date());
        r.setDataRequisicao(nota.getDataEntrada());
        r.setNotaFiscalTerc(nota);
        List<ItemRequisicao> itens = new ArrayList<>();
        for (ItemNotaTerceiros in : nota.getItemNotaTerceiros()) {
            CentroCusto centroCusto = null;
            for (ItemRecepcaoMercadorias recebido : recebidos) {
                // Matches by product alone; when several receipt lines share the product, the last
                // one in the query's result order sets the centre.
                if (recebido.getItemOrdemCompra().getProduto().equals(in.getProduto())) {
                    centroCusto = recebido.getItemOrdemCompra().getCentroCusto();
                }
            }
            if (centroCusto == null) {
                continue;
            }
            ItemRequisicao item = new ItemRequisicao();
            item.setRequisicao(r);
            item.setCentroCusto(centroCusto);
            item.setProduto(in.getProduto());
            item.setCentroEstoque(in.getCentroEstoque());
            List<GradeItemRequisicao> grades = new ArrayList<>();
            // The note item's grid collection is read as plain objects, so each element is cast;
            // an element of any other type throws ClassCastException.
            for (Object o : in.getGrade()) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
                GradeItemRequisicao gi = new GradeItemRequisicao();
                gi.setItemRequisicao(item);
                gi.setGradeCor(g.getGradeCor());
                gi.setLoteFabricacao(g.getLoteFabricacao());
                gi.setCentroEstoque(in.getCentroEstoque());
                gi.setEmpresa(nota.getEmpresa());
                gi.setDataMovimentacao(nota.getDataEntrada());
                gi.setQuantidade(g.getQuantidade());
                grades.add(gi);
            }
            item.setGradeItemRequisicao(grades);
            // The item total is taken from the note item as is, not summed from the grid
            // quantities copied above.
            item.setQuantidadeTotal(in.getQuantidadeTotal());
            itens.add(item);
        }
        r.setItensRequisicao(itens);
        // The requisition holds the item list even when it is empty, but only a non-empty one is
        // returned; otherwise the result is null.
        return itens.isEmpty() ? null : r;
    }

    /**
     * Spring injects this into the bean; an instance made with new has it null, and
     * gerarRequisicaoConsumoAtivo then fails at its first line.
     */
    @Autowired
    private ServiceNaturezaRequisicaoImpl serviceNaturezaRequisicao;
}
