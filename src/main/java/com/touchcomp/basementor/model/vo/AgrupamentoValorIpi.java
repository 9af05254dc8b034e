/*
 * Persists one row of IPI figures (baseCalculo, valorContabil and valorIpi), keyed by a sequence
 * and linked to one Cfop and one IncidenciaIpi. The class only stores the amounts and does no
 * arithmetic, so whatever code fills them decides rounding and whether a missing value is null or
 * zero. Equality, hash and text all come from the key.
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
@Table(name = "AGRUPAMENTO_VALOR_IPI")
public class AgrupamentoValorIpi implements InterfaceVO, Serializable {

    /**
     * The key comes from the GEN_AGRUPAMENTO_VALOR_IPI sequence, one value per insert, and stays
     * null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AGRUPAMENTO_VALOR_IPI")
    @SequenceGenerator(name = "GEN_AGRUPAMENTO_VALOR_IPI", sequenceName = "GEN_AGRUPAMENTO_VALOR_IPI", allocationSize = 1)
    @Column(name = "ID_AGRUPAMENTO_VALOR_IPI")
    private Long identificador;

    /**
     * A Double wrapper, so an amount that was never set stays null rather than 0, and any sum over
     * these fields has to handle null.
     */
    private Double baseCalculo;

    /**
     * Both links are fetched lazily, so loading a row does not load its Cfop or IncidenciaIpi
     * until the getter's result is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_IPI")
    private IncidenciaIpi incidenciaIpi;

    private Double valorContabil;

    private Double valorIpi;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBaseCalculo() {
        return baseCalculo;
    }

    public void setBaseCalculo(Double baseCalculo) {
        this.baseCalculo = baseCalculo;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public Double getValorContabil() {
        return valorContabil;
    }

    public void setValorContabil(Double valorContabil) {
        this.valorContabil = valorContabil;
    }

    public Double getValorIpi() {
        return valorIpi;
    }

    public void setValorIpi(Double valorIpi) {
        this.valorIpi = valorIpi;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means an unsaved row, which equals only itself; instanceof also lets a
        // subclass instance with the same key compare equal.
        if (!(obj instanceof AgrupamentoValorIpi) || identificador == null) {
            return false;
        }
        return identificador.equals(((AgrupamentoValorIpi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, which gives the text "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
