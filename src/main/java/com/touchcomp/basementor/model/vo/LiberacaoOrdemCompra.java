/*
 * JPA entity for table LIBERACAO_ORDEM_COMPRA that ties one OrdemCompra to an owned list of
 * LiberacaoOrdemCompraItem rows and two Short values. The items are saved and deleted along with
 * it through cascading. Each item's own liberacaoOrdemCompra reference holds the foreign key.
 * Identity, hashing and the string form all rest on the sequence-assigned identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LIBERACAO_ORDEM_COMPRA")
public class LiberacaoOrdemCompra implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider take one sequence value per insert, so the id stays
     * null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIBERACAO_ORDEM_COMPRA")
    @SequenceGenerator(name = "GEN_LIBERACAO_ORDEM_COMPRA", sequenceName = "GEN_LIBERACAO_ORDEM_COMPRA", allocationSize = 1)
    @Column(name = "ID_LIBERACAO_ORDEM_COMPRA")
    private Long identificador;

    /**
     * The item side owns this link. An item added here without calling its
     * setLiberacaoOrdemCompra(this) is cascaded with an empty ID_LIBERACAO_ORDEM_COMPRA. Removing
     * an item from the list deletes its row because of orphanRemoval.
     */
    @OneToMany(mappedBy = "liberacaoOrdemCompra", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LiberacaoOrdemCompraItem> itens = new ArrayList<>();

    private Short liberado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_COMPRA")
    private OrdemCompra ordemCompra;

    private Short tipoLiberacaoOC;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<LiberacaoOrdemCompraItem> getItens() {
        return itens;
    }

    public void setItens(List<LiberacaoOrdemCompraItem> itens) {
        this.itens = itens;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public OrdemCompra getOrdemCompra() {
        return ordemCompra;
    }

    public void setOrdemCompra(OrdemCompra ordemCompra) {
        this.ordemCompra = ordemCompra;
    }

    public Short getTipoLiberacaoOC() {
        return tipoLiberacaoOC;
    }

    public void setTipoLiberacaoOC(Short tipoLiberacaoOC) {
        this.tipoLiberacaoOC = tipoLiberacaoOC;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself, so two new objects never match even
        // when their other fields are the same.
        if (!(obj instanceof LiberacaoOrdemCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((LiberacaoOrdemCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once the sequence assigns
        // the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
