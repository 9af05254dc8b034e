/*
 * JPA entity for table FORMU_FASES_TP_PROD_SPED, a child row that links a FormulacaoFases to a
 * TipoProducaoSped with a description. It is the owning side of the join that
 * FormulacaoFases.tiposProducaoSped maps by mappedBy, so this row's formulacaoFases field is what
 * stores the foreign key. Identity rests on the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "FORMU_FASES_TP_PROD_SPED")
public class FormulacaoFasesTpProdSped implements InterfaceVO, Serializable {

    /**
     * The table, sequence and key column all use the shortened name FORMU_FASES_TP_PROD_SPED, and
     * allocationSize 1 takes one sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FORMU_FASES_TP_PROD_SPED")
    @SequenceGenerator(name = "GEN_FORMU_FASES_TP_PROD_SPED", sequenceName = "GEN_FORMU_FASES_TP_PROD_SPED", allocationSize = 1)
    @Column(name = "ID_FORMU_FASES_TP_PROD_SPED")
    private Long identificador;

    /**
     * The production type is loaded lazily, when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PRODUCAO_SPED")
    private TipoProducaoSped tipoProducaoSped;

    @Column(length = 250)
    private String descricao;

    /**
     * This reference fills ID_FORMULACAO_FASES. A child placed in the parent's list with this left
     * null is cascaded but saved without a parent key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMULACAO_FASES")
    private FormulacaoFases formulacaoFases;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    /**
     * Callers must set this alongside adding the row to FormulacaoFases.getTiposProducaoSped() so
     * that both sides agree.
     */
    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key returns false unless both references are the same object.
        if (!(obj instanceof FormulacaoFasesTpProdSped) || identificador == null) {
            return false;
        }
        return identificador.equals(((FormulacaoFasesTpProdSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, so the result is null when none is set.
        return descricao;
    }
}
