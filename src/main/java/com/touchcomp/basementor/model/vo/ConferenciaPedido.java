/*
 * Holds a check of a Pedido: its ConferenciaPedidoItem lines, a conferida flag, the creation time,
 * and the Empresa and Usuario, all under optimistic locking. Items are cascaded for every
 * operation and are removed from the database when dropped from the list. The version timestamp
 * makes a write based on stale data fail instead of overwriting a newer one.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CONFERENCIA_PEDIDO")
public class ConferenciaPedido implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFERENCIA_PEDIDO")
    @SequenceGenerator(name = "GEN_CONFERENCIA_PEDIDO", sequenceName = "GEN_CONFERENCIA_PEDIDO", allocationSize = 1)
    @Column(name = "ID_CONFERENCIA_PEDIDO")
    private Long identificador;

    /**
     * The items' conferenciaPedido field owns the join column, so set it on each item added here,
     * or the item is saved without this parent.
     */
    @OneToMany(mappedBy = "conferenciaPedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ConferenciaPedidoItem> conferenciaPedidoItem = new ArrayList<>();

    private Short conferida;

    /**
     * This is the version column. The provider stamps it on each update and checks it in the
     * update's WHERE clause, so if another transaction changed the row since it was read, the
     * update matches no row and raises an optimistic lock error.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The lazy references to Empresa, Pedido and Usuario load on first access, not together with
     * the check itself.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ConferenciaPedidoItem> getConferenciaPedidoItem() {
        return conferenciaPedidoItem;
    }

    public void setConferenciaPedidoItem(List<ConferenciaPedidoItem> conferenciaPedidoItem) {
        this.conferenciaPedidoItem = conferenciaPedidoItem;
    }

    public Short getConferida() {
        return conferida;
    }

    public void setConferida(Short conferida) {
        this.conferida = conferida;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Normally left to the provider; setting it by hand changes the version that the next update
     * compares against.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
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
        // Only a saved instance can equal another object; with a null id, identity alone counts.
        if (!(obj instanceof ConferenciaPedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConferenciaPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" if there is none.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
