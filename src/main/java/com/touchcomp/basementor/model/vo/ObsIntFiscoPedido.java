/*
 * Maps OBS_INT_FISCO_PEDIDO as a JPA entity that ties a large-text observation to a Pedido and to
 * an ObsFaturamento. It owns a list of TokenObsIntFiscoPedido children whose lifecycle follows
 * this entity: they are saved, merged and deleted through it. Both parent links are lazy
 * many-to-one joins. Equality and hashing use only the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OBS_INT_FISCO_PEDIDO")
public class ObsIntFiscoPedido implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OBS_INT_FISCO_PEDIDO")
    @SequenceGenerator(name = "GEN_OBS_INT_FISCO_PEDIDO", sequenceName = "GEN_OBS_INT_FISCO_PEDIDO", allocationSize = 1)
    @Column(name = "ID_OBS_INT_FISCO_PEDIDO")
    private Long identificador;

    @Lob
    private String observacao;

    /**
     * Lazy link to the shared ObsFaturamento row through ID_OBSERVACAO_FATURAMENTO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBSERVACAO_FATURAMENTO")
    private ObsFaturamento observacaoFaturamento;

    /**
     * The token side owns the foreign key via its obsIntFiscoPedido field, so each token added
     * here must have that field set to this entity. Cascade ALL carries persist, merge and remove
     * to the tokens. orphanRemoval deletes a token once it leaves this list.
     */
    @OneToMany(mappedBy = "obsIntFiscoPedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TokenObsIntFiscoPedido> tokens = new ArrayList<>();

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

    public List<TokenObsIntFiscoPedido> getTokens() {
        return tokens;
    }

    public void setTokens(List<TokenObsIntFiscoPedido> tokens) {
        this.tokens = tokens;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance without an id equals only itself. Otherwise the ids decide.
        if (!(obj instanceof ObsIntFiscoPedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((ObsIntFiscoPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" before the entity is saved.
        return String.valueOf(identificador);
    }

    /**
     * The field sits after the methods, which has no effect on the mapping. It is a lazy join
     * through ID_PEDIDO.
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
