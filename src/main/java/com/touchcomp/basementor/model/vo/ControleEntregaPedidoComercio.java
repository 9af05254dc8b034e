/*
 * JPA entity for table CONTR_ENTREGA_PEDIDO_COMER tying a delivery date, an Empresa, a
 * PedidoComercio, a Usuario and a free-text note to a list of ItemControleEntregaPedidoComercio
 * lines. The lines live in their own table, link back through their controleEntregaPedidoComercio
 * field, and are saved, merged and removed together with this record. A timestamp version column
 * protects against lost updates, and equality uses only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CONTR_ENTREGA_PEDIDO_COMER")
public class ControleEntregaPedidoComercio implements InterfaceVO, Serializable {

    /**
     * Null until persisted; it then takes the next value of GEN_CONTR_ENTREGA_PEDIDO_COMER, one
     * sequence call per insert because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTR_ENTREGA_PEDIDO_COMER")
    @SequenceGenerator(name = "GEN_CONTR_ENTREGA_PEDIDO_COMER", sequenceName = "GEN_CONTR_ENTREGA_PEDIDO_COMER", allocationSize = 1)
    @Column(name = "ID_CONTR_ENTREGA_PEDIDO_COMER")
    private Long identificador;

    /**
     * Version field set and advanced by the provider and compared on update, so a stale instance
     * cannot overwrite newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as a date without a time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntrega;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Mapped by the item's controleEntregaPedidoComercio field, which owns the foreign key, so
     * that field must reference this record for a new item to be linked. orphanRemoval deletes an
     * item from the database when it is taken out of this list.
     */
    @OneToMany(mappedBy = "controleEntregaPedidoComercio", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemControleEntregaPedidoComercio> itemControleEntregaPedidoComercio = new ArrayList<>();

    /**
     * Large-object text column, so the note is not held to a normal varchar length.
     */
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO_COMERCIO")
    private PedidoComercio pedidoComercio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemControleEntregaPedidoComercio> getItemControleEntregaPedidoComercio() {
        return itemControleEntregaPedidoComercio;
    }

    public void setItemControleEntregaPedidoComercio(List<ItemControleEntregaPedidoComercio> itemControleEntregaPedidoComercio) {
        this.itemControleEntregaPedidoComercio = itemControleEntregaPedidoComercio;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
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
        if (!(obj instanceof ControleEntregaPedidoComercio) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleEntregaPedidoComercio) obj).getIdentificador());
    }

    /**
     * Returns 0 for an unsaved instance and Long.hashCode of the id afterwards, so equal entities
     * share a hash once both are persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
