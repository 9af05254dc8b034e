/*
 * Maps a row of ITEM_BLOQUEIO_DESB_CLIENTES that links a ClienteContSistemasCnpj to its parent
 * BloqueioDesbClientes and stores a Short bloqueado value. The fields are plain state set through
 * setters. The id comes from a database sequence and drives equals, hashCode and toString.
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
@Table(name = "ITEM_BLOQUEIO_DESB_CLIENTES")
public class ItemBloqueioDesbClientes implements InterfaceVO, Serializable {

    /**
     * Filled from GEN_ITEM_BLOQUEIO_DESB_CLIENTES on insert, one sequence value per row because
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_BLOQUEIO_DESB_CLIENTES")
    @SequenceGenerator(name = "GEN_ITEM_BLOQUEIO_DESB_CLIENTES", sequenceName = "GEN_ITEM_BLOQUEIO_DESB_CLIENTES", allocationSize = 1)
    @Column(name = "ID_ITEM_BLOQUEIO_DESB_CLIENTES")
    private Long identificador;

    private Short bloqueado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_CONT_SIST_CNPJ")
    private ClienteContSistemasCnpj clienteContSistCnpj;

    /**
     * This item holds the ID_BLOQUEIO_DESB_CLIENTES foreign key, so setting this field is what
     * ties the row to its parent. The link loads lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BLOQUEIO_DESB_CLIENTES")
    private BloqueioDesbClientes bloqueioDesbClientes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(Short bloqueado) {
        this.bloqueado = bloqueado;
    }

    public ClienteContSistemasCnpj getClienteContSistCnpj() {
        return clienteContSistCnpj;
    }

    public void setClienteContSistCnpj(ClienteContSistemasCnpj clienteContSistCnpj) {
        this.clienteContSistCnpj = clienteContSistCnpj;
    }

    public BloqueioDesbClientes getBloqueioDesbClientes() {
        return bloqueioDesbClientes;
    }

    public void setBloqueioDesbClientes(BloqueioDesbClientes bloqueioDesbClientes) {
        this.bloqueioDesbClientes = bloqueioDesbClientes;
    }

    /**
     * Unsaved items, whose id is null, equal only themselves. Saved ones match any
     * ItemBloqueioDesbClientes with the same id; for example, two copies loaded with id 7 compare
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemBloqueioDesbClientes) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemBloqueioDesbClientes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
