/*
 * Maps one row of OPERADORA_LINHA_TRANSPORTE to a JPA entity that ties a code to a company, an
 * importing supplier and a person, each loaded lazily. Identity rests on the generated key alone:
 * equals and hashCode read only identificador, and toString shows the code.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Version;

@Entity
@Table(name = "OPERADORA_LINHA_TRANSPORTE")
public class OperadoraLinhaTransporte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPERADORA_LINHA_TRANSPORTE")
    @SequenceGenerator(name = "GEN_OPERADORA_LINHA_TRANSPORTE", sequenceName = "GEN_OPERADORA_LINHA_TRANSPORTE", allocationSize = 1)
    @Column(name = "ID_OPERADORA_LINHA_TRANSPORTE")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    /**
     * Managed by the provider for optimistic locking: each update checks the stored timestamp and
     * writes a new one, so an update carrying a stale value fails instead of overwriting a newer
     * change.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Lazy: these references are proxies until first read, and reading them needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDORA")
    private FornecedoraImportacaoValeTransporte fornecedora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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

    public FornecedoraImportacaoValeTransporte getFornecedora() {
        return fornecedora;
    }

    public void setFornecedora(FornecedoraImportacaoValeTransporte fornecedora) {
        this.fornecedora = fornecedora;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself, so two new operators with the same
        // code stay distinct; instanceof also admits provider proxies of this class.
        if (!(obj instanceof OperadoraLinhaTransporte) || identificador == null) {
            return false;
        }
        // Reads the other side through its getter, not its field, so a lazy proxy still compares
        // by its key.
        return identificador.equals(((OperadoraLinhaTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the id's own hash once it is assigned, in step with
        // equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the code as stored, null included.
        return codigo;
    }
}
