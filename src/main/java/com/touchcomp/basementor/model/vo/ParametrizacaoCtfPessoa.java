/*
 * Persists a PARAMETRIZACAO_CTF_PESSOA row that ties a NaturezaRequisicao and an Empresa to two
 * child lists: cost-centre entries and person entries. Both lists are the inverse side. Each child
 * class has a field named parametrizacaoCtfPessoa that owns the foreign key, so a child must point
 * back to this object for the link to be stored. Cascade ALL carries persist, merge and remove
 * down to the children, and orphan removal deletes a child dropped from its list. Updates are
 * checked through the version timestamp, and identity uses only the generated key.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PARAMETRIZACAO_CTF_PESSOA")
public class ParametrizacaoCtfPessoa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAMETRIZACAO_CTF_PESSOA")
    @SequenceGenerator(name = "GEN_PARAMETRIZACAO_CTF_PESSOA", sequenceName = "GEN_PARAMETRIZACAO_CTF_PESSOA", allocationSize = 1)
    @Column(name = "ID_PARAMETRIZACAO_CTF_PESSOA")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with date and time of day. Nothing in this class fills it, so callers set it before
     * saving.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Lazily loaded reference kept in ID_NATUREZA_REQUISICAO. JPA treats it as optional by
     * default, so the column may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_REQUISICAO")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * Starts as an empty list so callers can add entries without a null check. Adding an entry
     * alone writes no link; the child's parametrizacaoCtfPessoa must also reference this object.
     */
    @OneToMany(mappedBy = "parametrizacaoCtfPessoa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParametrizacaoNaturezaRequisicaoCentroCusto> parametrizacaoNaturezaRequisicaoCentroCusto = new ArrayList<>();

    /**
     * Same ownership rules as the cost-centre list: an entry removed from this list has its row
     * deleted on flush.
     */
    @OneToMany(mappedBy = "parametrizacaoCtfPessoa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParametrizacaoNaturezaRequisicaoPessoa> parametrizacaoNaturezaRequisicaoPessoa = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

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

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public List<ParametrizacaoNaturezaRequisicaoCentroCusto> getParametrizacaoNaturezaRequisicaoCentroCusto() {
        return parametrizacaoNaturezaRequisicaoCentroCusto;
    }

    /**
     * Stores the given reference as is; passing null leaves the getter returning null instead of
     * the empty list created at construction.
     */
    public void setParametrizacaoNaturezaRequisicaoCentroCusto(List<ParametrizacaoNaturezaRequisicaoCentroCusto> parametrizacaoNaturezaRequisicaoCentroCusto) {
        this.parametrizacaoNaturezaRequisicaoCentroCusto = parametrizacaoNaturezaRequisicaoCentroCusto;
    }

    public List<ParametrizacaoNaturezaRequisicaoPessoa> getParametrizacaoNaturezaRequisicaoPessoa() {
        return parametrizacaoNaturezaRequisicaoPessoa;
    }

    public void setParametrizacaoNaturezaRequisicaoPessoa(List<ParametrizacaoNaturezaRequisicaoPessoa> parametrizacaoNaturezaRequisicaoPessoa) {
        this.parametrizacaoNaturezaRequisicaoPessoa = parametrizacaoNaturezaRequisicaoPessoa;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances are equal only when both hold the same non-null key. With a null key, only
        // the same reference compares equal.
        if (!(obj instanceof ParametrizacaoCtfPessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoCtfPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null, for example before the first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Before the first persist this yields the text "null".
        return String.valueOf(identificador);
    }
}
