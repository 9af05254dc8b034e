/*
 * JPA entity for table LIBERACAO_PEDIDO_COMERCIO that records one entry against a PedidoComercio.
 * The entry holds the Usuario in usuarioLiberacao, the day in dataLiberacao and free text in
 * motivo. It has no collections and no version column, and equality rests only on the generated
 * id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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

@Entity
@Table(name = "LIBERACAO_PEDIDO_COMERCIO")
public class LiberacaoPedidoComercio implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIBERACAO_PEDIDO_COMERCIO")
    @SequenceGenerator(name = "GEN_LIBERACAO_PEDIDO_COMERCIO", sequenceName = "GEN_LIBERACAO_PEDIDO_COMERCIO", allocationSize = 1)
    @Column(name = "ID_LIBERACAO_PEDIDO_COMERCIO")
    private Long identificador;

    @Lob
    private String motivo;

    /**
     * Only the date part is stored, so a time set on the Date is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    /**
     * Lazy: the PedidoComercio loads on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO_COMERCIO")
    private PedidoComercio pedidoComercio;

    /**
     * This reference is joined through ID_USUARIO_LIBERACAO, not the ID_USUARIO column name used
     * by the other entities in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_LIBERACAO")
    private Usuario usuarioLiberacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
    }

    public Usuario getUsuarioLiberacao() {
        return usuarioLiberacao;
    }

    public void setUsuarioLiberacao(Usuario usuarioLiberacao) {
        this.usuarioLiberacao = usuarioLiberacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances never compare equal. One with id 7 equals any
        // LiberacaoPedidoComercio whose getIdentificador() returns 7.
        if (!(obj instanceof LiberacaoPedidoComercio) || identificador == null) {
            return false;
        }
        return identificador.equals(((LiberacaoPedidoComercio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
