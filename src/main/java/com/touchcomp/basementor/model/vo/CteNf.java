/*
 * JPA entity for table CTE_NF that records one NF linked to a CT-e. It holds the NF's number,
 * serie, issue date, CFOP and document-model links, weights, quantities, ICMS and product totals,
 * and the owning Cte through ID_CTE. It owns a list of ItemProdNFCTeInf rows that are persisted,
 * merged and removed together with it. Setters only store, so totals such as vrTotal or
 * pesoTotalNf are never summed from the items. Equality rests on the database id, while toString
 * shows numero.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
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
@Table(name = "CTE_NF")
public class CteNf implements InterfaceVO, Serializable {

    /**
     * Primary key from sequence GEN_CTE_NF, one value per insert and null until then. Once set,
     * this is also the value that the item rows store in their ID_CTE_NF column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE_NF")
    @SequenceGenerator(name = "GEN_CTE_NF", sequenceName = "GEN_CTE_NF", allocationSize = 1)
    @Column(name = "ID_CTE_NF")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    /**
     * TemporalType.DATE keeps only the calendar day. A value set at 15:30 reads back as 00:00 of
     * the same day after a reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Unidirectional one-to-many: the join column ID_CTE_NF lives in the item table and is filled
     * from this row's id. Cascade ALL carries persist, merge and remove to the items, and
     * orphanRemoval deletes an item's row once the item leaves this list. The list starts empty
     * rather than null, so items can be added to a new instance straight away.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CTE_NF")
    private List<ItemProdNFCTeInf> itemProdNFCteInf = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * length 100 only sizes the column in a generated schema. JPA does not trim longer text here,
     * so the database decides what happens to it; the same holds for nrRomaneio, pinSuframa and
     * serie.
     */
    @Column(length = 100)
    private String nrPedido;

    @Column(length = 100)
    private String nrRomaneio;

    /**
     * toString also returns this number as the text of a CteNf.
     */
    private Long numero;

    /**
     * peso and pesoTotalNf are separate fields, and neither is derived from the other or from the
     * items' data.
     */
    private Double peso;

    private Double pesoTotalNf;

    @Column(length = 100)
    private String pinSuframa;

    private Double qtdTotalNF;

    private Double qtdTotalVolumesNf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REMETENTE_RETIRADA")
    private UnidadeFatTransporte remetenteRetirada;

    @Column(length = 100)
    private String serie;

    /**
     * ICMS bases and values are stored as given. Nothing here checks that vrIcms matches vrBcIcms
     * at any rate, or that vrTotal covers vrProdutos.
     */
    private Double vrBcIcms;

    private Double vrBcIcmsSt;

    private Double vrIcms;

    private Double vrIcmsSt;

    private Double vrProdutos;

    private Double vrTotal;

    /**
     * Lazy link to the owning Cte on ID_CTE. setCte only stores this reference and touches no
     * collection on the Cte side.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public List<ItemProdNFCTeInf> getItemProdNFCteInf() {
        return itemProdNFCteInf;
    }

    public void setItemProdNFCteInf(List<ItemProdNFCTeInf> itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public String getNrPedido() {
        return nrPedido;
    }

    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public String getNrRomaneio() {
        return nrRomaneio;
    }

    public void setNrRomaneio(String nrRomaneio) {
        this.nrRomaneio = nrRomaneio;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public Double getPesoTotalNf() {
        return pesoTotalNf;
    }

    public void setPesoTotalNf(Double pesoTotalNf) {
        this.pesoTotalNf = pesoTotalNf;
    }

    public String getPinSuframa() {
        return pinSuframa;
    }

    public void setPinSuframa(String pinSuframa) {
        this.pinSuframa = pinSuframa;
    }

    public Double getQtdTotalNF() {
        return qtdTotalNF;
    }

    public void setQtdTotalNF(Double qtdTotalNF) {
        this.qtdTotalNF = qtdTotalNF;
    }

    public Double getQtdTotalVolumesNf() {
        return qtdTotalVolumesNf;
    }

    public void setQtdTotalVolumesNf(Double qtdTotalVolumesNf) {
        this.qtdTotalVolumesNf = qtdTotalVolumesNf;
    }

    public UnidadeFatTransporte getRemetenteRetirada() {
        return remetenteRetirada;
    }

    public void setRemetenteRetirada(UnidadeFatTransporte remetenteRetirada) {
        this.remetenteRetirada = remetenteRetirada;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Double getVrBcIcms() {
        return vrBcIcms;
    }

    public void setVrBcIcms(Double vrBcIcms) {
        this.vrBcIcms = vrBcIcms;
    }

    public Double getVrBcIcmsSt() {
        return vrBcIcmsSt;
    }

    public void setVrBcIcmsSt(Double vrBcIcmsSt) {
        this.vrBcIcmsSt = vrBcIcmsSt;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsSt() {
        return vrIcmsSt;
    }

    public void setVrIcmsSt(Double vrIcmsSt) {
        this.vrIcmsSt = vrIcmsSt;
    }

    public Double getVrProdutos() {
        return vrProdutos;
    }

    public void setVrProdutos(Double vrProdutos) {
        this.vrProdutos = vrProdutos;
    }

    public Double getVrTotal() {
        return vrTotal;
    }

    public void setVrTotal(Double vrTotal) {
        this.vrTotal = vrTotal;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    /**
     * An unsaved instance equals only itself, and saved ones compare by id alone, never by numero
     * or serie. Two rows carrying the same number and serie therefore stay distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteNf) || identificador == null) {
            return false;
        }
        return identificador.equals(((CteNf) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the id is null and changes once the id is assigned. Keep unsaved
     * instances out of hash-based sets and maps until they are saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns numero, not the id, and the text "null" when numero is unset, so two different rows
     * with the same number print alike.
     */
    @Override
    public String toString() {
        return String.valueOf(numero);
    }
}
