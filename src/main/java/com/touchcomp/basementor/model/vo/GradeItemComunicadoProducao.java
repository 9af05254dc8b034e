/*
 * Maps one row of GRADE_ITEM_COMUNIC_PROD, carrying the quantity, reference quantity and unit
 * value reported for a grade/color on a production communication item. It also records the
 * movement date and the lot, stock center and company involved, all as lazy many-to-one links. A
 * convenience constructor sets the grade/color only. Identity is the sequence-generated id.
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
@Table(name = "GRADE_ITEM_COMUNIC_PROD")
public class GradeItemComunicadoProducao implements InterfaceVO, Serializable {

    /**
     * Ids come from the GEN_GRADE_ITEM_COMUNIC_PROD sequence, one fetch per new row because the
     * allocation size is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ITEM_COMUNIC_PROD")
    @SequenceGenerator(name = "GEN_GRADE_ITEM_COMUNIC_PROD", sequenceName = "GEN_GRADE_ITEM_COMUNIC_PROD", allocationSize = 1)
    @Column(name = "ID_GRADE_ITEM_COMUNIC_PROD")
    private Long identificador;

    /**
     * DATE keeps only the day, so the time part of a movement is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    /**
     * Like the other references, this is lazy, so reading through it needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COMUNICADO_PRODUCAO")
    private ItemComunicadoProducao itemComunicadoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * All three numbers are nullable Doubles. Unboxing one while it is null, for example when
     * multiplying quantity by valorUnitario, throws a NullPointerException.
     */
    private Double quantidade;

    private Double quantidadeReferencia;

    private Double valorUnitario;

    /**
     * This owns ID_CENTRO_ESTOQUE. It is loaded only when accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This is the no-argument constructor the JPA provider needs. It must stay, because the
     * GradeCor constructor suppresses the implicit default.
     */
    public GradeItemComunicadoProducao() {
    }

    /**
     * Fills only gradeCor, and every other field starts null.
     */
    public GradeItemComunicadoProducao(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeReferencia() {
        return quantidadeReferencia;
    }

    public void setQuantidadeReferencia(Double quantidadeReferencia) {
        this.quantidadeReferencia = quantidadeReferencia;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, the instance is equal only to itself. Otherwise the comparison uses ids
        // alone.
        if (!(obj instanceof GradeItemComunicadoProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeItemComunicadoProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before save and the id's hash after, so the value changes when the id is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, "null" when unsaved.
        return String.valueOf(identificador);
    }
}
