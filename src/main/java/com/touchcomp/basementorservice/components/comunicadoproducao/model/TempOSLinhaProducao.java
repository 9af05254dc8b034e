/*
 * Holds one product made in a production-line event, filled through the full constructor or
 * through the no-argument one plus setters. The report build reads the quantities, grid, stock
 * centre, lot, production type and formula from it. It then writes back the item it created and
 * appends the requisition items it built. Keeping those links lets later code go from each
 * produced line to what was generated for it.
 */
package com.touchcomp.basementorservice.components.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TiposDefeitos;
import java.util.List;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

/** One product made in a production-line event: what, how much, where to and of which lot. */
public class TempOSLinhaProducao {

    /**
     * The real quantity goes to the grid, the item total and the requisition items; the reference
     * quantity fills the matching reference values.
     */
    private Double quantidadeReal;
    private Double quantidadeReferencia;
    private CentroEstoque centroEstoque;
    private LoteFabricacao loteFabricacao;
    private TipoProducao tipoProducao;
    private TiposDefeitos tiposDefeitos;
    /**
     * When null, the report build makes no requisition for this line, even if one is asked.
     */
    private GradeFormulaProduto gradeFormulaProduto;
    private GradeCor gradeCor;
    /**
     * Has no setter: only the full constructor sets it, and the no-argument one leaves it null,
     * which the requisition build cannot append to.
     */
    private List<ItemRequisicao> itensRequisicao;
    /**
     * Primitive, so it is 0 when the no-argument constructor is used.
     */
    private double percentualCustoDesmanche;

    public TempOSLinhaProducao(Double quantidadeReal, Double quantidadeReferencia, CentroEstoque centroEstoque, LoteFabricacao loteFabricacao,
            TipoProducao tipoProducao, TiposDefeitos tiposDefeitos, GradeFormulaProduto gradeFormulaProduto, GradeCor gradeCor,
            List<ItemRequisicao> itensRequisicao, double percentualCustoDesmanche) {
        this.quantidadeReal = quantidadeReal;
        this.quantidadeReferencia = quantidadeReferencia;
        this.centroEstoque = centroEstoque;
        this.loteFabricacao = loteFabricacao;
        this.tipoProducao = tipoProducao;
        this.tiposDefeitos = tiposDefeitos;
        this.gradeFormulaProduto = gradeFormulaProduto;
        this.gradeCor = gradeCor;
        this.itensRequisicao = itensRequisicao;
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }

    public Double getQuantidadeReal() {
        return quantidadeReal;
    }

    public void setQuantidadeReal(Double quantidadeReal) {
        this.quantidadeReal = quantidadeReal;
    }

    public Double getQuantidadeReferencia() {
        return quantidadeReferencia;
    }

    public void setQuantidadeReferencia(Double quantidadeReferencia) {
        this.quantidadeReferencia = quantidadeReferencia;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public TiposDefeitos getTiposDefeitos() {
        return tiposDefeitos;
    }

    public void setTiposDefeitos(TiposDefeitos tiposDefeitos) {
        this.tiposDefeitos = tiposDefeitos;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    /**
     * Returns the list held here, not a copy, so appending to the result grows this line's list.
     */
    public List<ItemRequisicao> getItensRequisicao() {
        return itensRequisicao;
    }

    public double getPercentualCustoDesmanche() {
        return percentualCustoDesmanche;
    }

    public void setPercentualCustoDesmanche(double percentualCustoDesmanche) {
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }

    /**
     * Set by the report build on each run, replacing the item from any earlier run.
     */
    private ItemComunicadoProducao itemComunicadoGerado;

    /**
     * Leaves every reference null, so callers set the fields before the report build reads the
     * grid.
     */
    public TempOSLinhaProducao() {
    }

    public ItemComunicadoProducao getItemComunicadoGerado() {
        return itemComunicadoGerado;
    }

    public void setItemComunicadoGerado(ItemComunicadoProducao itemComunicadoGerado) {
        this.itemComunicadoGerado = itemComunicadoGerado;
    }
}
