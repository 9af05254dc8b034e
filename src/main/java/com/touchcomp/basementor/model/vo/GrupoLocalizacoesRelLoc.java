/*
 * Maps table GRUPO_LOCALIZACOES_REL_LOC as a JPA entity that joins one Localizacao to one
 * GrupoLocalizacoesRel. It is the owning side of that group's localizacoes list, so its
 * grupoLocalizacoesRel reference is what writes column ID_GRUPO_LOCALIZACOES_REL.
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
@Table(name = "GRUPO_LOCALIZACOES_REL_LOC")
public class GrupoLocalizacoesRelLoc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_LOCALIZACOES_REL_LOC")
    @SequenceGenerator(name = "GEN_GRUPO_LOCALIZACOES_REL_LOC", sequenceName = "GEN_GRUPO_LOCALIZACOES_REL_LOC", allocationSize = 1)
    @Column(name = "ID_GRUPO_LOCALIZACOES_REL_LOC")
    private Long identificador;

    /**
     * Lazy, so the Localizacao row is read only when first accessed inside an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCALIZACAO")
    private Localizacao localizacao;

    /**
     * Must point at the same group whose list holds this entry. The group's list is mapped by this
     * field, so the list alone does not set the column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_LOCALIZACOES_REL")
    private GrupoLocalizacoesRel grupoLocalizacoesRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Localizacao getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(Localizacao localizacao) {
        this.localizacao = localizacao;
    }

    public GrupoLocalizacoesRel getGrupoLocalizacoesRel() {
        return grupoLocalizacoesRel;
    }

    public void setGrupoLocalizacoesRel(GrupoLocalizacoesRel grupoLocalizacoesRel) {
        this.grupoLocalizacoesRel = grupoLocalizacoesRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Entries not yet saved have a null id and compare equal only to themselves, so two fresh
        // entries for the same Localizacao are still distinct.
        if (!(obj instanceof GrupoLocalizacoesRelLoc) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoLocalizacoesRelLoc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
