/*
 * Maps table SEGURO_C_TE_CLIENTE. It holds numeroApolice, numeroAverbacao, descricao and several
 * Short option codes, with lazy links to an Empresa and to a Pessoa held as seguradora, plus a
 * list of Cliente kept through a join table. A versioned dataAtualizacao timestamp gives
 * optimistic locking, so a stale concurrent update is rejected rather than overwriting newer data.
 * Identity rests on the sequence-generated id, while toString shows descricao.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "SEGURO_C_TE_CLIENTE")
public class SeguroCTeCliente implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SEGURO_C_TE_CLIENTE")
    @SequenceGenerator(name = "GEN_SEGURO_C_TE_CLIENTE", sequenceName = "GEN_SEGURO_C_TE_CLIENTE", allocationSize = 1)
    @Column(name = "ID_SEGURO_C_TE_CLIENTE")
    private Long identificador;

    /**
     * This side owns join table SEGURO_C_TE_CLIENTE_CLIENTE (ID_SEGURO_C_TE_CLIENTE, ID_CLIENTE).
     * Adding or removing a Cliente here inserts or deletes only the link row, never the Cliente
     * itself, since no cascade is set, and each Cliente must already be persisted. Many-to-many
     * loads lazily by default.
     */
    @ManyToMany
    @JoinTable(name = "SEGURO_C_TE_CLIENTE_CLIENTE", joinColumns = @JoinColumn(name = "ID_SEGURO_C_TE_CLIENTE"), inverseJoinColumns = @JoinColumn(name = "ID_CLIENTE"))
    private List<Cliente> clientes = new ArrayList<>();

    /**
     * Short option codes like this one and naoSubstituirDadosSegXML are nullable. A null is
     * written as a null column, distinct from any code.
     */
    private Short concatenarNumeroCteAverb;

    /**
     * The persistence provider sets and advances this timestamp on each update and checks it in
     * the update's condition. If the row changed after this copy was loaded, the update fails with
     * an optimistic lock error.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time. Nothing in this class fills it automatically.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short naoSubstituirDadosSegXML;

    @Column(length = 100)
    private String numeroApolice;

    @Column(length = 100)
    private String numeroAverbacao;

    private Short responsavelSeguro;

    private Short responsavelSeguroMDFe;

    /**
     * The seguradora is a Pessoa reached through ID_SEGURADORA, loaded lazily on first access and
     * not cascaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SEGURADORA")
    private Pessoa seguradora;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Cliente> getClientes() {
        return clientes;
    }

    public void setClientes(List<Cliente> clientes) {
        this.clientes = clientes;
    }

    public Short getConcatenarNumeroCteAverb() {
        return concatenarNumeroCteAverb;
    }

    public void setConcatenarNumeroCteAverb(Short concatenarNumeroCteAverb) {
        this.concatenarNumeroCteAverb = concatenarNumeroCteAverb;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getNaoSubstituirDadosSegXML() {
        return naoSubstituirDadosSegXML;
    }

    public void setNaoSubstituirDadosSegXML(Short naoSubstituirDadosSegXML) {
        this.naoSubstituirDadosSegXML = naoSubstituirDadosSegXML;
    }

    public String getNumeroApolice() {
        return numeroApolice;
    }

    public void setNumeroApolice(String numeroApolice) {
        this.numeroApolice = numeroApolice;
    }

    public String getNumeroAverbacao() {
        return numeroAverbacao;
    }

    public void setNumeroAverbacao(String numeroAverbacao) {
        this.numeroAverbacao = numeroAverbacao;
    }

    public Short getResponsavelSeguro() {
        return responsavelSeguro;
    }

    public void setResponsavelSeguro(Short responsavelSeguro) {
        this.responsavelSeguro = responsavelSeguro;
    }

    public Short getResponsavelSeguroMDFe() {
        return responsavelSeguroMDFe;
    }

    public void setResponsavelSeguroMDFe(Short responsavelSeguroMDFe) {
        this.responsavelSeguroMDFe = responsavelSeguroMDFe;
    }

    public Pessoa getSeguradora() {
        return seguradora;
    }

    public void setSeguradora(Pessoa seguradora) {
        this.seguradora = seguradora;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares by id only, so clientes and the other fields play no part. An unsaved instance
        // equals only itself.
        if (!(obj instanceof SeguroCTeCliente) || identificador == null) {
            return false;
        }
        return identificador.equals(((SeguroCTeCliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which may be null.
        return descricao;
    }
}
