/*
 * Maps the CANCELAMENTO_N_FE table to an entity that pairs one NotaFiscalPropria with a
 * cancellation reason and a protocol number. It has only plain accessors and id-based identity.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CANCELAMENTO_N_FE")
public class CancelamentoNFe implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, so the id is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CANCELAMENTO_N_FE")
    @SequenceGenerator(name = "GEN_CANCELAMENTO_N_FE", sequenceName = "GEN_CANCELAMENTO_N_FE", allocationSize = 1)
    @Column(name = "ID_CANCELAMENTO_N_FE")
    private Long identificador;

    /**
     * Lob column, so the reason has no fixed length limit.
     */
    @Lob
    private String motivoCancelamento;

    /**
     * Lazy, so the invoice is loaded on first access. Several cancellations may reference the same
     * invoice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Kept as text of up to 100 characters rather than a number, so any leading zeros are
     * preserved.
     */
    @Column(length = 100)
    private String nrProtocoloCancelamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public String getNrProtocoloCancelamento() {
        return nrProtocoloCancelamento;
    }

    public void setNrProtocoloCancelamento(String nrProtocoloCancelamento) {
        this.nrProtocoloCancelamento = nrProtocoloCancelamento;
    }

    /**
     * Equal only to itself or to an instance with the same non-null id, read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelamentoNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((CancelamentoNFe) obj).getIdentificador());
    }

    /**
     * 0 until an id exists, then the id's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives "null" for an unsaved entity.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
