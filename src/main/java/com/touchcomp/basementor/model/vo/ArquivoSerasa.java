/*
 * Maps table ARQUIVO_SERASA to a JPA entity that holds, for one Empresa, a date interval and a
 * Periodicidade, plus two owned child lists of PessoaArquivoSerasa and TituloArquivoSerasa rows.
 * Both lists are the inverse side of a relation whose foreign key sits in the child, so each child
 * must point back to this object through its arquivoSerasa field for the link to be written.
 * Saving or deleting this entity cascades to every child, and a child dropped from a list is
 * deleted.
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
@Table(name = "ARQUIVO_SERASA")
public class ArquivoSerasa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ARQUIVO_SERASA")
    @SequenceGenerator(name = "GEN_ARQUIVO_SERASA", sequenceName = "GEN_ARQUIVO_SERASA", allocationSize = 1)
    @Column(name = "ID_ARQUIVO_SERASA")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Both bounds are DATE columns, so only the day is kept; this class does not check that
     * dataInicial precedes dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODICIDADE")
    private Periodicidade periodicidade;

    /**
     * Adding to this list alone does not set the foreign key; the child's arquivoSerasa must also
     * be set, because mappedBy makes the child side the owner. orphanRemoval deletes a child
     * removed from the list on flush.
     */
    @OneToMany(mappedBy = "arquivoSerasa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PessoaArquivoSerasa> pessoaArquivoSerasa = new ArrayList<>();

    /**
     * The same ownership rules as pessoaArquivoSerasa apply, and cascade ALL carries persist,
     * merge and remove to each TituloArquivoSerasa.
     */
    @OneToMany(mappedBy = "arquivoSerasa", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TituloArquivoSerasa> tituloArquivoSerasa = new ArrayList<>();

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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Periodicidade getPeriodicidade() {
        return periodicidade;
    }

    public void setPeriodicidade(Periodicidade periodicidade) {
        this.periodicidade = periodicidade;
    }

    /**
     * Returns the live list held by the entity, not a copy, so changes made through it are the
     * ones persisted.
     */
    public List<PessoaArquivoSerasa> getPessoaArquivoSerasa() {
        return pessoaArquivoSerasa;
    }

    public void setPessoaArquivoSerasa(List<PessoaArquivoSerasa> pessoaArquivoSerasa) {
        this.pessoaArquivoSerasa = pessoaArquivoSerasa;
    }

    public List<TituloArquivoSerasa> getTituloArquivoSerasa() {
        return tituloArquivoSerasa;
    }

    public void setTituloArquivoSerasa(List<TituloArquivoSerasa> tituloArquivoSerasa) {
        this.tituloArquivoSerasa = tituloArquivoSerasa;
    }

    /**
     * Unsaved instances (null id) compare equal only to themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArquivoSerasa) || identificador == null) {
            return false;
        }
        return identificador.equals(((ArquivoSerasa) obj).getIdentificador());
    }

    /**
     * Returns 0 for unsaved instances and the id's hash after the first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
