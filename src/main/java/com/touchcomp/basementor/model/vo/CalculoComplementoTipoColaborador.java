/*
 * Maps CALCULO_COMPL_TIPO_COLAB as a JPA link row tying one CalculoComplementoSalario to one
 * TipoColaborador. It is the child side of the parent's tipoColaborar list, which cascades saves
 * and deletions down to it. Identity rests on the generated identifier alone.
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
@Table(name = "CALCULO_COMPL_TIPO_COLAB")
public class CalculoComplementoTipoColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CALCULO_COMPL_TIPO_COLAB")
    @SequenceGenerator(name = "GEN_CALCULO_COMPL_TIPO_COLAB", sequenceName = "GEN_CALCULO_COMPL_TIPO_COLAB", allocationSize = 1)
    @Column(name = "ID_CALCULO_COMPL_TIPO_COLAB")
    private Long identificador;

    /**
     * Lazily loaded collaborator type. Its fields can only be read while a persistence context is
     * open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_COLABORADOR")
    private TipoColaborador tipoColaborador;

    /**
     * This is the owning side of the parent relation: ID_COMPLEMENTO_SALARIO is written from this
     * field, not from the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPLEMENTO_SALARIO")
    private CalculoComplementoSalario complementoSalario;

    /**
     * JPA needs a no-argument constructor to create instances when loading rows.
     */
    public CalculoComplementoTipoColaborador() {
    }

    /**
     * Sets only the collaborator type. complementoSalario stays null until setComplementoSalario
     * is called, which must happen before saving for the row to link to its parent.
     */
    public CalculoComplementoTipoColaborador(TipoColaborador tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoColaborador getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(TipoColaborador tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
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
        // Unsaved rows with null identifiers are never equal to each other, even when they point
        // at the same collaborator type.
        if (!(obj instanceof CalculoComplementoTipoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((CalculoComplementoTipoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and the identifier's hash after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, or the text "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
