/*
 * Maps TRANSPORTADOR_REDESPACHO: nome, nomeFantasia, pessoaContato and an ativo code for a record
 * tied to an Empresa, with its ComplementoTranspRedes and EnderecoTranspRedes saved and deleted
 * along with it through cascading. A Timestamp version column guards concurrent updates, and a
 * unique constraint lets each complement row be referenced by at most one record. Equality and
 * hashing use the generated key, while toString shows nome.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

@Entity
@Table(name = "TRANSPORTADOR_REDESPACHO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_COMPLEMENTO_TRANSP_REDES", columnNames = {"ID_COMPLEMENTO"}))
public class TransportadorRedespacho implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANSPORTADOR_REDESPACHO")
    @SequenceGenerator(name = "GEN_TRANSPORTADOR_REDESPACHO", sequenceName = "GEN_TRANSPORTADOR_REDESPACHO", allocationSize = 1)
    @Column(name = "ID_TRANSPORTADOR_REDESPACHO")
    private Long identificador;

    // With no @Column, the column takes the field name by JPA default; the meaning of its Short
    // values is not fixed in this class.
    private Short ativo;

    // CascadeType.ALL: persisting, merging or removing this record does the same to its
    // complement, so deleting a record also deletes the complement row it points at.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_COMPLEMENTO")
    private ComplementoTranspRedes complemento;

    // The provider compares and advances this timestamp on each update. An update carrying a stale
    // value fails with an optimistic lock exception instead of overwriting a newer row.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ENDERECO")
    private EnderecoTranspRedes endereco;

    @Column(length = 250)
    private String nome;

    @Column(length = 250)
    private String nomeFantasia;

    @Column(length = 100)
    private String pessoaContato;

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

    public ComplementoTranspRedes getComplemento() {
        return complemento;
    }

    public void setComplemento(ComplementoTranspRedes complemento) {
        this.complemento = complemento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    // Normally left to the provider; a value set here is what the next update checks against the
    // stored version.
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

    public EnderecoTranspRedes getEndereco() {
        return endereco;
    }

    public void setEndereco(EnderecoTranspRedes endereco) {
        this.endereco = endereco;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getPessoaContato() {
        return pessoaContato;
    }

    public void setPessoaContato(String pessoaContato) {
        this.pessoaContato = pessoaContato;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransportadorRedespacho) || identificador == null) {
            return false;
        }
        return identificador.equals(((TransportadorRedespacho) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome, which is null for a record with no name set, unlike most entities here,
        // which print their key.
        return nome;
    }
}
