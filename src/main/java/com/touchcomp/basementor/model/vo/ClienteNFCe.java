/*
 * Maps a CLIENTE_NF_CE row that ties a Cliente to an Empresa, with two Short columns, under a
 * sequence-generated identifier. The two references are foreign keys in this table, and both are
 * loaded lazily. equals, hashCode and toString look only at the identifier.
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
@Table(name = "CLIENTE_NF_CE")
public class ClienteNFCe implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert consumes exactly one value of GEN_CLIENTE_NF_CE.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE_NF_CE")
    @SequenceGenerator(name = "GEN_CLIENTE_NF_CE", sequenceName = "GEN_CLIENTE_NF_CE", allocationSize = 1)
    @Column(name = "ID_CLIENTE_NF_CE")
    private Long identificador;

    /**
     * A Short with no range enforced here.
     */
    private Short ativo;

    /**
     * ID_EMPRESA is stored in this row; LAZY defers loading the Empresa until it is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short tipoFaturamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getTipoFaturamento() {
        return tipoFaturamento;
    }

    public void setTipoFaturamento(Short tipoFaturamento) {
        this.tipoFaturamento = tipoFaturamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // When the identifier is null this returns false, so an unsaved instance equals only
        // itself; objects both holding id 3 are equal.
        if (!(obj instanceof ClienteNFCe) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteNFCe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null identifier and the Long hash once one is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows "null" before persisting.
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods, but because the identifier annotation sits on a field, JPA reads
     * fields, so this one is mapped like the others, through ID_CLIENTE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }
}
