/*
 * Persistent record in ESOC_RESP_TREINAMENTO that links a Pessoa to an Empresa, a Cbo and an
 * EsocTipoProfissional, together with a nationality code, a training-type text and two timestamps.
 * All four links load lazily, a timestamp version column guards concurrent updates, and identity
 * rests only on the generated key.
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
@Table(name = "ESOC_RESP_TREINAMENTO")
public class EsocRespTreinamento implements InterfaceVO, Serializable {

    /**
     * Assigned from the GEN_ESOC_RESP_TREINAMENTO sequence on persist and null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_RESP_TREINAMENTO")
    @SequenceGenerator(name = "GEN_ESOC_RESP_TREINAMENTO", sequenceName = "GEN_ESOC_RESP_TREINAMENTO", allocationSize = 1)
    @Column(name = "ID_ESOC_RESP_TREINAMENTO")
    private Long identificador;

    /**
     * Lazily loaded, so the Cbo is fetched on first access and reading it needs an open
     * persistence context; the foreign key is stored in ID_CBO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CBO")
    private Cbo cbo;

    /**
     * Optimistic-lock version: the provider sets and compares this timestamp on each update and
     * rejects a write made from a stale copy, so it should not be changed by hand.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with both date and time, and nothing in this class fills it, so callers set it before
     * saving.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Kept as a nullable small integer, and no range is enforced here.
     */
    private Short nacionalidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * The mapping limits this column to 255 characters.
     */
    @Column(length = 255)
    private String tipoFormacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PROFISSIONAL")
    private EsocTipoProfissional tipoProfissional;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cbo getCbo() {
        return cbo;
    }

    public void setCbo(Cbo cbo) {
        this.cbo = cbo;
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

    public Short getNacionalidade() {
        return nacionalidade;
    }

    public void setNacionalidade(Short nacionalidade) {
        this.nacionalidade = nacionalidade;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getTipoFormacao() {
        return tipoFormacao;
    }

    public void setTipoFormacao(String tipoFormacao) {
        this.tipoFormacao = tipoFormacao;
    }

    public EsocTipoProfissional getTipoProfissional() {
        return tipoProfissional;
    }

    public void setTipoProfissional(EsocTipoProfissional tipoProfissional) {
        this.tipoProfissional = tipoProfissional;
    }

    /**
     * Equality uses only the key, so the links and other fields play no part, and an instance
     * without a key equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocRespTreinamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocRespTreinamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The text form is the key, or "null" before the record is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
