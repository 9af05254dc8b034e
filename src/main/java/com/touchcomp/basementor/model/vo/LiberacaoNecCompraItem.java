/*
 * Maps one LIBERACAO_NEC_COMPRA_ITEM row linking a LiberacaoNecCompra to a NecessidadeCompra with
 * a tipoOperacao code. It is the owning side of LiberacaoNecCompra.itensLiberacao, and equals,
 * hashCode and toString depend only on its sequence identifier.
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
@Table(name = "LIBERACAO_NEC_COMPRA_ITEM")
public class LiberacaoNecCompraItem implements InterfaceVO, Serializable {

    /**
     * One value of GEN_LIBERACAO_NEC_COMPRA_ITEM is drawn per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIBERACAO_NEC_COMPRA_ITEM")
    @SequenceGenerator(name = "GEN_LIBERACAO_NEC_COMPRA_ITEM", sequenceName = "GEN_LIBERACAO_NEC_COMPRA_ITEM", allocationSize = 1)
    @Column(name = "ID_LIBERACAO_NEC_COMPRA_ITEM")
    private Long identificador;

    /**
     * Writes ID_LIBERACAO_NEC_COMPRA; an item added to the parent's list without setting this
     * field is not linked to it in the database.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_NEC_COMPRA")
    private LiberacaoNecCompra liberacaoNecCompra;

    /**
     * Not cascaded: the NecessidadeCompra must already be saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NECESSIDADE_COMPRA")
    private NecessidadeCompra necessidadeCompra;

    /**
     * Nullable Short code interpreted outside this class.
     */
    private Short tipoOperacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LiberacaoNecCompra getLiberacaoNecCompra() {
        return liberacaoNecCompra;
    }

    public void setLiberacaoNecCompra(LiberacaoNecCompra liberacaoNecCompra) {
        this.liberacaoNecCompra = liberacaoNecCompra;
    }

    public NecessidadeCompra getNecessidadeCompra() {
        return necessidadeCompra;
    }

    public void setNecessidadeCompra(NecessidadeCompra necessidadeCompra) {
        this.necessidadeCompra = necessidadeCompra;
    }

    public Short getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(Short tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier on this side returns false, so two unsaved items are never equal.
        if (!(obj instanceof LiberacaoNecCompraItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((LiberacaoNecCompraItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the first save, so an unsaved item placed in a HashSet is filed under 0
        // and not found there after its id is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
