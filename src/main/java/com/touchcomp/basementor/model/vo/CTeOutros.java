/*
 * Describes another kind of document linked to a Cte: a TipoDocOriginarioCTe type,
 * numeroDocumento, descricaoOutros, dataEmissao, weight, quantity and value totals, plus
 * ItemProdNFCTeInf children. It uses the same item-list layout as CTeNFe but its own join column,
 * ID_C_TE_OUTROS, so the child table holds a separate foreign key for each parent type. Both
 * to-one links are lazy and owned here.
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
@Table(name = "C_TE_OUTROS")
public class CTeOutros implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_C_TE_OUTROS")
    @SequenceGenerator(name = "GEN_C_TE_OUTROS", sequenceName = "GEN_C_TE_OUTROS", allocationSize = 1)
    @Column(name = "ID_C_TE_OUTROS")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Column(length = 250)
    private String descricaoOutros;

    /**
     * CascadeType.ALL plus orphanRemoval: persisting or removing this entity does the same to
     * every item in the list, and an item taken out of the list is deleted, not just unlinked.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_C_TE_OUTROS")
    private List<ItemProdNFCTeInf> itemProdNFCteInf = new ArrayList<>();

    /**
     * Kept as text of up to 100 characters, so leading zeros and letters in the number are
     * preserved.
     */
    @Column(length = 100)
    private String numeroDocumento;

    private Double pesoTotalNf;

    private Double qtdTotalNF;

    private Double qtdTotalVolumesNf;

    /**
     * Optional lazy reference on ID_TIPO_DOC; leaving it null stores no document type.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC")
    private TipoDocOriginarioCTe tipoDoc;

    private Double valorDocumento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getDescricaoOutros() {
        return descricaoOutros;
    }

    public void setDescricaoOutros(String descricaoOutros) {
        this.descricaoOutros = descricaoOutros;
    }

    public List<ItemProdNFCTeInf> getItemProdNFCteInf() {
        return itemProdNFCteInf;
    }

    /**
     * On a managed entity, clear and refill the list returned by the getter instead of passing a
     * new one. Orphan removal is tracked on the loaded collection.
     */
    public void setItemProdNFCteInf(List<ItemProdNFCTeInf> itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public Double getPesoTotalNf() {
        return pesoTotalNf;
    }

    public void setPesoTotalNf(Double pesoTotalNf) {
        this.pesoTotalNf = pesoTotalNf;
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

    public TipoDocOriginarioCTe getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDocOriginarioCTe tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public Double getValorDocumento() {
        return valorDocumento;
    }

    public void setValorDocumento(Double valorDocumento) {
        this.valorDocumento = valorDocumento;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means no match, so only the same instance equals an unsaved row.
        if (!(obj instanceof CTeOutros) || identificador == null) {
            return false;
        }
        return identificador.equals(((CTeOutros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before an id exists, then the Long hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
