/*
 * Maps a subdivision of an OrdemServicoProdSobEnc with a barcode, closing and forecast dates,
 * planned hours, an order number, and lazy links to a FaseProdutiva and an ItemFormulacaoFases. It
 * owns three cascading child lists, one of production needs and two of occupation forecasts, which
 * are saved, merged and deleted along with it. An extra list of events lives only in memory.
 * Equality and hashing use the generated identifier, and the description is its text form.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "SUBDIVISAO_OS_PROD_SOB_ENC")
public class SubdivisaoOSProdSobEnc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SUBDIVISAO_OS_PROD_SOB_ENC")
    @SequenceGenerator(name = "GEN_SUBDIVISAO_OS_PROD_SOB_ENC", sequenceName = "GEN_SUBDIVISAO_OS_PROD_SOB_ENC", allocationSize = 1)
    @Column(name = "ID_SUBDIVISAO_OS_PROD_SOB_ENC")
    private Long identificador;

    /**
     * Length 100 bounds what the column accepts; nothing here checks the value before it reaches
     * the database.
     */
    @Column(length = 100)
    private String codigoBarras;

    /**
     * This and the forecast closing date are DATE columns, so only the day is stored and any time
     * part is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @Temporal(TemporalType.DATE)
    private Date dataPrevFechamento;

    /**
     * As a LOB the description has no length set here and may be long; toString returns it whole.
     */
    @Lob
    private String descricao;

    /**
     * Transient, so the provider never reads or writes it. It is null after loading, and whatever
     * a caller puts in it is lost when the entity is reloaded. The list is raw, so its element
     * type is not checked.
     */
    @Transient
    private List eventosOsProdEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FASE_PRODUTIVA")
    private FaseProdutiva faseProdutiva;

    private Double horasPrevistas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_FORMULACAO_FASES")
    private ItemFormulacaoFases itemFormulacaoFases;

    /**
     * The child's subdivisaoOSProdSobEnc reference owns the link. Because of orphanRemoval,
     * removing an item from this list deletes its row.
     */
    @OneToMany(mappedBy = "subdivisaoOSProdSobEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NecessidadeProducao> necessidadeProducao = new ArrayList<>();

    private Short nrOrdem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVICO_PROD_SOB_ENC")
    private OrdemServicoProdSobEnc ordemServicoProdSobEnc;

    /**
     * Both occupation lists are mapped by a field named subdivisaoOsSobEnc in their own entity
     * types. Each child must point to this object before saving, or the foreign key is not
     * written.
     */
    @OneToMany(mappedBy = "subdivisaoOsSobEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PrevOcupCelulaProdutiva> prevOcupCelProdutiva = new ArrayList<>();

    @OneToMany(mappedBy = "subdivisaoOsSobEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PrevOcupTipoRecurso> prevOcupTipoRecursos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Date getDataPrevFechamento() {
        return dataPrevFechamento;
    }

    public void setDataPrevFechamento(Date dataPrevFechamento) {
        this.dataPrevFechamento = dataPrevFechamento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List getEventosOsProdEnc() {
        return eventosOsProdEnc;
    }

    public void setEventosOsProdEnc(List eventosOsProdEnc) {
        this.eventosOsProdEnc = eventosOsProdEnc;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public Double getHorasPrevistas() {
        return horasPrevistas;
    }

    public void setHorasPrevistas(Double horasPrevistas) {
        this.horasPrevistas = horasPrevistas;
    }

    public ItemFormulacaoFases getItemFormulacaoFases() {
        return itemFormulacaoFases;
    }

    public void setItemFormulacaoFases(ItemFormulacaoFases itemFormulacaoFases) {
        this.itemFormulacaoFases = itemFormulacaoFases;
    }

    public List<NecessidadeProducao> getNecessidadeProducao() {
        return necessidadeProducao;
    }

    public void setNecessidadeProducao(List<NecessidadeProducao> necessidadeProducao) {
        this.necessidadeProducao = necessidadeProducao;
    }

    public Short getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(Short nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    public OrdemServicoProdSobEnc getOrdemServicoProdSobEnc() {
        return ordemServicoProdSobEnc;
    }

    public void setOrdemServicoProdSobEnc(OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        this.ordemServicoProdSobEnc = ordemServicoProdSobEnc;
    }

    public List<PrevOcupCelulaProdutiva> getPrevOcupCelProdutiva() {
        return prevOcupCelProdutiva;
    }

    public void setPrevOcupCelProdutiva(List<PrevOcupCelulaProdutiva> prevOcupCelProdutiva) {
        this.prevOcupCelProdutiva = prevOcupCelProdutiva;
    }

    public List<PrevOcupTipoRecurso> getPrevOcupTipoRecursos() {
        return prevOcupTipoRecursos;
    }

    public void setPrevOcupTipoRecursos(List<PrevOcupTipoRecurso> prevOcupTipoRecursos) {
        this.prevOcupTipoRecursos = prevOcupTipoRecursos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances equal only themselves. The other side is read through
        // getIdentificador, so a subclass instance that passes instanceof still compares by its
        // identifier.
        if (!(obj instanceof SubdivisaoOSProdSobEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((SubdivisaoOSProdSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null identifier, so the hash changes when the row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the whole LOB text, which may be long or null.
        return descricao;
    }
}
