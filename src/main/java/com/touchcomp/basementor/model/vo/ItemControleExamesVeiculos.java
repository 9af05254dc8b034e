/*
 * Maps table ITEM_CONTR_EXAMES_VEICULOS, which links a Veiculo to an ExamePeriodo stored in column
 * ID_EXAME_PERIODO. Both links are lazy foreign keys. The id is drawn from a sequence, and
 * identity, hash and text form depend on it alone.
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
@Table(name = "ITEM_CONTR_EXAMES_VEICULOS")
public class ItemControleExamesVeiculos implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert reads the next value from GEN_ITEM_CONTR_EXAMES_VEICULOS
     * directly. The id remains null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONTR_EXAMES_VEICULOS")
    @SequenceGenerator(name = "GEN_ITEM_CONTR_EXAMES_VEICULOS", sequenceName = "GEN_ITEM_CONTR_EXAMES_VEICULOS", allocationSize = 1)
    @Column(name = "ID_ITEM_CONTR_EXAMES_VEICULOS")
    private Long identificador;

    /**
     * The provider may load the Veiculo only on first access because of LAZY fetching, so it
     * should be read while the entity is attached.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VEICULO")
    private Veiculo veiculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EXAME_PERIODO")
    private ExamePeriodo examePeriodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    public ExamePeriodo getExamePeriodo() {
        return examePeriodo;
    }

    public void setExamePeriodo(ExamePeriodo examePeriodo) {
        this.examePeriodo = examePeriodo;
    }

    @Override
    public boolean equals(Object obj) {
        // Reference identity counts as equal even without an id. Otherwise both ids must be
        // non-null and equal, so rows with id 21 match regardless of their vehicle.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemControleExamesVeiculos) || identificador == null) {
            return false;
        }
        // Reads the other id through getIdentificador so that a proxy instance passes its id.
        return identificador.equals(((ItemControleExamesVeiculos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the Long's hash after persist assigns it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
