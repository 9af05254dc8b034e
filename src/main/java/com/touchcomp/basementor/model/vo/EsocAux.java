/*
 * JPA entity for ESOC_AUX whose only data is a lazy reference to a HorarioTrabalho row through
 * ID_HORARIO. Identity, hashing and the text form come from the sequence key.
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
@Table(name = "ESOC_AUX")
public class EsocAux implements InterfaceVO, Serializable {

    /**
     * Assigned from GEN_ESOC_AUX on persist, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_AUX")
    @SequenceGenerator(name = "GEN_ESOC_AUX", sequenceName = "GEN_ESOC_AUX", allocationSize = 1)
    @Column(name = "ID_ESOC_AUX")
    private Long identificador;

    /**
     * The field name horario, not the column name, is what JPQL paths use. Being lazy, it loads
     * only on first access within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HORARIO")
    private HorarioTrabalho horario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public HorarioTrabalho getHorario() {
        return horario;
    }

    public void setHorario(HorarioTrabalho horario) {
        this.horario = horario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself, whatever horario it holds.
        if (!(obj instanceof EsocAux) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocAux) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, "null" when unsaved.
        return String.valueOf(identificador);
    }
}
