/*
 * Maps LANC_GERE_NF_CE_CONTR_CAIXA, where each row links to one LancamentoCtbGerencial through
 * ID_LANCAMENTO_GERENCIAL. The sequence-generated id is the only basis of equals, hashCode and
 * toString.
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
@Table(name = "LANC_GERE_NF_CE_CONTR_CAIXA")
public class LancGerencialNFCeControleCaixa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANC_GERE_NF_CE_CONTR_CAIXA")
    @SequenceGenerator(name = "GEN_LANC_GERE_NF_CE_CONTR_CAIXA", sequenceName = "GEN_LANC_GERE_NF_CE_CONTR_CAIXA", allocationSize = 1)
    @Column(name = "ID_LANC_GERE_NF_CE_CONTR_CAIXA")
    private Long identificador;

    /**
     * The field name lancamentoGerencial differs from its type. Because the join column is named
     * explicitly, renaming the field does not change the column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTO_GERENCIAL")
    private LancamentoCtbGerencial lancamentoGerencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LancamentoCtbGerencial getLancamentoGerencial() {
        return lancamentoGerencial;
    }

    public void setLancamentoGerencial(LancamentoCtbGerencial lancamentoGerencial) {
        this.lancamentoGerencial = lancamentoGerencial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares ids only, so two rows pointing at the same LancamentoCtbGerencial still differ
        // unless their ids match. A null id matches nothing but this object.
        if (!(obj instanceof LancGerencialNFCeControleCaixa) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancGerencialNFCeControleCaixa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the id is set and changes once it is.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
