/*
 * JPA entity for table MANIF_CTE_INFOR_PAGAM_PRAZO holding one installment: numeroParcela, a
 * Double valorParcela and a due date. Rows are created and removed through
 * ManifestoCteEletronico's informacoesPagamentoPrazo list, which writes the
 * ID_MANIFESTO_CTE_ELETRONICO key into this table. The class itself keeps no parent reference, and
 * equality uses only the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "MANIF_CTE_INFOR_PAGAM_PRAZO")
public class ManifestoCteInformacoesPagamentoPrazo implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_MANIF_CTE_INFOR_PAGAM_PRAZO, and the id is null before
     * that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MANIF_CTE_INFOR_PAGAM_PRAZO")
    @SequenceGenerator(name = "GEN_MANIF_CTE_INFOR_PAGAM_PRAZO", sequenceName = "GEN_MANIF_CTE_INFOR_PAGAM_PRAZO", allocationSize = 1)
    @Column(name = "ID_MANIF_CTE_INFOR_PAGAM_PRAZO")
    private Long identificador;

    /**
     * DATE mapping, so only the day of the due date is stored and any time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimentoParcela;

    /**
     * A Short, so numbers top out at 32767. Nothing here checks that numbers are unique or
     * consecutive within one manifest.
     */
    private Short numeroParcela;

    /**
     * Double amount, so binary rounding applies when installments are summed.
     */
    private Double valorParcela;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataVencimentoParcela() {
        return dataVencimentoParcela;
    }

    public void setDataVencimentoParcela(Date dataVencimentoParcela) {
        this.dataVencimentoParcela = dataVencimentoParcela;
    }

    public Short getNumeroParcela() {
        return numeroParcela;
    }

    public void setNumeroParcela(Short numeroParcela) {
        this.numeroParcela = numeroParcela;
    }

    public Double getValorParcela() {
        return valorParcela;
    }

    public void setValorParcela(Double valorParcela) {
        this.valorParcela = valorParcela;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Installments not yet saved never equal each other, because a null id returns false.
        if (!(obj instanceof ManifestoCteInformacoesPagamentoPrazo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ManifestoCteInformacoesPagamentoPrazo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
