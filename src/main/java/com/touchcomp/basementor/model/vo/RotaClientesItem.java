/*
 * Maps one ROTA_CLIENTES_ITEM row that places a UnidadeFatCliente on a RotaClientes, with a
 * sequence number and an unbounded note. It owns the foreign key behind RotaClientes.itens, so
 * setting rotaClientes here is what links the item to its route. The generated id alone governs
 * equality.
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
@Table(name = "ROTA_CLIENTES_ITEM")
public class RotaClientesItem implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from sequence GEN_ROTA_CLIENTES_ITEM.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTA_CLIENTES_ITEM")
    @SequenceGenerator(name = "GEN_ROTA_CLIENTES_ITEM", sequenceName = "GEN_ROTA_CLIENTES_ITEM", allocationSize = 1)
    @Column(name = "ID_ROTA_CLIENTES_ITEM")
    private Long identificador;

    /**
     * This is a nullable stored value. RotaClientes.itens declares no ordering, so the list is not
     * sorted by it on load.
     */
    private Integer nrSequencial;

    /**
     * The note maps to a large-object column, with no declared length cap.
     */
    @Lob
    private String observacao;

    /**
     * This owning field writes ID_ROTA_CLIENTES, and the parent list is its mappedBy inverse.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTA_CLIENTES")
    private RotaClientes rotaClientes;

    /**
     * UnidadeFatCliente is fetched lazily through ID_UNIDADE_FAT_CLIENTE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
    private UnidadeFatCliente unidadeFatCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public RotaClientes getRotaClientes() {
        return rotaClientes;
    }

    /**
     * Set this whenever the item is added to RotaClientes.itens, or the row is stored with no
     * parent.
     */
    public void setRotaClientes(RotaClientes rotaClientes) {
        this.rotaClientes = rotaClientes;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved items for the same UnidadeFatCliente are unequal, because only the id is
        // compared.
        if (!(obj instanceof RotaClientesItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((RotaClientesItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id.
        return String.valueOf(identificador);
    }
}
