/*
 * Holds one row of MEDIA13O_SALARIO_COLAB: lazy links to a TipoEvento and a TipoCalculo, a Short
 * flag named informarValor, and three Double figures, referencia, valor and valorOriginal. Nothing
 * here derives one figure from another; callers fill each field and the mapping stores them as
 * given. Equality and hashing use the generated id only.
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
@Table(name = "MEDIA13O_SALARIO_COLAB")
public class Media13oSalarioColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MEDIA13O_SALARIO_COLAB")
    @SequenceGenerator(name = "GEN_MEDIA13O_SALARIO_COLAB", sequenceName = "GEN_MEDIA13O_SALARIO_COLAB", allocationSize = 1)
    @Column(name = "ID_MEDIA13O_SALARIO_COLAB")
    private Long identificador;

    /**
     * A Short rather than a boolean, mapped by the field name. It is null when never set.
     */
    private Short informarValor;

    private Double referencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO")
    private TipoEvento tipoEvento;

    /**
     * The type here is TipoCalculo, while similar fields in this package link TipoCalculoEvento.
     * The join column is ID_TP_CALCULO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_CALCULO")
    private TipoCalculo tpCalculo;

    private Double valor;

    /**
     * Kept beside valor as its own column, so changing valor leaves this value untouched.
     */
    private Double valorOriginal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public TipoCalculo getTpCalculo() {
        return tpCalculo;
    }

    public void setTpCalculo(TipoCalculo tpCalculo) {
        this.tpCalculo = tpCalculo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorOriginal() {
        return valorOriginal;
    }

    public void setValorOriginal(Double valorOriginal) {
        this.valorOriginal = valorOriginal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With id 3 on this side and a null id on the other, Long.equals(null) returns false.
        if (!(obj instanceof Media13oSalarioColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((Media13oSalarioColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: instances that are equal by id share the hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
