/*
 * Maps one EMPRESA row as a JPA entity that links a Pessoa with its settings record EmpresaDados
 * and a Complemento, plus a name, an abbreviation and a modification time. The unique constraint
 * on ID_PESSOA lets at most one row point to a given Pessoa, even though the mapping is
 * many-to-one. Both one-to-one links cascade every operation, so saving or removing an Empresa
 * carries its EmpresaDados and Complemento with it, and EmpresaDados maps back to this side
 * through its empresa field. The id drives equality and hashing, while the text form prefers the
 * person's name.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * A company of the group; the program always works logged into one.
 */
@Entity
@Table(name = "EMPRESA", uniqueConstraints = @UniqueConstraint(name = "UNQ1_EMPRESA", columnNames = {"ID_PESSOA"}))
public class Empresa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMPRESA")
    @SequenceGenerator(name = "GEN_EMPRESA", sequenceName = "GEN_EMPRESA", allocationSize = 1)
    @Column(name = "ID_EMP")
    private Long identificador;

    // Because of UNQ1_EMPRESA, the database rejects a second Empresa with the same Pessoa when the
    // statement reaches it.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    // This side owns the ID_EMPRESA_DADOS join column. Setting EmpresaDados.empresa alone does not
    // store the link; this field must be set.
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_EMPRESA_DADOS")
    private EmpresaDados empresaDados;

    // Cascade ALL makes a new Complemento set here be saved with this record and removed along
    // with it.
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_COMPLEMENTO")
    private Complemento complemento;

    @Version
    private Timestamp dataAtualizacao;

    // The length only shapes the column when the schema is generated. It is not checked in Java
    // before saving.
    @Column(length = 250)
    private String nome;

    @Column(length = 100)
    private String siglaEmpresa;

    // Kept apart from the @Version stamp above. Nothing in this class updates it, so callers must
    // set it themselves.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataUltModificacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public EmpresaDados getEmpresaDados() {
        return empresaDados;
    }

    public void setEmpresaDados(EmpresaDados empresaDados) {
        this.empresaDados = empresaDados;
    }

    public Complemento getComplemento() {
        return complemento;
    }

    public void setComplemento(Complemento complemento) {
        this.complemento = complemento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getSiglaEmpresa() {
        return siglaEmpresa;
    }

    public void setSiglaEmpresa(String siglaEmpresa) {
        this.siglaEmpresa = siglaEmpresa;
    }

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Empresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((Empresa) obj).getIdentificador());
    }

    // Follows equals by using only the id. It returns 0 before the first save and the id's hash
    // afterwards.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // When a Pessoa is linked, its name is shown, and on a lazy proxy this call may need an open
    // session to load it. Without a Pessoa, the id is shown, or "null" for an unsaved record.
    @Override
    public String toString() {
        return pessoa != null ? pessoa.getNome() : String.valueOf(identificador);
    }
}
