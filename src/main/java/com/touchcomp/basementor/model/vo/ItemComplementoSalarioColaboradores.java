/*
 * Maps one row of ITEM_COMPL_SALARIO_COLAB, tying a Colaborador to a CalculoComplementoSalario and
 * holding percAumento and valorAdicional. Both references load lazily, and neither cascades. The
 * class stores the two figures as given, and nothing here combines them.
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
@Table(name = "ITEM_COMPL_SALARIO_COLAB")
public class ItemComplementoSalarioColaboradores implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 gives one sequence value per insert from GEN_ITEM_COMPL_SALARIO_COLAB.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_COMPL_SALARIO_COLAB")
    @SequenceGenerator(name = "GEN_ITEM_COMPL_SALARIO_COLAB", sequenceName = "GEN_ITEM_COMPL_SALARIO_COLAB", allocationSize = 1)
    @Column(name = "ID_ITEM_COMPL_SALARIO_COLAB")
    private Long identificador;

    /**
     * Not cascaded, so the Colaborador must already be managed when this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * percAumento and valorAdicional are nullable Double wrappers with no range check. Callers
     * doing arithmetic must handle null before unboxing.
     */
    private Double percAumento;

    private Double valorAdicional;

    /**
     * The field is named complementoSalario but maps the ID_COMPLEMENTO_SALARIO column to a
     * CalculoComplementoSalario. JPQL queries must use the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPLEMENTO_SALARIO")
    private CalculoComplementoSalario complementoSalario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getPercAumento() {
        return percAumento;
    }

    public void setPercAumento(Double percAumento) {
        this.percAumento = percAumento;
    }

    public Double getValorAdicional() {
        return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
        this.valorAdicional = valorAdicional;
    }

    public CalculoComplementoSalario getComplementoSalario() {
        return complementoSalario;
    }

    public void setComplementoSalario(CalculoComplementoSalario complementoSalario) {
        this.complementoSalario = complementoSalario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with a null id is unequal to every other object, even one with the same
        // colaborador and values.
        if (!(obj instanceof ItemComplementoSalarioColaboradores) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemComplementoSalarioColaboradores) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash of the id alone, which is 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" as text for an unsaved instance.
        return String.valueOf(identificador);
    }
}
