/*
 * Maps CLIENTE_CONT_SISTEMAS, grouping under one Empresa a set of CNPJ entries, financial
 * responsible persons, an RPS tomador/prestador reference and user records. The CNPJ list is owned
 * by ClienteContSistemasCnpj through its clienteContSistemas field. The user list and the
 * responsible-person join table are written from this side. Identity follows the database id
 * alone.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CLIENTE_CONT_SISTEMAS")
public class ClienteContSistemas implements InterfaceVO, Serializable {

    /**
     * Null until persisted; each insert draws one value from GEN_CLIENTE_CONT_SISTEMAS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE_CONT_SISTEMAS")
    @SequenceGenerator(name = "GEN_CLIENTE_CONT_SISTEMAS", sequenceName = "GEN_CLIENTE_CONT_SISTEMAS", allocationSize = 1)
    @Column(name = "ID_CLIENTE_CONT_SISTEMAS")
    private Long identificador;

    /**
     * Each ClienteContSistemasCnpj holds the ID_CLIENTE_CONT_SISTEMAS column, so it must point
     * back here to be saved under this record. Removing an element from the list deletes that row
     * on flush.
     */
    @OneToMany(mappedBy = "clienteContSistemas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ClienteContSistemasCnpj> clienteContSistCnpj = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Rows of CLIENTE_CONT_SISTEMAS_RESP_FIN pair this id with an ID_PESSOA. With no cascade, each
     * Pessoa must already be persisted, and dropping one from the list deletes only its join row,
     * never the Pessoa.
     */
    @ManyToMany
    @JoinTable(name = "CLIENTE_CONT_SISTEMAS_RESP_FIN", joinColumns = @JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS"), inverseJoinColumns = @JoinColumn(name = "ID_PESSOA"))
    private List<Pessoa> responsaveisFinanceiros = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TOMADOR_PRESTADOR_RPS")
    private TomadorPrestadorRps tomadorPrestadorRps;

    /**
     * targetEntity tells JPA the elements are UsuarioClienteContSistemas even though the list is
     * typed Object, so only instances of that class may go in. The join column puts this record's
     * id into each user row from this side, and removed users are deleted.
     */
    @OneToMany(targetEntity = UsuarioClienteContSistemas.class, cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS")
    private List<Object> usuariosContSistemas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ClienteContSistemasCnpj> getClienteContSistCnpj() {
        return clienteContSistCnpj;
    }

    public void setClienteContSistCnpj(List<ClienteContSistemasCnpj> clienteContSistCnpj) {
        this.clienteContSistCnpj = clienteContSistCnpj;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<Pessoa> getResponsaveisFinanceiros() {
        return responsaveisFinanceiros;
    }

    public void setResponsaveisFinanceiros(List<Pessoa> responsaveisFinanceiros) {
        this.responsaveisFinanceiros = responsaveisFinanceiros;
    }

    public TomadorPrestadorRps getTomadorPrestadorRps() {
        return tomadorPrestadorRps;
    }

    public void setTomadorPrestadorRps(TomadorPrestadorRps tomadorPrestadorRps) {
        this.tomadorPrestadorRps = tomadorPrestadorRps;
    }

    public List<Object> getUsuariosContSistemas() {
        return usuariosContSistemas;
    }

    public void setUsuariosContSistemas(List<Object> usuariosContSistemas) {
        this.usuariosContSistemas = usuariosContSistemas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteContSistemas) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteContSistemas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, giving "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}
