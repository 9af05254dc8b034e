/*
 * Maps the GERACAO_ARQUIVO_GPS table as a record tied to one Empresa and one FechamentoPeriodo. It
 * picks a CodigoRecolhimentoGps, an IndicadorRecolhimentoFgts, a ModalidadeGeracaoGps, a
 * ModoParcelamentoGps and a TipoRecolhimentoPrevidencia, and adds several Short options and dates.
 * Plain getters and setters hold the state, with no logic between fields. Every reference is a
 * lazy many-to-one link without cascade, so each must point at a row that already exists. The id
 * comes from a sequence, a Timestamp version guards concurrent updates, and equality and hashing
 * rely on the id alone.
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
@Table(name = "GERACAO_ARQUIVO_GPS")
public class GeracaoArquivoGps implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GERACAO_ARQUIVO_GPS")
    @SequenceGenerator(name = "GEN_GERACAO_ARQUIVO_GPS", sequenceName = "GEN_GERACAO_ARQUIVO_GPS", allocationSize = 1)
    @Column(name = "ID_GERACAO_ARQUIVO_GPS")
    private Long identificador;

    private Short acertarFolhaInssComplementar;

    /**
     * With no cascade here or on the other many-to-one links, saving this record does not save the
     * referenced rows; they are fetched lazily when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CODIGO_RECOLHIMENTO")
    private CodigoRecolhimentoGps codigoRecolhimento;

    /**
     * The provider checks and advances this timestamp on every update, so an update from a stale
     * copy fails rather than overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * DATE keeps only the day, so a value at 14:30 on some day reads back at midnight of that day;
     * the same holds for dataRecolhimentoFgts and dataRecolhimentoPrevidencia.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBase;

    /**
     * Unlike the DATE fields, this one keeps the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataRecolhimentoFgts;

    @Temporal(TemporalType.DATE)
    private Date dataRecolhimentoPrevidencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO_PERIODO")
    private FechamentoPeriodo fechamentoPeriodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INDICADOR_RECOLHIMENTO_FGTS")
    private IndicadorRecolhimentoFgts indicadorRecolhimentoFgts;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODALIDADE_GPS")
    private ModalidadeGeracaoGps modalidadeGps;

    private Short mudancaCnae;

    private Short mudancaEndereco;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARCELAMENTO_GPS")
    private ModoParcelamentoGps parcelamentoGps;

    @Column(name = "POSSUI_COMPL_DECIMO_TERCEIRO")
    private Short possuiComplementoDecimoTerceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_RECOL_PREVIDENCIA")
    private TipoRecolhimentoPrevidencia tipoRecolhimentoPrevidencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAcertarFolhaInssComplementar() {
        return acertarFolhaInssComplementar;
    }

    public void setAcertarFolhaInssComplementar(Short acertarFolhaInssComplementar) {
        this.acertarFolhaInssComplementar = acertarFolhaInssComplementar;
    }

    public CodigoRecolhimentoGps getCodigoRecolhimento() {
        return codigoRecolhimento;
    }

    public void setCodigoRecolhimento(CodigoRecolhimentoGps codigoRecolhimento) {
        this.codigoRecolhimento = codigoRecolhimento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataBase() {
        return dataBase;
    }

    public void setDataBase(Date dataBase) {
        this.dataBase = dataBase;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataRecolhimentoFgts() {
        return dataRecolhimentoFgts;
    }

    public void setDataRecolhimentoFgts(Date dataRecolhimentoFgts) {
        this.dataRecolhimentoFgts = dataRecolhimentoFgts;
    }

    public Date getDataRecolhimentoPrevidencia() {
        return dataRecolhimentoPrevidencia;
    }

    public void setDataRecolhimentoPrevidencia(Date dataRecolhimentoPrevidencia) {
        this.dataRecolhimentoPrevidencia = dataRecolhimentoPrevidencia;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FechamentoPeriodo getFechamentoPeriodo() {
        return fechamentoPeriodo;
    }

    public void setFechamentoPeriodo(FechamentoPeriodo fechamentoPeriodo) {
        this.fechamentoPeriodo = fechamentoPeriodo;
    }

    public IndicadorRecolhimentoFgts getIndicadorRecolhimentoFgts() {
        return indicadorRecolhimentoFgts;
    }

    public void setIndicadorRecolhimentoFgts(IndicadorRecolhimentoFgts indicadorRecolhimentoFgts) {
        this.indicadorRecolhimentoFgts = indicadorRecolhimentoFgts;
    }

    public ModalidadeGeracaoGps getModalidadeGps() {
        return modalidadeGps;
    }

    public void setModalidadeGps(ModalidadeGeracaoGps modalidadeGps) {
        this.modalidadeGps = modalidadeGps;
    }

    public Short getMudancaCnae() {
        return mudancaCnae;
    }

    public void setMudancaCnae(Short mudancaCnae) {
        this.mudancaCnae = mudancaCnae;
    }

    public Short getMudancaEndereco() {
        return mudancaEndereco;
    }

    public void setMudancaEndereco(Short mudancaEndereco) {
        this.mudancaEndereco = mudancaEndereco;
    }

    public ModoParcelamentoGps getParcelamentoGps() {
        return parcelamentoGps;
    }

    public void setParcelamentoGps(ModoParcelamentoGps parcelamentoGps) {
        this.parcelamentoGps = parcelamentoGps;
    }

    public Short getPossuiComplementoDecimoTerceiro() {
        return possuiComplementoDecimoTerceiro;
    }

    public void setPossuiComplementoDecimoTerceiro(Short possuiComplementoDecimoTerceiro) {
        this.possuiComplementoDecimoTerceiro = possuiComplementoDecimoTerceiro;
    }

    public TipoRecolhimentoPrevidencia getTipoRecolhimentoPrevidencia() {
        return tipoRecolhimentoPrevidencia;
    }

    public void setTipoRecolhimentoPrevidencia(TipoRecolhimentoPrevidencia tipoRecolhimentoPrevidencia) {
        this.tipoRecolhimentoPrevidencia = tipoRecolhimentoPrevidencia;
    }

    /**
     * Identity comes first; then the result is false when this id is null, so an unsaved record
     * equals only itself; otherwise the ids decide, with 12 and 12 equal and 12 and 13 not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoArquivoGps) || identificador == null) {
            return false;
        }
        return identificador.equals(((GeracaoArquivoGps) obj).getIdentificador());
    }

    /**
     * Hashes the id and gives 0 while it is null, which stays consistent with equals because equal
     * records share an id; the hash changes once the id is assigned, so an instance held in a hash
     * set must not be saved for the first time while it is there.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
