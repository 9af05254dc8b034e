/*
 * JPA entity for table FILHO_SAL_FAMILIA_COLAB that stores a person's record linked to a
 * Colaborador, with name, CPF, birth data, registry data from a CartorioRegistro, Short codes, and
 * an EsocTipoDependente reference. Four associations are loaded lazily and none cascades, so each
 * referenced row must already be persistent. A @Version timestamp gives optimistic locking on
 * updates. equals, hashCode and toString use only the sequence-generated id.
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
@Table(name = "FILHO_SAL_FAMILIA_COLAB")
public class FilhoSalFamiliaColab implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FILHO_SAL_FAMILIA_COLAB")
    @SequenceGenerator(name = "GEN_FILHO_SAL_FAMILIA_COLAB", sequenceName = "GEN_FILHO_SAL_FAMILIA_COLAB", allocationSize = 1)
    @Column(name = "ID_FILHO_SAL_FAMILIA_COLAB")
    private Long identificador;

    /**
     * This reference and the other ManyToOne fields load on first access, so reading them after
     * the session closes can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTORIO_REGISTRO")
    private CartorioRegistro cartorioRegistro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE_NASCIMENTO")
    private Cidade cidadeNascimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * length 100 only shapes generated DDL; nothing here checks it, so an over-long value is
     * caught only by the database.
     */
    @Column(length = 100)
    private String cpf;

    /**
     * Hibernate sets this timestamp on insert and on each update, and it compares it in the
     * UPDATE's WHERE clause. If another transaction changed the row first, the update matches no
     * row and Hibernate raises an optimistic lock failure.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.DATE keeps only the day and drops any time part of the Date.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBaixa;

    /**
     * TIMESTAMP keeps both date and time, unlike the DATE-typed fields around it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataNascimento;

    @Temporal(TemporalType.DATE)
    private Date dateEntregaCertidao;

    /**
     * These Short fields, like sexo below, store codes as nullable numbers; this class neither
     * checks nor interprets their values.
     */
    private Short entregaDocumetos;

    private Short filhoInvalido;

    @Column(length = 100)
    private String matricula;

    /**
     * This is the longest text column here, at 250.
     */
    @Column(length = 250)
    private String nomeFilho;

    @Column(length = 100)
    private String numeroFicha;

    @Column(length = 100)
    private String numeroLivro;

    @Column(length = 100)
    private String numeroRegCartorio;

    private Short sexo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEPENDENTE_ESOC")
    private EsocTipoDependente tipoDependenteEsoc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CartorioRegistro getCartorioRegistro() {
        return cartorioRegistro;
    }

    public void setCartorioRegistro(CartorioRegistro cartorioRegistro) {
        this.cartorioRegistro = cartorioRegistro;
    }

    public Cidade getCidadeNascimento() {
        return cidadeNascimento;
    }

    public void setCidadeNascimento(Cidade cidadeNascimento) {
        this.cidadeNascimento = cidadeNascimento;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * The persistence provider manages this version value, so setting it by hand on a managed
     * entity makes the next update compare against a stale value and fail.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataBaixa() {
        return dataBaixa;
    }

    public void setDataBaixa(Date dataBaixa) {
        this.dataBaixa = dataBaixa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public Date getDateEntregaCertidao() {
        return dateEntregaCertidao;
    }

    public void setDateEntregaCertidao(Date dateEntregaCertidao) {
        this.dateEntregaCertidao = dateEntregaCertidao;
    }

    public Short getEntregaDocumetos() {
        return entregaDocumetos;
    }

    public void setEntregaDocumetos(Short entregaDocumetos) {
        this.entregaDocumetos = entregaDocumetos;
    }

    public Short getFilhoInvalido() {
        return filhoInvalido;
    }

    public void setFilhoInvalido(Short filhoInvalido) {
        this.filhoInvalido = filhoInvalido;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getNomeFilho() {
        return nomeFilho;
    }

    public void setNomeFilho(String nomeFilho) {
        this.nomeFilho = nomeFilho;
    }

    public String getNumeroFicha() {
        return numeroFicha;
    }

    public void setNumeroFicha(String numeroFicha) {
        this.numeroFicha = numeroFicha;
    }

    public String getNumeroLivro() {
        return numeroLivro;
    }

    public void setNumeroLivro(String numeroLivro) {
        this.numeroLivro = numeroLivro;
    }

    public String getNumeroRegCartorio() {
        return numeroRegCartorio;
    }

    public void setNumeroRegCartorio(String numeroRegCartorio) {
        this.numeroRegCartorio = numeroRegCartorio;
    }

    public Short getSexo() {
        return sexo;
    }

    public void setSexo(Short sexo) {
        this.sexo = sexo;
    }

    public EsocTipoDependente getTipoDependenteEsoc() {
        return tipoDependenteEsoc;
    }

    public void setTipoDependenteEsoc(EsocTipoDependente tipoDependenteEsoc) {
        this.tipoDependenteEsoc = tipoDependenteEsoc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes any comparison false except against the same reference, so two unsaved
        // records are never equal.
        if (!(obj instanceof FilhoSalFamiliaColab) || identificador == null) {
            return false;
        }
        return identificador.equals(((FilhoSalFamiliaColab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id, so the hash changes when the id is assigned at
        // persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, for example "3", or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
