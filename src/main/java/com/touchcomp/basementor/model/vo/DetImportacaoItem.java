/*
 * Maps a DET_IMPORTACAO_ITEM row attached to an ItemNotaImportacao: two dates, three text fields,
 * a tipoIntermedio code, a valorAFRMM amount, lazy references to two Pessoa records and a
 * ViaTransporteDetImportacaoItem, and a list of AdicoesImportacao children. The children share
 * this row's life cycle: they are saved and deleted with it, and a child dropped from the list is
 * deleted on the next flush. Equality, hashing and toString rely only on the sequence-generated
 * identificador.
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
@Table(name = "DET_IMPORTACAO_ITEM")
public class DetImportacaoItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DET_IMPORTACAO_ITEM")
    @SequenceGenerator(name = "GEN_DET_IMPORTACAO_ITEM", sequenceName = "GEN_DET_IMPORTACAO_ITEM", allocationSize = 1)
    @Column(name = "ID_DET_IMPORTACAO_ITEM")
    private Long identificador;

    /**
     * mappedBy means each AdicoesImportacao's detImportacaoItem field holds the foreign key, so a
     * child added to this list without that field pointing back here is stored unlinked. With
     * cascade ALL, persisting or removing this row does the same to every child in the list.
     */
    @OneToMany(mappedBy = "detImportacaoItem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AdicoesImportacao> adicoesImportacao = new ArrayList<>();

    /**
     * adquirenteEncomendante and exportador both reference Pessoa through different join columns,
     * so one Pessoa may fill both roles, and either may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ADQUIRENTE_ENCOMENDANTE")
    private Pessoa adquirenteEncomendante;

    /**
     * DATE temporal type, so both dates keep only the calendar day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataDesembaraco;

    @Temporal(TemporalType.DATE)
    private Date dataRegDocImp;

    /**
     * The fully qualified type here is the same Pessoa class used for adquirenteEncomendante.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXPORTADOR")
    private com.touchcomp.basementor.model.vo.Pessoa exportador;

    /**
     * localDesembaraco, numDocImportacao and ufDesembaraco are 100-character columns, and the
     * setters do not check length, so an overlong value fails only when the row is written.
     */
    @Column(length = 100)
    private String localDesembaraco;

    @Column(length = 100)
    private String numDocImportacao;

    /**
     * Nullable Short code whose values are not interpreted in this class.
     */
    private Short tipoIntermedio;

    @Column(length = 100)
    private String ufDesembaraco;

    /**
     * Nullable Double; unboxing an unset value throws NullPointerException.
     */
    private Double valorAFRMM;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VIA_TRANS_DET_IMPOR_ITEM")
    private ViaTransporteDetImportacaoItem viaTransporteDetImportacaoItem;

    /**
     * Lazy link to the ItemNotaImportacao this detail belongs to, which the mapping does not
     * require.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_IMPORTACAO")
    private ItemNotaImportacao itemNotaImportacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AdicoesImportacao> getAdicoesImportacao() {
        return adicoesImportacao;
    }

    public void setAdicoesImportacao(List<AdicoesImportacao> adicoesImportacao) {
        this.adicoesImportacao = adicoesImportacao;
    }

    public Pessoa getAdquirenteEncomendante() {
        return adquirenteEncomendante;
    }

    public void setAdquirenteEncomendante(Pessoa adquirenteEncomendante) {
        this.adquirenteEncomendante = adquirenteEncomendante;
    }

    public Date getDataDesembaraco() {
        return dataDesembaraco;
    }

    public void setDataDesembaraco(Date dataDesembaraco) {
        this.dataDesembaraco = dataDesembaraco;
    }

    public Date getDataRegDocImp() {
        return dataRegDocImp;
    }

    public void setDataRegDocImp(Date dataRegDocImp) {
        this.dataRegDocImp = dataRegDocImp;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getExportador() {
        return exportador;
    }

    public void setExportador(com.touchcomp.basementor.model.vo.Pessoa exportador) {
        this.exportador = exportador;
    }

    public String getLocalDesembaraco() {
        return localDesembaraco;
    }

    public void setLocalDesembaraco(String localDesembaraco) {
        this.localDesembaraco = localDesembaraco;
    }

    public String getNumDocImportacao() {
        return numDocImportacao;
    }

    public void setNumDocImportacao(String numDocImportacao) {
        this.numDocImportacao = numDocImportacao;
    }

    public Short getTipoIntermedio() {
        return tipoIntermedio;
    }

    public void setTipoIntermedio(Short tipoIntermedio) {
        this.tipoIntermedio = tipoIntermedio;
    }

    public String getUfDesembaraco() {
        return ufDesembaraco;
    }

    public void setUfDesembaraco(String ufDesembaraco) {
        this.ufDesembaraco = ufDesembaraco;
    }

    public Double getValorAFRMM() {
        return valorAFRMM;
    }

    public void setValorAFRMM(Double valorAFRMM) {
        this.valorAFRMM = valorAFRMM;
    }

    public ViaTransporteDetImportacaoItem getViaTransporteDetImportacaoItem() {
        return viaTransporteDetImportacaoItem;
    }

    public void setViaTransporteDetImportacaoItem(ViaTransporteDetImportacaoItem viaTransporteDetImportacaoItem) {
        this.viaTransporteDetImportacaoItem = viaTransporteDetImportacaoItem;
    }

    public ItemNotaImportacao getItemNotaImportacao() {
        return itemNotaImportacao;
    }

    public void setItemNotaImportacao(ItemNotaImportacao itemNotaImportacao) {
        this.itemNotaImportacao = itemNotaImportacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and unrelated types, and a null identificador makes an unsaved
        // detail equal only to itself.
        if (!(obj instanceof DetImportacaoItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((DetImportacaoItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id is assigned and the id's hash after that, so the value changes at
        // the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
