/*
 * Maps PROC_SOLI_CONTA_GRUPO_USUAR as a JPA entity whose only data besides its key is a lazy
 * reference to a Grupo through ID_GRUPO. Equality, hashing and toString all use the
 * sequence-generated identificador.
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
@Table(name = "PROC_SOLI_CONTA_GRUPO_USUAR")
public class ProcedenciaSolicitacaoContatoGrupoUsuario implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, every persist fetches the next value of
     * GEN_PROC_SOLI_CONTA_GRUPO_USUAR from the database.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROC_SOLI_CONTA_GRUPO_USUAR")
    @SequenceGenerator(name = "GEN_PROC_SOLI_CONTA_GRUPO_USUAR", sequenceName = "GEN_PROC_SOLI_CONTA_GRUPO_USUAR", allocationSize = 1)
    @Column(name = "ID_PROC_SOLI_CONTA_GRUPO_USUAR")
    private Long identificador;

    /**
     * The reference is nullable by default, since no optional=false is given. With LAZY, the Grupo
     * may be fetched only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO")
    private Grupo grupo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcedenciaSolicitacaoContatoGrupoUsuario) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProcedenciaSolicitacaoContatoGrupoUsuario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for an unsaved row and then the key's hash, so hash-based sets holding
        // this entity should be filled after the key exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" for an unsaved row, because String.valueOf receives a null Long as
        // an Object.
        return String.valueOf(identificador);
    }
}
