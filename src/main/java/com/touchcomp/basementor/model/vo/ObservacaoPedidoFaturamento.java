/*
 * Represents one OBSERVACAO_PEDIDO_FATUR row under JPA: a large text note tied lazily to both an
 * ObsFaturamento and a Pedido. Each row gets its key from its own sequence. Equality, hashing and
 * the string form depend solely on that key, so the note text and both links are ignored when
 * instances are compared or printed. The pedido link is declared after the methods but is mapped
 * the same way as the other fields.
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
@Table(name = "OBSERVACAO_PEDIDO_FATUR")
public class ObservacaoPedidoFaturamento implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, every persist fetches exactly one value from
     * GEN_OBSERVACAO_PEDIDO_FATUR.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OBSERVACAO_PEDIDO_FATUR")
    @SequenceGenerator(name = "GEN_OBSERVACAO_PEDIDO_FATUR", sequenceName = "GEN_OBSERVACAO_PEDIDO_FATUR", allocationSize = 1)
    @Column(name = "ID_OBSERVACAO_PEDIDO_FATUR")
    private Long identificador;

    /**
     * Stored as a large object, so the text length is not bounded by a column size here.
     */
    @Lob
    private String observacao;

    /**
     * The join column ID_OBSERVACAO_FATURAMENTO points at an ObsFaturamento row, which is fetched
     * only when the getter's result is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBSERVACAO_FATURAMENTO")
    private ObsFaturamento observacaoFaturamento;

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

    public ObsFaturamento getObservacaoFaturamento() {
        return observacaoFaturamento;
    }

    public void setObservacaoFaturamento(ObsFaturamento observacaoFaturamento) {
        this.observacaoFaturamento = observacaoFaturamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // If this instance has no id yet, it is equal only to itself; a different class also
        // yields false before any cast is attempted.
        if (!(obj instanceof ObservacaoPedidoFaturamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ObservacaoPedidoFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's hash afterwards, matching the id-only
        // equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns just the key as text, or "null" for a new instance.
        return String.valueOf(identificador);
    }

    /**
     * The lazy link to the owning Pedido lives in ID_PEDIDO; field order in the class does not
     * affect the mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }
}
