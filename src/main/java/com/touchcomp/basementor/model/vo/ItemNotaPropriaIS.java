/*
 * Maps one row of ITEM_NOTA_PROPRIA_IS as a JPA entity with IS rates, a base, a value and a Short
 * tipoAliquotaQtdVlr. It also holds lazy links to an IncidenciaIS, a ClassificacaoTributariaIS and
 * a NotaFiscalPropria. Accessors store and return values unchanged, and equals, hashCode and
 * toString depend only on the sequence-assigned identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "ITEM_NOTA_PROPRIA_IS")
public class ItemNotaPropriaIS implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1, each insert draws the next GEN_ITEM_NOTA_PROPRIA_IS value.
     * identificador is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_NOTA_PROPRIA_IS")
    @SequenceGenerator(name = "GEN_ITEM_NOTA_PROPRIA_IS", sequenceName = "GEN_ITEM_NOTA_PROPRIA_IS", allocationSize = 1)
    @Column(name = "ID_ITEM_NOTA_PROPRIA_IS")
    private Long identificador;

    private Double aliquotaIS;

    /**
     * aliquotaISEspecifica is held beside aliquotaIS, and tipoAliquotaQtdVlr is a separate Short.
     * This class stores each as set, never chooses a rate from that Short, and never computes
     * valorIS.
     */
    private Double aliquotaISEspecifica;

    private Double baseCalculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_TRIBUTARIA_IS")
    private IncidenciaIS incidenciaTributariaIS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCID_TRIBUTARIA_IS_CLASS")
    private ClassificacaoTributariaIS incidenciaTributariaISClass;

    private Short infomarManualmente;

    /**
     * This is a LAZY many-to-one on ID_NOTA_FISCAL_PROPRIA, so many IS rows can reference the same
     * NotaFiscalPropria. The referenced entity may be loaded only when getNotaFiscalPropria is
     * used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    private Short tipoAliquotaQtdVlr;

    private Double valorIS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIS() {
        return aliquotaIS;
    }

    public void setAliquotaIS(Double aliquotaIS) {
        this.aliquotaIS = aliquotaIS;
    }

    public Double getAliquotaISEspecifica() {
        return aliquotaISEspecifica;
    }

    public void setAliquotaISEspecifica(Double aliquotaISEspecifica) {
        this.aliquotaISEspecifica = aliquotaISEspecifica;
    }

    public Double getBaseCalculo() {
        return baseCalculo;
    }

    public void setBaseCalculo(Double baseCalculo) {
        this.baseCalculo = baseCalculo;
    }

    public IncidenciaIS getIncidenciaTributariaIS() {
        return incidenciaTributariaIS;
    }

    public void setIncidenciaTributariaIS(IncidenciaIS incidenciaTributariaIS) {
        this.incidenciaTributariaIS = incidenciaTributariaIS;
    }

    public ClassificacaoTributariaIS getIncidenciaTributariaISClass() {
        return incidenciaTributariaISClass;
    }

    public void setIncidenciaTributariaISClass(ClassificacaoTributariaIS incidenciaTributariaISClass) {
        this.incidenciaTributariaISClass = incidenciaTributariaISClass;
    }

    public Short getInfomarManualmente() {
        return infomarManualmente;
    }

    public void setInfomarManualmente(Short infomarManualmente) {
        this.infomarManualmente = infomarManualmente;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Short getTipoAliquotaQtdVlr() {
        return tipoAliquotaQtdVlr;
    }

    public void setTipoAliquotaQtdVlr(Short tipoAliquotaQtdVlr) {
        this.tipoAliquotaQtdVlr = tipoAliquotaQtdVlr;
    }

    public Double getValorIS() {
        return valorIS;
    }

    public void setValorIS(Double valorIS) {
        this.valorIS = valorIS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador here makes the result false, so unsaved instances equal only
        // themselves. Example: ids 3 and 3 are equal, while 3 and null are not.
        if (!(obj instanceof ItemNotaPropriaIS) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemNotaPropriaIS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null, so the hash changes when persist assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null identificador prints as "null".
        return String.valueOf(identificador);
    }
}
