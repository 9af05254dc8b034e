/*
 * Maps one row of ITEM_COMPOSICAO_CUSTO, held under an ItemComunicadoProducao. Each row carries
 * dataReferencia, quantidadeRef, valorInicial and valorReal, plus lazy links to a CentroEstoque, a
 * Colaborador, a FaseProdutiva and a GradeCor. The parent lists these rows in its
 * itemComposicaoCusto collection, mapped by this class's itemComProducao field, and cascades every
 * operation to them with orphan removal. A row is therefore saved or deleted with its parent, and
 * a row taken out of that list is deleted.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_COMPOSICAO_CUSTO")
public class ItemComposicaoCusto implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence round trip per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_COMPOSICAO_CUSTO")
    @SequenceGenerator(name = "GEN_ITEM_COMPOSICAO_CUSTO", sequenceName = "GEN_ITEM_COMPOSICAO_CUSTO", allocationSize = 1)
    @Column(name = "ID_ITEM_COMPOSICAO_CUSTO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Stored as a date only, so the time of day is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataReferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FASE_PRODUTIVA")
    private FaseProdutiva faseProdutiva;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * quantidadeRef, valorInicial and valorReal are stored as given. This class computes no link
     * between them, and each may be null.
     */
    private Double quantidadeRef;

    private Double valorInicial;

    private Double valorReal;

    /**
     * Owning side of ItemComunicadoProducao.itemComposicaoCusto, so the foreign key is written
     * from this field. Adding the row to the parent's list without setting it here leaves
     * ID_ITEM_COM_PRODUCAO null in the database.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COM_PRODUCAO")
    private ItemComunicadoProducao itemComProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataReferencia() {
        return dataReferencia;
    }

    public void setDataReferencia(Date dataReferencia) {
        this.dataReferencia = dataReferencia;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidadeRef() {
        return quantidadeRef;
    }

    public void setQuantidadeRef(Double quantidadeRef) {
        this.quantidadeRef = quantidadeRef;
    }

    public Double getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(Double valorInicial) {
        this.valorInicial = valorInicial;
    }

    public Double getValorReal() {
        return valorReal;
    }

    public void setValorReal(Double valorReal) {
        this.valorReal = valorReal;
    }

    public ItemComunicadoProducao getItemComProducao() {
        return itemComProducao;
    }

    public void setItemComProducao(ItemComunicadoProducao itemComProducao) {
        this.itemComProducao = itemComProducao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows (null id) equal only themselves, so several new lines in the parent list
        // stay distinct.
        if (!(obj instanceof ItemComposicaoCusto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemComposicaoCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the id is assigned. An instance put in a hash set while new therefore
        // has a different hash after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, or "null" before save.
        return String.valueOf(identificador);
    }
}
