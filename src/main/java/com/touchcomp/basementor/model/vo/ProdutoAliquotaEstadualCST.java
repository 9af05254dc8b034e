/*
 * Maps one row of PRODUTO_ALIQUOTA_EST_CST as a JPA entity that links a product to an
 * IncidenciaIcms and holds an end date. The persistence provider fills the id from its sequence on
 * insert, and both references load lazily. The equals, hashCode and toString methods work from the
 * id alone, so an instance compares, hashes and prints differently once that id is set.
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

/**
 * An ICMS situation (CST) of a product's state rates and the date it holds until (the product
 * screen's Alíquotas Estaduais CST table).
 */
@Entity
@Table(name = "PRODUTO_ALIQUOTA_EST_CST")
public class ProdutoAliquotaEstadualCST implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws its own sequence value, so the provider keeps no
     * block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO_ALIQUOTA_EST_CST")
    @SequenceGenerator(name = "GEN_PRODUTO_ALIQUOTA_EST_CST", sequenceName = "GEN_PRODUTO_ALIQUOTA_EST_CST", allocationSize = 1)
    @Column(name = "ID_PRODUTO_ALIQUOTA_EST_CST")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_ICMS")
    private IncidenciaIcms incidenciaIcms;

    /**
     * Only the calendar date is stored; any time of day set on the Date is lost. By default the
     * column takes its name from the field.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A saved instance never equals an unsaved one, because Long.equals(null) is false. An
        // unsaved instance (null id) equals only itself.
        if (!(obj instanceof ProdutoAliquotaEstadualCST) || identificador == null) {
            return false;
        }
        // The other object's id is read through its getter, so a lazily loaded subclass proxy of
        // this entity still compares by id.
        return identificador.equals(((ProdutoAliquotaEstadualCST) obj).getIdentificador());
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
