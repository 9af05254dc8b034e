/*
 * Maps rows of GRUPO_USUAR_CENTRO_ESTOQUE, tying a Grupo to a CentroEstoque through lazy
 * many-to-one references. Identity depends only on the generated identificador.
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
@Table(name = "GRUPO_USUAR_CENTRO_ESTOQUE")
public class GrupoUsuarioCentroEstoque implements InterfaceVO, Serializable {

    /**
     * Filled from GEN_GRUPO_USUAR_CENTRO_ESTOQUE, one value per insert. It is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_USUAR_CENTRO_ESTOQUE")
    @SequenceGenerator(name = "GEN_GRUPO_USUAR_CENTRO_ESTOQUE", sequenceName = "GEN_GRUPO_USUAR_CENTRO_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_GRUPO_USUAR_CENTRO_ESTOQUE")
    private Long identificador;

    /**
     * Written to ID_GRUPO on insert and update, and loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO")
    private Grupo grupo;

    /**
     * Because insertable and updatable are false, JPA leaves ID_CENTRO_ESTOQUE out of the INSERT
     * and UPDATE statements for this entity. setCentroEstoque therefore changes only the in-memory
     * object, and this reference is only read back from the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE", insertable = false, updatable = false)
    private CentroEstoque centroEstoque;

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

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances match only when both carry the same non-null id, so a new instance equals
        // nothing but itself.
        if (!(obj instanceof GrupoUsuarioCentroEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoUsuarioCentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Equal saved ids give equal hashes, and a null id gives 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
