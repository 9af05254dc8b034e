/*
 * Maps one row of EVENTO_OS_PROD_SOB_ENC: two day-only dates and a full timestamp, a numeric
 * horaEvento and a short tipoApontEvento. It also holds lazy links to a FaseProdutiva,
 * SubdivisaoOSProdSobEnc, TipoEvento, Empresa, ItemCompCustoEvtEnc, ItemEventoOsProdSobEnc and
 * Requisicao. It owns a list of ColaboradorEvtOsProdSobEnc rows that cascade with it, and those
 * rows hold the foreign key through their eventoOsProdSobEnc field. Equality, hashing and toString
 * all go through the sequence-generated identificador.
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
@Table(name = "EVENTO_OS_PROD_SOB_ENC")
public class EventoOsProdSobEnc implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one database sequence call per insert, with no preallocated block of
     * ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_OS_PROD_SOB_ENC")
    @SequenceGenerator(name = "GEN_EVENTO_OS_PROD_SOB_ENC", sequenceName = "GEN_EVENTO_OS_PROD_SOB_ENC", allocationSize = 1)
    @Column(name = "ID_EVENTO_OS_PROD_SOB_ENC")
    private Long identificador;

    /**
     * mappedBy gives the foreign key to each ColaboradorEvtOsProdSobEnc, so every added entry
     * needs its eventoOsProdSobEnc set to this event. Cascade ALL persists, merges and removes
     * entries with the event, and orphanRemoval deletes an entry dropped from the list. The list
     * starts empty, so a new event returns a list here rather than null unless the setter is given
     * null.
     */
    @OneToMany(mappedBy = "eventoOsProdSobEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ColaboradorEvtOsProdSobEnc> colaboradoresEvtProd = new ArrayList<>();

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day in the Date is dropped on
     * save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAbertura;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FASE_PRODUTIVA")
    private FaseProdutiva faseProdutiva;

    private Double horaEvento;

    /**
     * All to-one links are LAZY and none cascade, so the referenced rows must exist or be saved
     * separately before this event is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBDIVISAO_OS_PROD_SOB_ENC")
    private SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc;

    private Short tipoApontEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO")
    private TipoEvento tipoEvento;

    /**
     * Keeps the full date and time, unlike the two DATE columns above.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COMP_CUSTO_EVT_ENC")
    private ItemCompCustoEvtEnc itemCompCustoEvtEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_EVENTO_OS_PROD_SOB_ENC")
    private ItemEventoOsProdSobEnc itemEventoOsProdSobEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REQUISICAO")
    private Requisicao requisicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live list, so entries added or removed here are what cascade and orphan removal
     * act on.
     */
    public List<ColaboradorEvtOsProdSobEnc> getColaboradoresEvtProd() {
        return colaboradoresEvtProd;
    }

    public void setColaboradoresEvtProd(List<ColaboradorEvtOsProdSobEnc> colaboradoresEvtProd) {
        this.colaboradoresEvtProd = colaboradoresEvtProd;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public Double getHoraEvento() {
        return horaEvento;
    }

    public void setHoraEvento(Double horaEvento) {
        this.horaEvento = horaEvento;
    }

    public SubdivisaoOSProdSobEnc getSubdivisaoOSProdSobEnc() {
        return subdivisaoOSProdSobEnc;
    }

    public void setSubdivisaoOSProdSobEnc(SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc) {
        this.subdivisaoOSProdSobEnc = subdivisaoOSProdSobEnc;
    }

    public Short getTipoApontEvento() {
        return tipoApontEvento;
    }

    public void setTipoApontEvento(Short tipoApontEvento) {
        this.tipoApontEvento = tipoApontEvento;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ItemCompCustoEvtEnc getItemCompCustoEvtEnc() {
        return itemCompCustoEvtEnc;
    }

    public void setItemCompCustoEvtEnc(ItemCompCustoEvtEnc itemCompCustoEvtEnc) {
        this.itemCompCustoEvtEnc = itemCompCustoEvtEnc;
    }

    public ItemEventoOsProdSobEnc getItemEventoOsProdSobEnc() {
        return itemEventoOsProdSobEnc;
    }

    public void setItemEventoOsProdSobEnc(ItemEventoOsProdSobEnc itemEventoOsProdSobEnc) {
        this.itemEventoOsProdSobEnc = itemEventoOsProdSobEnc;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved event (null id) is equal only to itself. Two saved ones are equal when their
        // ids match, including a subclass instance whose id is read through its getter.
        if (!(obj instanceof EventoOsProdSobEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoOsProdSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is set, then it is the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for a new, unsaved event.
        return String.valueOf(identificador);
    }
}
