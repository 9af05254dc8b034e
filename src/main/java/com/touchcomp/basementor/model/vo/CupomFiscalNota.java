/*
 * Maps CUPOM_FISCAL_NOTA rows, each one a sequence-keyed link to a single CupomFiscal. The link
 * goes one way only: CupomFiscal declares no collection of these rows, so finding the rows for a
 * given cupom fiscal takes a query on this entity.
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
@Table(name = "CUPOM_FISCAL_NOTA")
public class CupomFiscalNota implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CUPOM_FISCAL_NOTA")
    @SequenceGenerator(name = "GEN_CUPOM_FISCAL_NOTA", sequenceName = "GEN_CUPOM_FISCAL_NOTA", allocationSize = 1)
    @Column(name = "ID_CUPOM_FISCAL_NOTA")
    private Long identificador;

    /**
     * Many rows may reference the same CupomFiscal. No cascade is declared, so saving this entity
     * does not save a new CupomFiscal, which must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CUPOM_FISCAL")
    private CupomFiscal cupomFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CupomFiscal getCupomFiscal() {
        return cupomFiscal;
    }

    public void setCupomFiscal(CupomFiscal cupomFiscal) {
        this.cupomFiscal = cupomFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances compare equal only to themselves.
        if (!(obj instanceof CupomFiscalNota) || identificador == null) {
            return false;
        }
        return identificador.equals(((CupomFiscalNota) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
