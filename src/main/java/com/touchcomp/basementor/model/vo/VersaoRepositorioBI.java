/*
 * Maps each row of VERSAO_REPOSITORIO_BI to a JPA entity that combines day-only dates, text,
 * numeric columns and five lazily loaded references: DocRelatoriosRev, Pessoa, RepositorioBi,
 * VersaoMentor and Usuario. Access is through plain getters and setters, with no check across
 * fields, so callers must keep related values consistent. Equality and hashing follow the
 * sequence-generated key, which toString prints.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "VERSAO_REPOSITORIO_BI")
public class VersaoRepositorioBI implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 every insert draws one value from GEN_VERSAO_REPOSITORIO_BI.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VERSAO_REPOSITORIO_BI")
    @SequenceGenerator(name = "GEN_VERSAO_REPOSITORIO_BI", sequenceName = "GEN_VERSAO_REPOSITORIO_BI", allocationSize = 1)
    @Column(name = "ID_VERSAO_REPOSITORIO_BI")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the day of dataEnvio.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEnvio;

    /**
     * The column is declared with length 250, and the entity does not check the string length
     * before saving.
     */
    @Column(length = 250)
    private String descricaoAlteracoes;

    /**
     * Lazy reference through ID_DOC_RELATORIOS_REV, loaded on first access within an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DOC_RELATORIOS_REV")
    private DocRelatoriosRev docRelatoriosRev;

    private Short inativo;

    @Lob
    private String motivoInativo;

    /**
     * nrAleatorioAcesso and numeroVersao are plain Integer columns; the entity neither generates
     * nor checks their values.
     */
    private Integer nrAleatorioAcesso;

    private Integer numeroVersao;

    /**
     * Lazy link to Pessoa through ID_PESSOA_RESPONSAVEL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_RESPONSAVEL")
    private Pessoa pessoaResponsavel;

    /**
     * publicado and versaoBIPadraoCliente are Short columns with default mapping and no range
     * enforced here.
     */
    private Short publicado;

    /**
     * Lazy link to RepositorioBi through ID_REPOSITORIO_BI. The field name repositorioBI differs
     * in case from the type RepositorioBi, but field access maps it as written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPOSITORIO_BI")
    private RepositorioBi repositorioBI;

    private Short versaoBIPadraoCliente;

    /**
     * Lazy link to a VersaoMentor row through ID_VERSAO_MINIMA_SISTEMA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_MINIMA_SISTEMA")
    private VersaoMentor versaoMinimaSistema;

    /**
     * Day-only date, like dataEnvio.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    /**
     * Lazy link to Usuario through ID_USUARIO_LIBERACAO; the entity does not tie it to
     * dataLiberacao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_LIBERACAO")
    private Usuario usuarioLiberacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEnvio() {
        return dataEnvio;
    }

    public void setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
    }

    public String getDescricaoAlteracoes() {
        return descricaoAlteracoes;
    }

    public void setDescricaoAlteracoes(String descricaoAlteracoes) {
        this.descricaoAlteracoes = descricaoAlteracoes;
    }

    public DocRelatoriosRev getDocRelatoriosRev() {
        return docRelatoriosRev;
    }

    public void setDocRelatoriosRev(DocRelatoriosRev docRelatoriosRev) {
        this.docRelatoriosRev = docRelatoriosRev;
    }

    public Short getInativo() {
        return inativo;
    }

    public void setInativo(Short inativo) {
        this.inativo = inativo;
    }

    public String getMotivoInativo() {
        return motivoInativo;
    }

    public void setMotivoInativo(String motivoInativo) {
        this.motivoInativo = motivoInativo;
    }

    public Integer getNrAleatorioAcesso() {
        return nrAleatorioAcesso;
    }

    public void setNrAleatorioAcesso(Integer nrAleatorioAcesso) {
        this.nrAleatorioAcesso = nrAleatorioAcesso;
    }

    public Integer getNumeroVersao() {
        return numeroVersao;
    }

    public void setNumeroVersao(Integer numeroVersao) {
        this.numeroVersao = numeroVersao;
    }

    public Pessoa getPessoaResponsavel() {
        return pessoaResponsavel;
    }

    public void setPessoaResponsavel(Pessoa pessoaResponsavel) {
        this.pessoaResponsavel = pessoaResponsavel;
    }

    public Short getPublicado() {
        return publicado;
    }

    public void setPublicado(Short publicado) {
        this.publicado = publicado;
    }

    public RepositorioBi getRepositorioBI() {
        return repositorioBI;
    }

    public void setRepositorioBI(RepositorioBi repositorioBI) {
        this.repositorioBI = repositorioBI;
    }

    public Short getVersaoBIPadraoCliente() {
        return versaoBIPadraoCliente;
    }

    public void setVersaoBIPadraoCliente(Short versaoBIPadraoCliente) {
        this.versaoBIPadraoCliente = versaoBIPadraoCliente;
    }

    public VersaoMentor getVersaoMinimaSistema() {
        return versaoMinimaSistema;
    }

    public void setVersaoMinimaSistema(VersaoMentor versaoMinimaSistema) {
        this.versaoMinimaSistema = versaoMinimaSistema;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Usuario getUsuarioLiberacao() {
        return usuarioLiberacao;
    }

    public void setUsuarioLiberacao(Usuario usuarioLiberacao) {
        this.usuarioLiberacao = usuarioLiberacao;
    }

    /**
     * Same reference or equal non-null keys give true; while this key is null every other object
     * compares unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersaoRepositorioBI) || identificador == null) {
            return false;
        }
        return identificador.equals(((VersaoRepositorioBI) obj).getIdentificador());
    }

    /**
     * The key alone drives the hash, which is 0 while the key is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf gives "null" for an unsaved row and the key digits otherwise, for example
     * "45".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
