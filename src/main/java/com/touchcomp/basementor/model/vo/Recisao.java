/*
 * Maps a RECISAO row for a Colaborador of an Empresa, linked to a CadastroRecisao. It holds notice
 * and payment dates, day and avos counts, bases and values named for INSS, IRRF, FGTS and GRRF,
 * and three owned child lists. ItemMovimentoRescisao rows point back through their recisao field,
 * while MediaRecisaoColaborador and Rubricas2299 rows are tied by an ID_RECISAO column that this
 * side writes. All three lists cascade and delete rows taken out of them. A @Version timestamp
 * checks concurrent updates. Equality and hashing follow the generated identificador, but toString
 * shows descricao.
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
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name = "RECISAO")
public class Recisao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RECISAO")
    @SequenceGenerator(name = "GEN_RECISAO", sequenceName = "GEN_RECISAO", allocationSize = 1)
    @Column(name = "ID_RECISAO")
    private Long identificador;

    /**
     * A Short wrapper flag, stored as NULL when unset. This class gives its values no meaning.
     */
    private Short avisoIndenizado;

    /**
     * This base and the two below are Double wrappers, so null means not stored rather than 0.0.
     * Arithmetic on a null value throws NullPointerException when it is unboxed.
     */
    private Double bcInss;

    private Double bcInss13;

    private Double bcInssFerias;

    /**
     * Lazy foreign key in ID_CADASTRO_RECISAO, not cascaded, so the referenced row must already
     * exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CADASTRO_RECISAO")
    private CadastroRecisao cadastroRecisao;

    /**
     * Stored in ID_COLABORADOR and loaded lazily. Reading it needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * A Short flag, like recisaoComplementar. It is only stored here, with no rule tying the two
     * together.
     */
    private Short complementarComDissidio;

    /**
     * Each TemporalType.DATE field here keeps only the day. A value set at 15:30 is read back with
     * no time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAfastamento;

    /**
     * Set by the provider on each update. A save based on an older timestamp is rejected instead
     * of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    private Date dataDemissao;

    @Temporal(TemporalType.DATE)
    private Date dataFimAviso;

    @Temporal(TemporalType.DATE)
    private Date dataInicioAviso;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * Up to 250 characters, and also the text returned by toString.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * A whole number of days, while the day counts further down (diasUteis, nrDiasTrabalhados and
     * the others) are Double and can hold fractions.
     */
    private Integer diasAviso;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The item's recisao field owns the foreign key. An item added without setting it to this
     * object is saved unlinked. Removed items are deleted.
     */
    @OneToMany(mappedBy = "recisao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemMovimentoRescisao> itemRescisao = new ArrayList<>();

    private Double maiorSalario;

    /**
     * The list is raw, so targetEntity tells the provider the element type. The compiler does not
     * check what is added, and readers get Object elements that must be cast.
     */
    @OneToMany(targetEntity = MediaRecisaoColaborador.class, cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_RECISAO")
    private List mediaRecisao = new ArrayList();

    private Double mediasFeriasVencidas;

    /**
     * nrAvosDec and nrAvosFerias are Double, so fractional counts are kept as given, without
     * rounding.
     */
    private Double nrAvosDec;

    private Double nrAvosFerias;

    private Integer nrRecibo;

    /**
     * A percentage stored as a plain Double. This class does not fix whether ten percent is held
     * as 10 or 0.10.
     */
    private Double percPensao;

    private Short recisaoComplementar;

    @Column(length = 100)
    private String reposicaoVaga;

    /**
     * A one-way mapping. The provider writes ID_RECISAO into each Rubricas2299 row from this list,
     * with no back reference needed, and deletes rubricas removed from it.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_RECISAO")
    private List<Rubricas2299> rubricas = new ArrayList<>();

    private Short tipoContrato;

    private Double vlrDescontos;

    private Double vlrFgtsMesAnterior;

    private Double vlrGrrfIndenizado;

    private Double vlrGrrfsalario;

    private Double vlrInss;

    private Double vlrInss13;

    private Double vlrIrrf13;

    private Double vlrIrrfFerias;

    private Double vlrIrrfFeriasGozadas;

    private Double vlrLiquido;

    private Double vlrSaldoFgts;

    private Double vrlIrrf;

    /**
     * Keeps date and time, unlike the other date fields here, which keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Date only, like the notice and payment dates.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimentoGrrf;

    /**
     * The Double day counts from here to nrDiasferiados are stored as given. None is derived from
     * the others in this class.
     */
    private Double diasUteis;

    private Double nrDescontoDSR;

    private Double nrDiasFolgas;

    private Double nrDiasTrabalhados;

    private Double nrDiasferiados;

    /**
     * Text of up to 100 characters.
     */
    @Column(length = 100)
    private String pagamentoBancoHoras;

    /**
     * A Double wrapper, with null distinct from 0.0. This class computes nothing from it.
     */
    private Double vlrMultaQuarentaPorCento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAvisoIndenizado() {
        return avisoIndenizado;
    }

    public void setAvisoIndenizado(Short avisoIndenizado) {
        this.avisoIndenizado = avisoIndenizado;
    }

    public Double getBcInss() {
        return bcInss;
    }

    public void setBcInss(Double bcInss) {
        this.bcInss = bcInss;
    }

    public Double getBcInss13() {
        return bcInss13;
    }

    public void setBcInss13(Double bcInss13) {
        this.bcInss13 = bcInss13;
    }

    public Double getBcInssFerias() {
        return bcInssFerias;
    }

    public void setBcInssFerias(Double bcInssFerias) {
        this.bcInssFerias = bcInssFerias;
    }

    public CadastroRecisao getCadastroRecisao() {
        return cadastroRecisao;
    }

    public void setCadastroRecisao(CadastroRecisao cadastroRecisao) {
        this.cadastroRecisao = cadastroRecisao;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Short getComplementarComDissidio() {
        return complementarComDissidio;
    }

    public void setComplementarComDissidio(Short complementarComDissidio) {
        this.complementarComDissidio = complementarComDissidio;
    }

    public Date getDataAfastamento() {
        return dataAfastamento;
    }

    public void setDataAfastamento(Date dataAfastamento) {
        this.dataAfastamento = dataAfastamento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataDemissao() {
        return dataDemissao;
    }

    public void setDataDemissao(Date dataDemissao) {
        this.dataDemissao = dataDemissao;
    }

    public Date getDataFimAviso() {
        return dataFimAviso;
    }

    public void setDataFimAviso(Date dataFimAviso) {
        this.dataFimAviso = dataFimAviso;
    }

    public Date getDataInicioAviso() {
        return dataInicioAviso;
    }

    public void setDataInicioAviso(Date dataInicioAviso) {
        this.dataInicioAviso = dataInicioAviso;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getDiasAviso() {
        return diasAviso;
    }

    public void setDiasAviso(Integer diasAviso) {
        this.diasAviso = diasAviso;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemMovimentoRescisao> getItemRescisao() {
        return itemRescisao;
    }

    public void setItemRescisao(List<ItemMovimentoRescisao> itemRescisao) {
        this.itemRescisao = itemRescisao;
    }

    public Double getMaiorSalario() {
        return maiorSalario;
    }

    public void setMaiorSalario(Double maiorSalario) {
        this.maiorSalario = maiorSalario;
    }

    /**
     * Returns the raw list itself, so changes made through it are what the cascade and orphan
     * removal act on.
     */
    public List getMediaRecisao() {
        return mediaRecisao;
    }

    /**
     * Replaces the reference with no copy and no type check of the elements.
     */
    public void setMediaRecisao(List mediaRecisao) {
        this.mediaRecisao = mediaRecisao;
    }

    public Double getMediasFeriasVencidas() {
        return mediasFeriasVencidas;
    }

    public void setMediasFeriasVencidas(Double mediasFeriasVencidas) {
        this.mediasFeriasVencidas = mediasFeriasVencidas;
    }

    public Double getNrAvosDec() {
        return nrAvosDec;
    }

    public void setNrAvosDec(Double nrAvosDec) {
        this.nrAvosDec = nrAvosDec;
    }

    public Double getNrAvosFerias() {
        return nrAvosFerias;
    }

    public void setNrAvosFerias(Double nrAvosFerias) {
        this.nrAvosFerias = nrAvosFerias;
    }

    public Integer getNrRecibo() {
        return nrRecibo;
    }

    public void setNrRecibo(Integer nrRecibo) {
        this.nrRecibo = nrRecibo;
    }

    public Double getPercPensao() {
        return percPensao;
    }

    public void setPercPensao(Double percPensao) {
        this.percPensao = percPensao;
    }

    public Short getRecisaoComplementar() {
        return recisaoComplementar;
    }

    public void setRecisaoComplementar(Short recisaoComplementar) {
        this.recisaoComplementar = recisaoComplementar;
    }

    public String getReposicaoVaga() {
        return reposicaoVaga;
    }

    public void setReposicaoVaga(String reposicaoVaga) {
        this.reposicaoVaga = reposicaoVaga;
    }

    public List<Rubricas2299> getRubricas() {
        return rubricas;
    }

    public void setRubricas(List<Rubricas2299> rubricas) {
        this.rubricas = rubricas;
    }

    public Short getTipoContrato() {
        return tipoContrato;
    }

    public void setTipoContrato(Short tipoContrato) {
        this.tipoContrato = tipoContrato;
    }

    public Double getVlrDescontos() {
        return vlrDescontos;
    }

    public void setVlrDescontos(Double vlrDescontos) {
        this.vlrDescontos = vlrDescontos;
    }

    public Double getVlrFgtsMesAnterior() {
        return vlrFgtsMesAnterior;
    }

    public void setVlrFgtsMesAnterior(Double vlrFgtsMesAnterior) {
        this.vlrFgtsMesAnterior = vlrFgtsMesAnterior;
    }

    public Double getVlrGrrfIndenizado() {
        return vlrGrrfIndenizado;
    }

    public void setVlrGrrfIndenizado(Double vlrGrrfIndenizado) {
        this.vlrGrrfIndenizado = vlrGrrfIndenizado;
    }

    public Double getVlrGrrfsalario() {
        return vlrGrrfsalario;
    }

    public void setVlrGrrfsalario(Double vlrGrrfsalario) {
        this.vlrGrrfsalario = vlrGrrfsalario;
    }

    public Double getVlrInss() {
        return vlrInss;
    }

    public void setVlrInss(Double vlrInss) {
        this.vlrInss = vlrInss;
    }

    public Double getVlrInss13() {
        return vlrInss13;
    }

    public void setVlrInss13(Double vlrInss13) {
        this.vlrInss13 = vlrInss13;
    }

    public Double getVlrIrrf13() {
        return vlrIrrf13;
    }

    public void setVlrIrrf13(Double vlrIrrf13) {
        this.vlrIrrf13 = vlrIrrf13;
    }

    public Double getVlrIrrfFerias() {
        return vlrIrrfFerias;
    }

    public void setVlrIrrfFerias(Double vlrIrrfFerias) {
        this.vlrIrrfFerias = vlrIrrfFerias;
    }

    public Double getVlrIrrfFeriasGozadas() {
        return vlrIrrfFeriasGozadas;
    }

    public void setVlrIrrfFeriasGozadas(Double vlrIrrfFeriasGozadas) {
        this.vlrIrrfFeriasGozadas = vlrIrrfFeriasGozadas;
    }

    public Double getVlrLiquido() {
        return vlrLiquido;
    }

    public void setVlrLiquido(Double vlrLiquido) {
        this.vlrLiquido = vlrLiquido;
    }

    public Double getVlrSaldoFgts() {
        return vlrSaldoFgts;
    }

    public void setVlrSaldoFgts(Double vlrSaldoFgts) {
        this.vlrSaldoFgts = vlrSaldoFgts;
    }

    public Double getVrlIrrf() {
        return vrlIrrf;
    }

    public void setVrlIrrf(Double vrlIrrf) {
        this.vrlIrrf = vrlIrrf;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataVencimentoGrrf() {
        return dataVencimentoGrrf;
    }

    public void setDataVencimentoGrrf(Date dataVencimentoGrrf) {
        this.dataVencimentoGrrf = dataVencimentoGrrf;
    }

    public Double getDiasUteis() {
        return diasUteis;
    }

    public void setDiasUteis(Double diasUteis) {
        this.diasUteis = diasUteis;
    }

    public Double getNrDescontoDSR() {
        return nrDescontoDSR;
    }

    public void setNrDescontoDSR(Double nrDescontoDSR) {
        this.nrDescontoDSR = nrDescontoDSR;
    }

    public Double getNrDiasFolgas() {
        return nrDiasFolgas;
    }

    public void setNrDiasFolgas(Double nrDiasFolgas) {
        this.nrDiasFolgas = nrDiasFolgas;
    }

    public Double getNrDiasTrabalhados() {
        return nrDiasTrabalhados;
    }

    public void setNrDiasTrabalhados(Double nrDiasTrabalhados) {
        this.nrDiasTrabalhados = nrDiasTrabalhados;
    }

    public Double getNrDiasferiados() {
        return nrDiasferiados;
    }

    public void setNrDiasferiados(Double nrDiasferiados) {
        this.nrDiasferiados = nrDiasferiados;
    }

    public String getPagamentoBancoHoras() {
        return pagamentoBancoHoras;
    }

    public void setPagamentoBancoHoras(String pagamentoBancoHoras) {
        this.pagamentoBancoHoras = pagamentoBancoHoras;
    }

    public Double getVlrMultaQuarentaPorCento() {
        return vlrMultaQuarentaPorCento;
    }

    public void setVlrMultaQuarentaPorCento(Double vlrMultaQuarentaPorCento) {
        this.vlrMultaQuarentaPorCento = vlrMultaQuarentaPorCento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null identificador, this instance equals only itself, so two unsaved rescisões
        // never match.
        if (!(obj instanceof Recisao) || identificador == null) {
            return false;
        }
        return identificador.equals(((Recisao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as stored, so the result is null when unset, and different rows with
        // the same description print the same text.
        return descricao;
    }
}
