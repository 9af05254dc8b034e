/*
 * A link row in GRUP_PLAN_CONT_GERE_REL_SUB that ties one PlanoContaGerencial to one
 * GrupoPlanoContaGerencialRel. As the owning side of the parent's list, it alone writes the parent
 * foreign key. Both references are lazy and carry no cascade, so the account must already exist in
 * the database when this row is flushed. Equality and hashing use only the generated id.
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
@Table(name = "GRUP_PLAN_CONT_GERE_REL_SUB")
public class GrupoPlanoContaGerencialRelSub implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUP_PLAN_CONT_GERE_REL_SUB")
    @SequenceGenerator(name = "GEN_GRUP_PLAN_CONT_GERE_REL_SUB", sequenceName = "GEN_GRUP_PLAN_CONT_GERE_REL_SUB", allocationSize = 1)
    @Column(name = "ID_GRUP_PLAN_CONT_GERE_REL_SUB")
    private Long identificador;

    /**
     * A lazily loaded account: reading its fields after the session closes fails unless it was
     * initialized earlier.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * Mapped to column ID_GRUPO_PLANO_CONTA_GERENCIAL_ and named by the parent's mappedBy, so
     * renaming this field requires the same change there. It must point at the parent whose list
     * holds this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PLANO_CONTA_GERENCIAL_")
    private GrupoPlanoContaGerencialRel grupoPlanoContaGerencialRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public GrupoPlanoContaGerencialRel getGrupoPlanoContaGerencialRel() {
        return grupoPlanoContaGerencialRel;
    }

    public void setGrupoPlanoContaGerencialRel(GrupoPlanoContaGerencialRel grupoPlanoContaGerencialRel) {
        this.grupoPlanoContaGerencialRel = grupoPlanoContaGerencialRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes every comparison false except comparison with the same object.
        if (!(obj instanceof GrupoPlanoContaGerencialRelSub) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoPlanoContaGerencialRelSub) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, giving the text "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
