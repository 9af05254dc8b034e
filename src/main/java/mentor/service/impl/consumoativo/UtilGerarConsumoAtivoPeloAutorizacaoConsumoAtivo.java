/*
 * Builds an unsaved ConsumoAtivo from an AutConsumoAtivo in three levels: header fields, then
 * items, then each item's grade rows. Every child gets a link back to its parent. Each item's
 * total quantity is the sum of its grade quantities, set as a side effect of building the grades.
 * The consumption holds a single item, so only the first generated item is attached.
 */
package mentor.service.impl.consumoativo;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UtilGerarConsumoAtivoPeloAutorizacaoConsumoAtivo {

    /**
     * Package-private and called from ServiceConsumoAtivo; a null authorization throws
     * NullPointerException on the first getter.
     */
    ConsumoAtivo gerarConsumoAtivoPelaAutorizacaoConsumoAtivo(AutConsumoAtivo autConsumoAtivo) {
        ConsumoAtivo vo = new ConsumoAtivo();
        // Registration and consumption dates are the current time, while the movement date comes
        // from the authorization's date.
        vo.setDataCadastro(new Date());
        vo.setEmpresa(autConsumoAtivo.getEmpresa());
        vo.setDataMovimentacao(autConsumoAtivo.getDataAutorizacao());
        vo.setDataConsumo(new Date());
        vo.setObservacao(autConsumoAtivo.getObservacao());
        vo.setNrDocOrigem(autConsumoAtivo.getNrDocOrigem());
        vo.setOrdemServico(autConsumoAtivo.getOrdemServico());
        vo.setHodometro(autConsumoAtivo.getHodometro());
        vo.setAutConsumoAtivo(autConsumoAtivo);
        vo.setEquipamento(autConsumoAtivo.getEquipamento());
        vo.setBombaCombustivel(autConsumoAtivo.getBombaCombustivel());
        vo.setSolicitante(autConsumoAtivo.getSolicitante());
        // Every authorization item is converted, including those later dropped.
        List<ItemConsumoAtivo> itens = gerarItemConsumo(vo, autConsumoAtivo.getItemAutConsumoAtivo());
        // Only the first item is kept: with three authorization items, three ItemConsumoAtivo are
        // built and two are discarded; with none, the item is null.
        vo.setItemConsumoAtivo(itens.isEmpty() ? null : itens.get(0));
        return vo;
    }

    private List<ItemConsumoAtivo> gerarItemConsumo(ConsumoAtivo consumoAtivo, List<ItemAutConsumoAtivo> itemAutConsumoAtivo) {
        List<ItemConsumoAtivo> lisItemConsumoAtivo = new ArrayList<>();
        // A null item list throws NullPointerException here, while an empty list gives an empty
        // result.
        for (ItemAutConsumoAtivo i : itemAutConsumoAtivo) {
            ItemConsumoAtivo vo = new ItemConsumoAtivo();
            vo.setMovInterno(i.getMovInterno());
            vo.setValorUnitario(i.getValorUnitario());
            vo.setValorDesconto(i.getValorDesconto());
            vo.setValorTotal(i.getValorTotal());
            vo.setCentroCusto(i.getCentroCusto());
            vo.setCentroEstoque(i.getCentroEstoque());
            vo.setProduto(i.getProduto());
            vo.setNaturezaRequisicao(i.getNaturezaRequisicao());
            // The back-reference is set before the grades are built, so the grade rows point to an
            // item already linked to its consumption.
            vo.setConsumoAtivo(consumoAtivo);
            vo.setUnidadeFatFornecedor(i.getUnidadeFatFornecedor());
            // This call also sets quantidadeTotal on vo from the grade quantities.
            vo.setGradeItemConsumoAtivo(gerarGradeItemConsumo(vo, i.getGradeItemAutConsumoAtivo()));
            lisItemConsumoAtivo.add(vo);
        }
        return lisItemConsumoAtivo;
    }

    private List<GradeItemConsumoAtivo> gerarGradeItemConsumo(ItemConsumoAtivo itemConsumoAtivo, List<GradeItemAutConsumoAtivo> gradeItemAutConsumoAtivo) {
        List<GradeItemConsumoAtivo> lisGradeItemConsumoAtivo = new ArrayList<>();
        // Starts at 0.0, so an item with no grade rows gets a total of 0.0 rather than null.
        Double quantidadeTotal = 0.0;
        for (GradeItemAutConsumoAtivo g : gradeItemAutConsumoAtivo) {
            GradeItemConsumoAtivo vo = new GradeItemConsumoAtivo();
            vo.setEmpresa(g.getEmpresa());
            vo.setDataCadastro(new Date());
            vo.setQuantidade(g.getQuantidade());
            // Grades with 2.0 and 3.5 give a total of 5.5; a null quantity throws
            // NullPointerException when unboxed.
            quantidadeTotal += g.getQuantidade();
            vo.setGradeCor(g.getGradeCor());
            vo.setLoteFabricacao(g.getLoteFabricacao());
            vo.setItemConsumoAtivo(itemConsumoAtivo);
            lisGradeItemConsumoAtivo.add(vo);
        }
        itemConsumoAtivo.setQuantidadeTotal(quantidadeTotal);
        return lisGradeItemConsumoAtivo;
    }
}
