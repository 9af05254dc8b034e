/*
 * Persists a document header with a description, a registration timestamp, an Empresa, a Nodo, a
 * Long column and a string of up to 100 characters. Its attached items live in a separate table.
 * The item list is not mapped here; ArquivamentoDocItens rows reference this header through their
 * own arquivamentoDoc field, so they are saved and loaded on their own. Equality and hashing use
 * the sequence-assigned id.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "ARQUIVAMENTO_DOC")
public class ArquivamentoDoc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ARQUIVAMENTO_DOC")
    @SequenceGenerator(name = "GEN_ARQUIVAMENTO_DOC", sequenceName = "GEN_ARQUIVAMENTO_DOC", allocationSize = 1)
    @Column(name = "ID_ARQUIVAMENTO_DOC")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    @Transient
    private LinkedList<ArquivamentoDocItens> itensDoc = new LinkedList<>();

    /**
     * Stored as a TIMESTAMP, so the time of day is kept, unlike the DATE fields.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * A plain number column with no relationship mapping, so the database checks nothing about the
     * value.
     */
    private Long idRegistro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    @Column(length = 100)
    private String voClass;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public LinkedList<ArquivamentoDocItens> getItensDoc() {
        return itensDoc;
    }

    public void setItensDoc(LinkedList<ArquivamentoDocItens> itensDoc) {
        this.itensDoc = itensDoc;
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

    public Long getIdRegistro() {
        return idRegistro;
    }

    public void setIdRegistro(Long idRegistro) {
        this.idRegistro = idRegistro;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public String getVoClass() {
        return voClass;
    }

    public void setVoClass(String voClass) {
        this.voClass = voClass;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArquivamentoDoc) || identificador == null) {
            return false;
        }
        return identificador.equals(((ArquivamentoDoc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which may be null.
        return descricao;
    }
}
