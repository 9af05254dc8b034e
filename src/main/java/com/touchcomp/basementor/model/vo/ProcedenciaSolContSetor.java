/*
 * Maps PROCEDENCIA_SOL_CONT_SETOR as a JPA entity that pairs a lazily loaded SetorUsuario with a
 * Double percAvanco. It has no version or date field and no collection, so the row is saved as
 * plain data. Identity rests only on the sequence key.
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
@Table(name = "PROCEDENCIA_SOL_CONT_SETOR")
public class ProcedenciaSolContSetor implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCEDENCIA_SOL_CONT_SETOR")
    @SequenceGenerator(name = "GEN_PROCEDENCIA_SOL_CONT_SETOR", sequenceName = "GEN_PROCEDENCIA_SOL_CONT_SETOR", allocationSize = 1)
    @Column(name = "ID_PROCEDENCIA_SOL_CONT_SETOR")
    private Long identificador;

    /**
     * Boxed Double, so it is null when unset, and nothing here limits its range.
     */
    private Double percAvanco;

    /**
     * Loaded on first access. equals and hashCode never read it, so comparing instances does not
     * trigger the load.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_USUARIO")
    private SetorUsuario setorUsuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercAvanco() {
        return percAvanco;
    }

    public void setPercAvanco(Double percAvanco) {
        this.percAvanco = percAvanco;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcedenciaSolContSetor) || identificador == null) {
            return false;
        }
        // The other side is read through its getter, so a subclass instance such as a lazy proxy
        // is compared by its key.
        return identificador.equals(((ProcedenciaSolContSetor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the text "null" until the key is generated.
        return String.valueOf(identificador);
    }
}
