/*
 * Maps a row of PESQUISA_EFETUADA as a JPA entity. It ties a date, a stored notaMedia value and a
 * list of owned QuestaoPesquisaEfetuada rows to one EdicaoPesquisa, a Usuario, a company and three
 * separate Pessoa references. Every operation cascades to the child rows, and any child removed
 * from the list is deleted at flush. Updates are guarded by a version timestamp. Identity in
 * equals and hashCode comes only from the sequence id.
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
@Table(name = "PESQUISA_EFETUADA")
public class PesquisaEfetuada implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PESQUISA_EFETUADA")
    @SequenceGenerator(name = "GEN_PESQUISA_EFETUADA", sequenceName = "GEN_PESQUISA_EFETUADA", allocationSize = 1)
    @Column(name = "ID_PESQUISA_EFETUADA")
    private Long identificador;

    /**
     * Optimistic-lock version set by the provider. An update from a copy read before another
     * commit fails rather than overwrite that commit.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Date only, so the time of day is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPesquisa;

    /**
     * Lazy link; many rows can share one EdicaoPesquisa through ID_EDICAO_PESQUISA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EDICAO_PESQUISA")
    private EdicaoPesquisa edicaoPesquisa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Holds whatever value was set. This class does not compute it from questoesPesquisa, so it
     * changes only through the setter.
     */
    private Double notaMedia;

    /**
     * pessoa, pessoaEmpresa and pessoaReferencia are the same Pessoa type, stored in three
     * separate columns: ID_PESSOA, ID_PESSOA_EMPRESA and ID_PESSOA_REFERENCIA. Each can point at a
     * different person, or all three at the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_EMPRESA")
    private com.touchcomp.basementor.model.vo.Pessoa pessoaEmpresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_REFERENCIA")
    private com.touchcomp.basementor.model.vo.Pessoa pessoaReferencia;

    /**
     * mappedBy pesquisaEfetuada: each child must reference this record for its foreign key to be
     * written, and removing a child from the list deletes it at flush.
     */
    @OneToMany(mappedBy = "pesquisaEfetuada", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<QuestaoPesquisaEfetuada> questoesPesquisa = new ArrayList<>();

    /**
     * Lazy link loaded from ID_USUARIO when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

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

    public Date getDataPesquisa() {
        return dataPesquisa;
    }

    public void setDataPesquisa(Date dataPesquisa) {
        this.dataPesquisa = dataPesquisa;
    }

    public EdicaoPesquisa getEdicaoPesquisa() {
        return edicaoPesquisa;
    }

    public void setEdicaoPesquisa(EdicaoPesquisa edicaoPesquisa) {
        this.edicaoPesquisa = edicaoPesquisa;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getNotaMedia() {
        return notaMedia;
    }

    public void setNotaMedia(Double notaMedia) {
        this.notaMedia = notaMedia;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getPessoaEmpresa() {
        return pessoaEmpresa;
    }

    public void setPessoaEmpresa(com.touchcomp.basementor.model.vo.Pessoa pessoaEmpresa) {
        this.pessoaEmpresa = pessoaEmpresa;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getPessoaReferencia() {
        return pessoaReferencia;
    }

    public void setPessoaReferencia(com.touchcomp.basementor.model.vo.Pessoa pessoaReferencia) {
        this.pessoaReferencia = pessoaReferencia;
    }

    public List<QuestaoPesquisaEfetuada> getQuestoesPesquisa() {
        return questoesPesquisa;
    }

    public void setQuestoesPesquisa(List<QuestaoPesquisaEfetuada> questoesPesquisa) {
        this.questoesPesquisa = questoesPesquisa;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved records with a null id are equal only to themselves.
        if (!(obj instanceof PesquisaEfetuada) || identificador == null) {
            return false;
        }
        return identificador.equals(((PesquisaEfetuada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id, the Long hash otherwise, so 9L gives 9.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, or the text null before the first save.
        return String.valueOf(identificador);
    }
}
