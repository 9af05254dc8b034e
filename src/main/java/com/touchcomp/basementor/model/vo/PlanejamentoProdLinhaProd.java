/*
 * Maps one row of PLANE_PROD_LINHA_PROD to a JPA entity. It holds a list of
 * ItemPlanejamentoProdLinProd children, saved and removed with it by cascade, plus a lazy
 * PeriodoProducao reference, three date-only fields and a short observation. The children own the
 * foreign key through their planejamentoProdLinProd field, so each added item needs that reference
 * set to this object. PlanejVendasProdPlanLinProd rows point at this entity from the
 * PlanejVendasProd side, and identity for equals and hashCode is the sequence-assigned
 * identificador alone.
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
@Table(name = "PLANE_PROD_LINHA_PROD")
public class PlanejamentoProdLinhaProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLANE_PROD_LINHA_PROD")
    @SequenceGenerator(name = "GEN_PLANE_PROD_LINHA_PROD", sequenceName = "GEN_PLANE_PROD_LINHA_PROD", allocationSize = 1)
    @Column(name = "ID_PLANE_PROD_LINHA_PROD")
    private Long identificador;

    /**
     * orphanRemoval deletes an item row when it is taken out of this list and the change is
     * flushed. The list starts empty, so the getter returns null only if the setter was given
     * null.
     */
    @OneToMany(mappedBy = "planejamentoProdLinProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPlanejamentoProdLinProd> itemplanProdLinProd = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_PRODUCAO")
    private PeriodoProducao periodoProducao;

    /**
     * This is an Integer wrapper, so an unset value stays null instead of 0.
     */
    private Integer simulacao;

    /**
     * dataInicial, dataFinal and dataLiberacao store only the date, and any time of day on the
     * Date is dropped when saved.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    /**
     * The column definition limits this field to 250 characters.
     */
    @Column(length = 250)
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemPlanejamentoProdLinProd> getItemplanProdLinProd() {
        return itemplanProdLinProd;
    }

    public void setItemplanProdLinProd(List<ItemPlanejamentoProdLinProd> itemplanProdLinProd) {
        this.itemplanProdLinProd = itemplanProdLinProd;
    }

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public Integer getSimulacao() {
        return simulacao;
    }

    public void setSimulacao(Integer simulacao) {
        this.simulacao = simulacao;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Returns true for this same object, or for an instance of this type with an equal non-null
     * identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanejamentoProdLinhaProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanejamentoProdLinhaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
