/*
 * Maps SOLICITACAO_ANTERIOR, whose only data is a lazy reference to a SolicitacaoServico through
 * ID_SOLICITACAO_SERVICO. SolicitacaoServico points back to one of these through its own
 * ID_SOLICITACAO_ANTERIOR column with full cascade, so saving or deleting that SolicitacaoServico
 * carries this row along. The two foreign keys are independent, and setting one does not set the
 * other.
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
@Table(name = "SOLICITACAO_ANTERIOR")
public class SolicitacaoAnterior implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SOLICITACAO_ANTERIOR")
    @SequenceGenerator(name = "GEN_SOLICITACAO_ANTERIOR", sequenceName = "GEN_SOLICITACAO_ANTERIOR", allocationSize = 1)
    @Column(name = "ID_SOLICITACAO_ANTERIOR")
    private Long identificador;

    /**
     * The reference is lazy, so the SolicitacaoServico may be read only on first access, which
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SOLICITACAO_SERVICO")
    private SolicitacaoServico solicitacaoServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SolicitacaoServico getSolicitacaoServico() {
        return solicitacaoServico;
    }

    public void setSolicitacaoServico(SolicitacaoServico solicitacaoServico) {
        this.solicitacaoServico = solicitacaoServico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolicitacaoAnterior) || identificador == null) {
            return false;
        }
        return identificador.equals(((SolicitacaoAnterior) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or null for a row not yet saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
