/*
 * JPA entity for table LIBERACAO_PEDIDO_PED_ITEM that ties an ItemPedido and an ItemValBloqueio to
 * a Usuario, two dates, a Short flag and two large text fields. Besides its persisted columns, it
 * carries an in-memory LinkedList of other instances of the same type, which the database never
 * sees. Equality, hashing and toString use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "LIBERACAO_PEDIDO_PED_ITEM")
public class LiberacaoPedidoPedItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIBERACAO_PEDIDO_PED_ITEM")
    @SequenceGenerator(name = "GEN_LIBERACAO_PEDIDO_PED_ITEM", sequenceName = "GEN_LIBERACAO_PEDIDO_PED_ITEM", allocationSize = 1)
    @Column(name = "ID_LIBERACAO_PEDIDO_PED_ITEM")
    private Long identificador;

    /**
     * Both dates are DATE columns, so the time of day is dropped from dataLiberacao and from
     * dataLiberacaoTdItens.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    @Temporal(TemporalType.DATE)
    private Date dataLiberacaoTdItens;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_PEDIDO")
    private ItemPedido itemPedido;

    /**
     * This lazy reference is stored in ID_ITEM_VAL_BLOQUEIO. It has no cascade, so the
     * ItemValBloqueio must already be persisted when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_VAL_BLOQUEIO")
    private ItemValBloqueio itemValBloqueio;

    @Transient
    private LinkedList<LiberacaoPedidoPedItem> itens;

    private Short liberado;

    @Lob
    private String observacao;

    @Lob
    private String observacaoUsuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Date getDataLiberacaoTdItens() {
        return dataLiberacaoTdItens;
    }

    public void setDataLiberacaoTdItens(Date dataLiberacaoTdItens) {
        this.dataLiberacaoTdItens = dataLiberacaoTdItens;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public ItemValBloqueio getItemValBloqueio() {
        return itemValBloqueio;
    }

    public void setItemValBloqueio(ItemValBloqueio itemValBloqueio) {
        this.itemValBloqueio = itemValBloqueio;
    }

    public LinkedList<LiberacaoPedidoPedItem> getItens() {
        return itens;
    }

    public void setItens(LinkedList<LiberacaoPedidoPedItem> itens) {
        this.itens = itens;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacaoUsuario() {
        return observacaoUsuario;
    }

    public void setObservacaoUsuario(String observacaoUsuario) {
        this.observacaoUsuario = observacaoUsuario;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) is equal only to itself, so entries in the transient itens
        // list that are not yet persisted match only by reference.
        if (!(obj instanceof LiberacaoPedidoPedItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((LiberacaoPedidoPedItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
