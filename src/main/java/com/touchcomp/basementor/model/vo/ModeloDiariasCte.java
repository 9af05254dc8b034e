/*
 * Stores a daily-charge model: a carencia value, two pernoite times, a tipoCalculo code and two
 * owned child lists, one of items and one of value-calculation rules. Both lists are
 * unidirectional one-to-many mappings whose foreign key ID_MODELO_DIARIAS_CTE is written from this
 * side. Children therefore need no reference back to the model. The numeric settings are boxed and
 * start null, and the model carries no company or description, so it is shown by id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MODELO_DIARIAS_CTE")
public class ModeloDiariasCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_DIARIAS_CTE")
    @SequenceGenerator(name = "GEN_MODELO_DIARIAS_CTE", sequenceName = "GEN_MODELO_DIARIAS_CTE", allocationSize = 1)
    @Column(name = "ID_MODELO_DIARIAS_CTE")
    private Long identificador;

    private Double carencia;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MODELO_DIARIAS_CTE")
    private List<ItemModeloDiarias> itemModeloDiarias = new ArrayList<>();

    /**
     * The rule list reuses the column name ID_MODELO_DIARIAS_CTE on its own child entity and
     * cascades and removes orphans the same way.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MODELO_DIARIAS_CTE")
    private List<ItemRegraCalcValorModDiaria> itemRegraCalcValor = new ArrayList<>();

    /**
     * Both pernoite values and carencia are stored exactly as given; nothing in this class checks
     * their range or relation to each other.
     */
    private Double tempoPernoiteCar;

    private Double tempoPernoiteDesc;

    private Short tipoCalculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCarencia() {
        return carencia;
    }

    public void setCarencia(Double carencia) {
        this.carencia = carencia;
    }

    public List<ItemModeloDiarias> getItemModeloDiarias() {
        return itemModeloDiarias;
    }

    public void setItemModeloDiarias(List<ItemModeloDiarias> itemModeloDiarias) {
        this.itemModeloDiarias = itemModeloDiarias;
    }

    public List<ItemRegraCalcValorModDiaria> getItemRegraCalcValor() {
        return itemRegraCalcValor;
    }

    public void setItemRegraCalcValor(List<ItemRegraCalcValorModDiaria> itemRegraCalcValor) {
        this.itemRegraCalcValor = itemRegraCalcValor;
    }

    public Double getTempoPernoiteCar() {
        return tempoPernoiteCar;
    }

    public void setTempoPernoiteCar(Double tempoPernoiteCar) {
        this.tempoPernoiteCar = tempoPernoiteCar;
    }

    public Double getTempoPernoiteDesc() {
        return tempoPernoiteDesc;
    }

    public void setTempoPernoiteDesc(Double tempoPernoiteDesc) {
        this.tempoPernoiteDesc = tempoPernoiteDesc;
    }

    public Short getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(Short tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two models count as equal only when both are saved with the same id; field values are
        // not compared.
        if (!(obj instanceof ModeloDiariasCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloDiariasCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text is the id, e.g. "3" for id 3.
        return String.valueOf(identificador);
    }
}
