/*
 * Maps OBSERVACAO_ORDEM_COMPRA as a JPA entity that holds one large text note and a lazy reference
 * to an ObsFaturamento through the ID_OBSERVACAO_FATURA column. The sequence-generated
 * identificador is the only field read by equals, hashCode and toString. As a result, two
 * instances match only when both carry the same saved key, and the note text plays no part in
 * comparisons.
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
@Table(name = "OBSERVACAO_ORDEM_COMPRA")
public class ObservacaoOrdemCompra implements InterfaceVO, Serializable {

    /**
     * The id is taken from the GEN_OBSERVACAO_ORDEM_COMPRA sequence one value per insert, because
     * allocationSize is 1, and is stored in ID_OBSERVACAO_ORDEM_COMPRA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OBSERVACAO_ORDEM_COMPRA")
    @SequenceGenerator(name = "GEN_OBSERVACAO_ORDEM_COMPRA", sequenceName = "GEN_OBSERVACAO_ORDEM_COMPRA", allocationSize = 1)
    @Column(name = "ID_OBSERVACAO_ORDEM_COMPRA")
    private Long identificador;

    @Lob
    private String observacao;

    /**
     * The field is called observacaoFatura, but its type is ObsFaturamento, loaded lazily on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBSERVACAO_FATURA")
    private ObsFaturamento observacaoFatura;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public ObsFaturamento getObservacaoFatura() {
        return observacaoFatura;
    }

    public void setObservacaoFatura(ObsFaturamento observacaoFatura) {
        this.observacaoFatura = observacaoFatura;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both a foreign type and a missing own id return false, so an entity that has not been
        // persisted matches only by reference.
        if (!(obj instanceof ObservacaoOrdemCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((ObservacaoOrdemCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // For a null id this returns 0, and once persisted it returns the Long's hash, which is
        // consistent with equals for saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before the key is set, and otherwise the decimal id alone.
        return String.valueOf(identificador);
    }
}
