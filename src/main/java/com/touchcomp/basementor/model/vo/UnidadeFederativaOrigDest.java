/*
 * Maps a UNIDADE_FEDER_ORIG_DEST row that carries only its sequence id. Equality, the hash and the
 * display text all derive from that id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "UNIDADE_FEDER_ORIG_DEST")
public class UnidadeFederativaOrigDest implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 draws one sequence value per persisted row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_UNIDADE_FEDER_ORIG_DEST")
    @SequenceGenerator(name = "GEN_UNIDADE_FEDER_ORIG_DEST", sequenceName = "GEN_UNIDADE_FEDER_ORIG_DEST", allocationSize = 1)
    @Column(name = "ID_UNIDADE_FEDER_ORIG_DEST")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Before the first persist the id is null, so the instance equals only itself.
        if (!(obj instanceof UnidadeFederativaOrigDest) || identificador == null) {
            return false;
        }
        return identificador.equals(((UnidadeFederativaOrigDest) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
