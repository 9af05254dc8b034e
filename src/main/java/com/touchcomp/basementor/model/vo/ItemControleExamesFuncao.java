/*
 * Maps table ITEM_CONTROLE_EXAMES_FUNCAO, which links a Funcao to an ExamePeriodo that is stored
 * in column ID_ROTINA_PERIODICA. Both links are lazy. A convenience constructor pre-fills the
 * function. Equality, hash and text depend only on the id that the sequence assigns.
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
@Table(name = "ITEM_CONTROLE_EXAMES_FUNCAO")
public class ItemControleExamesFuncao implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes each id directly from GEN_ITEM_CONTROLE_EXAMES_FUNCAO, one per
     * insert. The id is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONTROLE_EXAMES_FUNCAO")
    @SequenceGenerator(name = "GEN_ITEM_CONTROLE_EXAMES_FUNCAO", sequenceName = "GEN_ITEM_CONTROLE_EXAMES_FUNCAO", allocationSize = 1)
    @Column(name = "ID_ITEM_CONTROLE_EXAMES_FUNCAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    /**
     * The field is named rotinaPeriodica but its type is ExamePeriodo. It is loaded lazily, on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTINA_PERIODICA")
    private ExamePeriodo rotinaPeriodica;

    /**
     * Declared explicitly because adding the Funcao constructor removes the implicit no-argument
     * one, which JPA needs to create instances when loading rows.
     */
    public ItemControleExamesFuncao() {
    }

    /**
     * Sets only the function. The id and rotinaPeriodica stay null until they are assigned
     * separately or the entity is persisted.
     */
    public ItemControleExamesFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public ExamePeriodo getRotinaPeriodica() {
        return rotinaPeriodica;
    }

    public void setRotinaPeriodica(ExamePeriodo rotinaPeriodica) {
        this.rotinaPeriodica = rotinaPeriodica;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal even while the id is null. Otherwise both ids must be
        // present and equal, so two rows with id 5 match.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemControleExamesFuncao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemControleExamesFuncao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id exists and the Long's hash afterwards, so the hash changes on
        // persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
