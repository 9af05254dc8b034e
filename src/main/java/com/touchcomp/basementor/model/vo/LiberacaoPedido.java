/*
 * JPA entity for table LIBERACAO_PEDIDO that groups a list of Pedido rows under one record. The
 * record also carries its Empresa, UnidadeFatCliente and Usuario, a dataCadastro timestamp, two
 * Short values and valorPreLiberado. The Pedido rows are tied to it through an ID_LIBERACAO_PEDIDO
 * column in their own table, which this side writes, and they are saved and deleted with it. A
 * version timestamp stops one session from silently overwriting another's update of the same row.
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
@Table(name = "LIBERACAO_PEDIDO")
public class LiberacaoPedido implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIBERACAO_PEDIDO")
    @SequenceGenerator(name = "GEN_LIBERACAO_PEDIDO", sequenceName = "GEN_LIBERACAO_PEDIDO", allocationSize = 1)
    @Column(name = "ID_LIBERACAO_PEDIDO")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time. Nothing in this class fills it, so the caller sets it
     * before saving.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short liberacaoUtilizada;

    /**
     * This is a unidirectional one-to-many: the join column lives in the Pedido table and is set
     * from this list. With CascadeType.ALL and orphanRemoval, removing a Pedido from the list
     * deletes that Pedido itself, and deleting this record deletes all its Pedido rows.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_LIBERACAO_PEDIDO")
    private List<Pedido> pedido = new ArrayList<>();

    private Short tipoLiberacaoPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
    private UnidadeFatCliente unidadeFatCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    private Double valorPreLiberado;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getLiberacaoUtilizada() {
        return liberacaoUtilizada;
    }

    public void setLiberacaoUtilizada(Short liberacaoUtilizada) {
        this.liberacaoUtilizada = liberacaoUtilizada;
    }

    public List<Pedido> getPedido() {
        return pedido;
    }

    public void setPedido(List<Pedido> pedido) {
        this.pedido = pedido;
    }

    public Short getTipoLiberacaoPedido() {
        return tipoLiberacaoPedido;
    }

    public void setTipoLiberacaoPedido(Short tipoLiberacaoPedido) {
        this.tipoLiberacaoPedido = tipoLiberacaoPedido;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getValorPreLiberado() {
        return valorPreLiberado;
    }

    public void setValorPreLiberado(Double valorPreLiberado) {
        this.valorPreLiberado = valorPreLiberado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A record not yet persisted (null id) is equal only to itself.
        if (!(obj instanceof LiberacaoPedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((LiberacaoPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, so all new records share one hash value until they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
