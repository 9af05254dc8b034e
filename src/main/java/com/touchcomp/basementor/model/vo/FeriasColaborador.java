/*
 * Maps one FERIAS_COLABORADOR row: dates, day counts, tax bases, rates and totals, together with
 * the child rows behind them. Three collections are owned through a back-reference on the child
 * with cascade ALL and orphan removal, while mediaFeriasColaborador and rubricasFerias are mapped
 * one-way by a join column on the child table, and only rubricasFerias removes orphans. Saving or
 * updating an instance through a Hibernate session also saves the linked PeriodoAqFeriasColab and
 * PeriodoFerias. No value is computed here: callers set every figure, and equality and hashing
 * follow the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import java.io.Serializable;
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

@Entity
@Table(name = "FERIAS_COLABORADOR")
public class FeriasColaborador implements InterfaceVO, Serializable, InterfaceVOEsocial {

    /**
     * allocationSize 1 makes each insert fetch a single value from GEN_FERIAS_COLABORADOR.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FERIAS_COLABORADOR")
    @SequenceGenerator(name = "GEN_FERIAS_COLABORADOR", sequenceName = "GEN_FERIAS_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_FERIAS_COLABORADOR")
    private Long identificador;

    /**
     * Rates and bases are Double with no range check; null means not set and stays distinct from
     * zero.
     */
    private Double aliqInssFerias;

    private Double aliqIrrfFerias;

    private Double avosDec;

    private Double bcInssFerias;

    private Double bcIrrfFerias;

    /**
     * DATE type drops the time of day; this holds for every Date field of this class.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAbonoPecFinal;

    @Temporal(TemporalType.DATE)
    private Date dataAbonoPecInicial;

    @Temporal(TemporalType.DATE)
    private Date dataAviso;

    @Temporal(TemporalType.DATE)
    private Date dataGozoFinal;

    @Temporal(TemporalType.DATE)
    private Date dataGozoInicial;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    @Temporal(TemporalType.DATE)
    private Date dataRetorno;

    /**
     * Short flag stored as given; nothing in this class reads it when any amount is set.
     */
    private Short descartarUmTercoFerias;

    private Double diasDireitoFerias;

    /**
     * Unlike the Double day counts, diasFaltosos is a Long and diaslicencaRemunerada an Integer,
     * so they hold whole numbers only.
     */
    private Long diasFaltosos;

    private Double diasGozoFerias;

    private Double diasJaGozadosFerias;

    private Integer diaslicencaRemunerada;

    /**
     * Each item's ferias field writes the foreign key, so set it to this instance before flush; an
     * item removed from the list has its row deleted.
     */
    @OneToMany(mappedBy = "ferias", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemMovimentoFerias> itemMovimentoFerias = new ArrayList<>();

    private Double maiorSalario;

    private Double media13ferias;

    /**
     * One-way mapping: the ID_FERIAS_COLABORADOR_MEDIA_FER column lives on the child table and is
     * written from this list; without orphanRemoval, an entry removed here loses only its link and
     * its row stays.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_FERIAS_COLABORADOR_MEDIA_FER")
    private List<MediaFeriasColaborador> mediaFeriasColaborador = new ArrayList<>();

    private Short nrDepIrrf;

    /**
     * Hibernate SAVE_UPDATE cascade: saving or updating this entity through the Hibernate session
     * also saves or updates the referenced PeriodoAqFeriasColab, including a new one not yet
     * persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_PERIODO_AQ_FERIAS_COLAB")
    private PeriodoAqFeriasColab periodoAqFeriasColab;

    /**
     * Same SAVE_UPDATE cascade as the field above, for the PeriodoFerias joined on
     * ID_PERIODO_FERIAS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_PERIODO_FERIAS")
    private PeriodoFerias periodoFerias;

    /**
     * Starts at 0 on a new instance, so an unset flag is stored as 0 rather than null; loading a
     * row replaces it with the stored value.
     */
    private Short pgtAdiant13Sal = 0;

    /**
     * Each pre-event's feriasColaborador field holds the foreign key; cascade ALL saves and
     * deletes them with this record, and one removed from the list is deleted.
     */
    @OneToMany(mappedBy = "feriasColaborador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

    /**
     * One-way with orphan removal: the ID_FERIAS_COLABORADOR column is on the RubricasFerias
     * table, and an entry dropped from the list is deleted, not just unlinked.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_FERIAS_COLABORADOR")
    private List<RubricasFerias> rubricasFerias = new ArrayList<>();

    private Double salarioNominal;

    /**
     * Lazy link on ID_TIPO_FERIAS with no cascade, so the referenced TipoFerias must already be
     * persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_FERIAS")
    private TipoFerias tipoFerias;

    /**
     * Stored totals, not summed here from rubricasFerias or itemMovimentoFerias, so callers keep
     * them in step with those lists.
     */
    private Double totalDescontos;

    private Double totalProventos;

    private Double vlrLiquidoAddDec;

    private Double vrInssFerias;

    private Double vrIrrfFerias;

    /**
     * Not derived from totalProventos and totalDescontos in this class; set it together with them.
     */
    private Double vrLiquidoFerias;

    /**
     * Each base row's ferias field writes the foreign key; rows are saved, deleted and
     * orphan-removed along with this record.
     */
    @OneToMany(mappedBy = "ferias", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<BaseInssEscalonada> baseInssEscalonada = new ArrayList<>();

    /**
     * Lazy link on ID_CENTRO_CUSTO; read its fields only inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @Temporal(TemporalType.DATE)
    private Date dataAvisoAbono;

    private Short inssProvisionadoComSalario;

    private Short pgtFeriasDobro;

    /**
     * Column declared with length 100.
     */
    @Column(length = 100)
    private String valorFeriasPorExtenso;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliqInssFerias() {
        return aliqInssFerias;
    }

    public void setAliqInssFerias(Double aliqInssFerias) {
        this.aliqInssFerias = aliqInssFerias;
    }

    public Double getAliqIrrfFerias() {
        return aliqIrrfFerias;
    }

    public void setAliqIrrfFerias(Double aliqIrrfFerias) {
        this.aliqIrrfFerias = aliqIrrfFerias;
    }

    public Double getAvosDec() {
        return avosDec;
    }

    public void setAvosDec(Double avosDec) {
        this.avosDec = avosDec;
    }

    public Double getBcInssFerias() {
        return bcInssFerias;
    }

    public void setBcInssFerias(Double bcInssFerias) {
        this.bcInssFerias = bcInssFerias;
    }

    public Double getBcIrrfFerias() {
        return bcIrrfFerias;
    }

    public void setBcIrrfFerias(Double bcIrrfFerias) {
        this.bcIrrfFerias = bcIrrfFerias;
    }

    public Date getDataAbonoPecFinal() {
        return dataAbonoPecFinal;
    }

    public void setDataAbonoPecFinal(Date dataAbonoPecFinal) {
        this.dataAbonoPecFinal = dataAbonoPecFinal;
    }

    public Date getDataAbonoPecInicial() {
        return dataAbonoPecInicial;
    }

    public void setDataAbonoPecInicial(Date dataAbonoPecInicial) {
        this.dataAbonoPecInicial = dataAbonoPecInicial;
    }

    public Date getDataAviso() {
        return dataAviso;
    }

    public void setDataAviso(Date dataAviso) {
        this.dataAviso = dataAviso;
    }

    public Date getDataGozoFinal() {
        return dataGozoFinal;
    }

    public void setDataGozoFinal(Date dataGozoFinal) {
        this.dataGozoFinal = dataGozoFinal;
    }

    public Date getDataGozoInicial() {
        return dataGozoInicial;
    }

    public void setDataGozoInicial(Date dataGozoInicial) {
        this.dataGozoInicial = dataGozoInicial;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Date getDataRetorno() {
        return dataRetorno;
    }

    public void setDataRetorno(Date dataRetorno) {
        this.dataRetorno = dataRetorno;
    }

    public Short getDescartarUmTercoFerias() {
        return descartarUmTercoFerias;
    }

    public void setDescartarUmTercoFerias(Short descartarUmTercoFerias) {
        this.descartarUmTercoFerias = descartarUmTercoFerias;
    }

    public Double getDiasDireitoFerias() {
        return diasDireitoFerias;
    }

    public void setDiasDireitoFerias(Double diasDireitoFerias) {
        this.diasDireitoFerias = diasDireitoFerias;
    }

    public Long getDiasFaltosos() {
        return diasFaltosos;
    }

    public void setDiasFaltosos(Long diasFaltosos) {
        this.diasFaltosos = diasFaltosos;
    }

    public Double getDiasGozoFerias() {
        return diasGozoFerias;
    }

    public void setDiasGozoFerias(Double diasGozoFerias) {
        this.diasGozoFerias = diasGozoFerias;
    }

    public Double getDiasJaGozadosFerias() {
        return diasJaGozadosFerias;
    }

    public void setDiasJaGozadosFerias(Double diasJaGozadosFerias) {
        this.diasJaGozadosFerias = diasJaGozadosFerias;
    }

    public Integer getDiaslicencaRemunerada() {
        return diaslicencaRemunerada;
    }

    public void setDiaslicencaRemunerada(Integer diaslicencaRemunerada) {
        this.diaslicencaRemunerada = diaslicencaRemunerada;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it are what cascade and
     * orphan removal act on.
     */
    public List<ItemMovimentoFerias> getItemMovimentoFerias() {
        return itemMovimentoFerias;
    }

    /**
     * On a managed entity, Hibernate rejects a flush after an orphan-removal collection is swapped
     * for another list instance, so clearing and refilling the returned list is the usual way to
     * change it.
     */
    public void setItemMovimentoFerias(List<ItemMovimentoFerias> itemMovimentoFerias) {
        this.itemMovimentoFerias = itemMovimentoFerias;
    }

    public Double getMaiorSalario() {
        return maiorSalario;
    }

    public void setMaiorSalario(Double maiorSalario) {
        this.maiorSalario = maiorSalario;
    }

    public Double getMedia13ferias() {
        return media13ferias;
    }

    public void setMedia13ferias(Double media13ferias) {
        this.media13ferias = media13ferias;
    }

    /**
     * Live list; since this mapping has no orphan removal, removing an entry only clears its link
     * column on flush.
     */
    public List<MediaFeriasColaborador> getMediaFeriasColaborador() {
        return mediaFeriasColaborador;
    }

    public void setMediaFeriasColaborador(List<MediaFeriasColaborador> mediaFeriasColaborador) {
        this.mediaFeriasColaborador = mediaFeriasColaborador;
    }

    public Short getNrDepIrrf() {
        return nrDepIrrf;
    }

    public void setNrDepIrrf(Short nrDepIrrf) {
        this.nrDepIrrf = nrDepIrrf;
    }

    public PeriodoAqFeriasColab getPeriodoAqFeriasColab() {
        return periodoAqFeriasColab;
    }

    public void setPeriodoAqFeriasColab(PeriodoAqFeriasColab periodoAqFeriasColab) {
        this.periodoAqFeriasColab = periodoAqFeriasColab;
    }

    public PeriodoFerias getPeriodoFerias() {
        return periodoFerias;
    }

    public void setPeriodoFerias(PeriodoFerias periodoFerias) {
        this.periodoFerias = periodoFerias;
    }

    public Short getPgtAdiant13Sal() {
        return pgtAdiant13Sal;
    }

    public void setPgtAdiant13Sal(Short pgtAdiant13Sal) {
        this.pgtAdiant13Sal = pgtAdiant13Sal;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    /**
     * Live list; removing an entry deletes that RubricasFerias row on flush because of orphan
     * removal.
     */
    public List<RubricasFerias> getRubricasFerias() {
        return rubricasFerias;
    }

    public void setRubricasFerias(List<RubricasFerias> rubricasFerias) {
        this.rubricasFerias = rubricasFerias;
    }

    public Double getSalarioNominal() {
        return salarioNominal;
    }

    public void setSalarioNominal(Double salarioNominal) {
        this.salarioNominal = salarioNominal;
    }

    public TipoFerias getTipoFerias() {
        return tipoFerias;
    }

    public void setTipoFerias(TipoFerias tipoFerias) {
        this.tipoFerias = tipoFerias;
    }

    public Double getTotalDescontos() {
        return totalDescontos;
    }

    public void setTotalDescontos(Double totalDescontos) {
        this.totalDescontos = totalDescontos;
    }

    public Double getTotalProventos() {
        return totalProventos;
    }

    public void setTotalProventos(Double totalProventos) {
        this.totalProventos = totalProventos;
    }

    public Double getVlrLiquidoAddDec() {
        return vlrLiquidoAddDec;
    }

    public void setVlrLiquidoAddDec(Double vlrLiquidoAddDec) {
        this.vlrLiquidoAddDec = vlrLiquidoAddDec;
    }

    public Double getVrInssFerias() {
        return vrInssFerias;
    }

    public void setVrInssFerias(Double vrInssFerias) {
        this.vrInssFerias = vrInssFerias;
    }

    public Double getVrIrrfFerias() {
        return vrIrrfFerias;
    }

    public void setVrIrrfFerias(Double vrIrrfFerias) {
        this.vrIrrfFerias = vrIrrfFerias;
    }

    public Double getVrLiquidoFerias() {
        return vrLiquidoFerias;
    }

    public void setVrLiquidoFerias(Double vrLiquidoFerias) {
        this.vrLiquidoFerias = vrLiquidoFerias;
    }

    public List<BaseInssEscalonada> getBaseInssEscalonada() {
        return baseInssEscalonada;
    }

    public void setBaseInssEscalonada(List<BaseInssEscalonada> baseInssEscalonada) {
        this.baseInssEscalonada = baseInssEscalonada;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataAvisoAbono() {
        return dataAvisoAbono;
    }

    public void setDataAvisoAbono(Date dataAvisoAbono) {
        this.dataAvisoAbono = dataAvisoAbono;
    }

    public Short getInssProvisionadoComSalario() {
        return inssProvisionadoComSalario;
    }

    public void setInssProvisionadoComSalario(Short inssProvisionadoComSalario) {
        this.inssProvisionadoComSalario = inssProvisionadoComSalario;
    }

    public Short getPgtFeriasDobro() {
        return pgtFeriasDobro;
    }

    public void setPgtFeriasDobro(Short pgtFeriasDobro) {
        this.pgtFeriasDobro = pgtFeriasDobro;
    }

    public String getValorFeriasPorExtenso() {
        return valorFeriasPorExtenso;
    }

    public void setValorFeriasPorExtenso(String valorFeriasPorExtenso) {
        this.valorFeriasPorExtenso = valorFeriasPorExtenso;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false, so an unsaved record equals only itself; instanceof lets a lazy
        // proxy compare equal by id.
        if (!(obj instanceof FeriasColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((FeriasColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id, so the hash changes when the record is first
        // saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null before the first save.
        return String.valueOf(identificador);
    }
}
