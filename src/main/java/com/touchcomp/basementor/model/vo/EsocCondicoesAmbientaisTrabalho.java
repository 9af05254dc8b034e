/*
 * Maps one row of ESOC_CONDICOES_AMB_TRABALHO to a JPA entity that holds only its generated key
 * and a lazily loaded link to a Colaborador. Equality, hashing and the text form all come from the
 * key alone, so once saved, two instances are equal only when they stand for the same row.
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

/** Working environment conditions of a collaborator (eSocial S-2240). */
@Entity
@Table(name = "ESOC_CONDICOES_AMB_TRABALHO")
public class EsocCondicoesAmbientaisTrabalho implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from the sequence (allocationSize 1), so the key stays null
     * until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_CONDICOES_AMB_TRABALHO")
    @SequenceGenerator(name = "GEN_ESOC_CONDICOES_AMB_TRABALHO", sequenceName = "GEN_ESOC_CONDICOES_AMB_TRABALHO", allocationSize = 1)
    @Column(name = "ID_ESOC_CONDICOES_AMB_TRABALHO")
    private Long identificador;

    /**
     * The foreign key sits in column ID_COLABORADOR. With LAZY fetch the Colaborador may be loaded
     * only on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null key equals nothing but itself. Saved instances compare
        // by key, so two objects with key 7 are equal.
        if (!(obj instanceof EsocCondicoesAmbientaisTrabalho) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocCondicoesAmbientaisTrabalho) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null and the key's hash once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before the first save.
        return String.valueOf(identificador);
    }
}
