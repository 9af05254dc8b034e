/*
 * Pairs a sequence-generated id with a lazily loaded reference stored in ID_FORMATO_GERACAO_BI and
 * a short value column. No cascade is set, so the referenced row must already exist, and it is
 * left untouched when this row is saved or removed. Both equality and the text form come from the
 * id.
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
@Table(name = "BUSINESS_INTEL_FORM_GER")
public class BusinessIntelligenceFormGer implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BUSINESS_INTEL_FORM_GER")
    @SequenceGenerator(name = "GEN_BUSINESS_INTEL_FORM_GER", sequenceName = "GEN_BUSINESS_INTEL_FORM_GER", allocationSize = 1)
    @Column(name = "ID_BUSINESS_INTEL_FORM_GER")
    private Long identificador;

    /**
     * Loaded lazily, so reading its fields needs an open persistence context. The declared type,
     * FormaLancamentoCnabPagamento, decides which entity the join column refers to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMATO_GERACAO_BI")
    private FormaLancamentoCnabPagamento formatoGeracaoBI;

    /**
     * Stored as given, with no validation. Null is allowed because the wrapper type is used.
     */
    private Short liberar;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FormaLancamentoCnabPagamento getFormatoGeracaoBI() {
        return formatoGeracaoBI;
    }

    public void setFormatoGeracaoBI(FormaLancamentoCnabPagamento formatoGeracaoBI) {
        this.formatoGeracaoBI = formatoGeracaoBI;
    }

    public Short getLiberar() {
        return liberar;
    }

    public void setLiberar(Short liberar) {
        this.liberar = liberar;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessIntelligenceFormGer) || identificador == null) {
            return false;
        }
        return identificador.equals(((BusinessIntelligenceFormGer) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" for an unsaved row, because String.valueOf receives a null Long.
        return String.valueOf(identificador);
    }
}
