/*
 * Describes one document linked to a Cte through chaveNFe, dataEmissao, nrNota, serie, weight and
 * quantity totals and valorDocumento, plus a list of ItemProdNFCTeInf children. The Cte link is a
 * lazy many-to-one owned here on ID_CTE. The children form a one-to-many without mappedBy, so
 * their foreign key ID_C_TE_N_FE lives in the child table and is written from this side. Saving or
 * deleting this entity cascades to the children, and dropping a child from the list deletes its
 * row.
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
@Table(name = "C_TE_N_FE")
public class CTeNFe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_C_TE_N_FE")
    @SequenceGenerator(name = "GEN_C_TE_N_FE", sequenceName = "GEN_C_TE_N_FE", allocationSize = 1)
    @Column(name = "ID_C_TE_N_FE")
    private Long identificador;

    @Column(length = 250)
    private String chaveNFe;

    /**
     * DATE keeps only the calendar day; the time of day in the Date set here is dropped when
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Column(length = 100)
    private String infCte;

    @Column(length = 100)
    private String infNFe;

    /**
     * With no mappedBy, this JoinColumn names a column in the ItemProdNFCTeInf table that this
     * entity controls. The provider fills it after both rows exist. The list starts empty, so
     * callers can add items without a null check.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_C_TE_N_FE")
    private List<ItemProdNFCTeInf> itemProdNFCteInf = new ArrayList<>();

    /**
     * nrNota and serie are Integer, so null means unset and unboxing it to int throws.
     */
    private Integer nrNota;

    private Double pesoTotalNf;

    @Column(length = 100)
    private String pinNFe;

    private Double qtdTotalNF;

    private Double qtdTotalVolumesNf;

    private Integer serie;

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

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getInfCte() {
        return infCte;
    }

    public void setInfCte(String infCte) {
        this.infCte = infCte;
    }

    public String getInfNFe() {
        return infNFe;
    }

    public void setInfNFe(String infNFe) {
        this.infNFe = infNFe;
    }

    /**
     * Returns the held list itself. While the entity is managed, items removed from it are deleted
     * on flush because of orphanRemoval.
     */
    public List getItemProdNFCteInf() {
        return itemProdNFCteInf;
    }

    /**
     * On a managed entity, clear and refill the list from the getter instead of passing a new list
     * object. Orphan removal tracks the collection that was loaded.
     */
    public void setItemProdNFCteInf(List itemProdNFCteInf) {
        this.itemProdNFCteInf = itemProdNFCteInf;
    }

    public Integer getNrNota() {
        return nrNota;
    }

    public void setNrNota(Integer nrNota) {
        this.nrNota = nrNota;
    }

    public Double getPesoTotalNf() {
        return pesoTotalNf;
    }

    public void setPesoTotalNf(Double pesoTotalNf) {
        this.pesoTotalNf = pesoTotalNf;
    }

    public String getPinNFe() {
        return pinNFe;
    }

    public void setPinNFe(String pinNFe) {
        this.pinNFe = pinNFe;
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

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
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
        // Only a non-null id can match, so two unsaved documents with the same chaveNFe are not
        // equal.
        if (!(obj instanceof CTeNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((CTeNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved instance, the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
