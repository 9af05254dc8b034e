/*
 * JPA entity for table PARA_NATU_REQUI_CENTR_CUSTO that joins one CentroCusto to one
 * ParametrizacaoCtfPessoa through lazy foreign keys. It holds no data beyond the two links.
 * Equality, hashing and text output all rest on the sequence-generated identificador.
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
@Table(name = "PARA_NATU_REQUI_CENTR_CUSTO")
public class ParametrizacaoNaturezaRequisicaoCentroCusto implements InterfaceVO, Serializable {

    /**
     * One GEN_PARA_NATU_REQUI_CENTR_CUSTO value is drawn per insert (allocationSize 1). The field
     * is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_NATU_REQUI_CENTR_CUSTO")
    @SequenceGenerator(name = "GEN_PARA_NATU_REQUI_CENTR_CUSTO", sequenceName = "GEN_PARA_NATU_REQUI_CENTR_CUSTO", allocationSize = 1)
    @Column(name = "ID_PARA_NATU_REQUI_CENTR_CUSTO")
    private Long identificador;

    /**
     * The CentroCusto row is fetched on first access to this field, not when this row loads. Being
     * many-to-one, several rows of this table may point at the same CentroCusto.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_CTF_PESSOA")
    private ParametrizacaoCtfPessoa parametrizacaoCtfPessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public ParametrizacaoCtfPessoa getParametrizacaoCtfPessoa() {
        return parametrizacaoCtfPessoa;
    }

    public void setParametrizacaoCtfPessoa(ParametrizacaoCtfPessoa parametrizacaoCtfPessoa) {
        this.parametrizacaoCtfPessoa = parametrizacaoCtfPessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false here, so two unsaved instances are equal only when they are the
        // same object.
        if (!(obj instanceof ParametrizacaoNaturezaRequisicaoCentroCusto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoNaturezaRequisicaoCentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the value changes at first save; with id 42
        // it gives 42.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
