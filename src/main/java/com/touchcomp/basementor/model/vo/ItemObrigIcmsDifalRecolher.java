/*
 * Maps one item of an ObrigICMSDifalRecolher to ITEM_OBRIG_ICMS_DIFAL_RECOL. An item is an amount
 * with a due date, a period, a reference month and collection codes. It is linked lazily to an
 * ApuracaoIcmsDifalOrigemDestinoUF, a CodigoReceitaObrigacaoFiscal, a ProcessoFiscal and a Titulo.
 * No reference cascades, so each linked record must be saved on its own. Equality and hashing use
 * identificador, while the text form comes from titulo.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_OBRIG_ICMS_DIFAL_RECOL")
public class ItemObrigIcmsDifalRecolher implements InterfaceVO, Serializable {

    /**
     * The sequence GEN_ITEM_OBRIG_ICMS_DIFAL_RECOL supplies one id per insert because
     * allocationSize is 1. The id is null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_OBRIG_ICMS_DIFAL_RECOL")
    @SequenceGenerator(name = "GEN_ITEM_OBRIG_ICMS_DIFAL_RECOL", sequenceName = "GEN_ITEM_OBRIG_ICMS_DIFAL_RECOL", allocationSize = 1)
    @Column(name = "ID_ITEM_OBRIG_ICMS_DIFAL_RECOL")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APUR_ICMS_DIFA_ORIG_DESTI_UF")
    private ApuracaoIcmsDifalOrigemDestinoUF apuracaoIcmsDifalOrigemDestinoUF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CODIGO_RECEITA_OBRIG_FISCAL")
    private CodigoReceitaObrigacaoFiscal codigoReceitaObrigacaoFiscal;

    @Column(length = 100)
    private String codigoRecolhimento;

    /**
     * With the DATE temporal type, only the calendar date is stored, and any time of day in the
     * Date is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @Column(length = 250)
    private String descricaoComp;

    /**
     * gerado starts at 0 rather than null, so a new item is persisted with 0 unless the setter
     * changes it. ItemObrigIcmsRecolher has no such default.
     */
    private Short gerado = 0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBRI_ICMS_DIFAL_RECOLHER")
    private ObrigICMSDifalRecolher obriIcmsDifalRecolher;

    /**
     * periodo is a DATE like dataVencimento, while mesReferencia is free text of up to 100
     * characters. This class does not keep them consistent.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROCESSO_FISCAL")
    private ProcessoFiscal processoFiscal;

    /**
     * toString reads this lazy reference, so printing an item may need the titulo to be loadable.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    private Double valor;

    @Column(length = 100)
    private String mesReferencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoIcmsDifalOrigemDestinoUF getApuracaoIcmsDifalOrigemDestinoUF() {
        return apuracaoIcmsDifalOrigemDestinoUF;
    }

    public void setApuracaoIcmsDifalOrigemDestinoUF(ApuracaoIcmsDifalOrigemDestinoUF apuracaoIcmsDifalOrigemDestinoUF) {
        this.apuracaoIcmsDifalOrigemDestinoUF = apuracaoIcmsDifalOrigemDestinoUF;
    }

    public CodigoReceitaObrigacaoFiscal getCodigoReceitaObrigacaoFiscal() {
        return codigoReceitaObrigacaoFiscal;
    }

    public void setCodigoReceitaObrigacaoFiscal(CodigoReceitaObrigacaoFiscal codigoReceitaObrigacaoFiscal) {
        this.codigoReceitaObrigacaoFiscal = codigoReceitaObrigacaoFiscal;
    }

    public String getCodigoRecolhimento() {
        return codigoRecolhimento;
    }

    public void setCodigoRecolhimento(String codigoRecolhimento) {
        this.codigoRecolhimento = codigoRecolhimento;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public String getDescricaoComp() {
        return descricaoComp;
    }

    public void setDescricaoComp(String descricaoComp) {
        this.descricaoComp = descricaoComp;
    }

    public Short getGerado() {
        return gerado;
    }

    public void setGerado(Short gerado) {
        this.gerado = gerado;
    }

    public ObrigICMSDifalRecolher getObriIcmsDifalRecolher() {
        return obriIcmsDifalRecolher;
    }

    public void setObriIcmsDifalRecolher(ObrigICMSDifalRecolher obriIcmsDifalRecolher) {
        this.obriIcmsDifalRecolher = obriIcmsDifalRecolher;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public ProcessoFiscal getProcessoFiscal() {
        return processoFiscal;
    }

    public void setProcessoFiscal(ProcessoFiscal processoFiscal) {
        this.processoFiscal = processoFiscal;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getMesReferencia() {
        return mesReferencia;
    }

    public void setMesReferencia(String mesReferencia) {
        this.mesReferencia = mesReferencia;
    }

    /**
     * Returns true for the same instance. Otherwise it is true only for another
     * ItemObrigIcmsDifalRecolher whose non-null identificador is equal, so an unsaved item never
     * equals a different instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemObrigIcmsDifalRecolher) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemObrigIcmsDifalRecolher) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the item is unsaved and becomes the Long hash of the id after the first
     * save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Delegates to the titulo's own toString, and yields "null" when there is no titulo. Two
     * different items that share one titulo print the same text.
     */
    @Override
    public String toString() {
        return String.valueOf(titulo);
    }
}
