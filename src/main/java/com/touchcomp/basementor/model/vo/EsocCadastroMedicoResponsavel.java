/*
 * JPA entity for table ESOC_CADASTRO_MEDICO_RESPO that records a Pessoa together with an
 * EsocOrgaoClasse reference, a free-text description and number for it, a UnidadeFederativa, and
 * numeroPis. It carries a creation timestamp and a version timestamp used for optimistic locking.
 * EsocCondAmbTrabMedico points to it by many-to-one, and equality follows identificador.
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
@Table(name = "ESOC_CADASTRO_MEDICO_RESPO")
public class EsocCadastroMedicoResponsavel implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_CADASTRO_MEDICO_RESPO")
    @SequenceGenerator(name = "GEN_ESOC_CADASTRO_MEDICO_RESPO", sequenceName = "GEN_ESOC_CADASTRO_MEDICO_RESPO", allocationSize = 1)
    @Column(name = "ID_ESOC_CADASTRO_MEDICO_RESPO")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with date and time; nothing in this class fills it, so callers set it before saving.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Kept as text beside the esocOrgaoClasse reference; the two are separate columns, and nothing
     * here keeps them consistent.
     */
    @Column(length = 250)
    private String descricaoOrgaoClasse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_ORGAO_CLASSE")
    private EsocOrgaoClasse esocOrgaoClasse;

    @Column(length = 100)
    private String numeroOrgaoClasse;

    /**
     * Stored as free text of up to 100 characters; no format is checked here.
     */
    @Column(length = 100)
    private String numeroPis;

    /**
     * Lazy like the other references here, so read it while the persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF_ORGAO_CLASSE")
    private UnidadeFederativa ufOrgaoClasse;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public String getDescricaoOrgaoClasse() {
        return descricaoOrgaoClasse;
    }

    public void setDescricaoOrgaoClasse(String descricaoOrgaoClasse) {
        this.descricaoOrgaoClasse = descricaoOrgaoClasse;
    }

    public EsocOrgaoClasse getEsocOrgaoClasse() {
        return esocOrgaoClasse;
    }

    public void setEsocOrgaoClasse(EsocOrgaoClasse esocOrgaoClasse) {
        this.esocOrgaoClasse = esocOrgaoClasse;
    }

    public String getNumeroOrgaoClasse() {
        return numeroOrgaoClasse;
    }

    public void setNumeroOrgaoClasse(String numeroOrgaoClasse) {
        this.numeroOrgaoClasse = numeroOrgaoClasse;
    }

    public String getNumeroPis() {
        return numeroPis;
    }

    public void setNumeroPis(String numeroPis) {
        this.numeroPis = numeroPis;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public UnidadeFederativa getUfOrgaoClasse() {
        return ufOrgaoClasse;
    }

    public void setUfOrgaoClasse(UnidadeFederativa ufOrgaoClasse) {
        this.ufOrgaoClasse = ufOrgaoClasse;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means not yet saved, and such an instance equals only itself.
        if (!(obj instanceof EsocCadastroMedicoResponsavel) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocCadastroMedicoResponsavel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
