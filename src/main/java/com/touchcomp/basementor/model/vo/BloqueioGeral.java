/*
 * JPA entity for BLOQUEIO_GERAL whose only data besides its sequence-assigned id is a lazy link to
 * an EncerramentoContabil. Other entities shown here point to it through an ID_BLOQUEIO_GERAL
 * column. It holds no collection back to them, so navigation runs only from those rows to this
 * one.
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
@Table(name = "BLOQUEIO_GERAL")
public class BloqueioGeral implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1, so each new row takes one sequence value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BLOQUEIO_GERAL")
    @SequenceGenerator(name = "GEN_BLOQUEIO_GERAL", sequenceName = "GEN_BLOQUEIO_GERAL", allocationSize = 1)
    @Column(name = "ID_BLOQUEIO_GERAL")
    private Long identificador;

    /**
     * Optional lazy reference; the EncerramentoContabil row is loaded only when its state is read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ENCERRAMENTO_CONTABIL")
    private EncerramentoContabil encerramentoContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EncerramentoContabil getEncerramentoContabil() {
        return encerramentoContabil;
    }

    public void setEncerramentoContabil(EncerramentoContabil encerramentoContabil) {
        this.encerramentoContabil = encerramentoContabil;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances without an id compare equal only to themselves.
        if (!(obj instanceof BloqueioGeral) || identificador == null) {
            return false;
        }
        return identificador.equals(((BloqueioGeral) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or null before persist.
        return String.valueOf(identificador);
    }
}
