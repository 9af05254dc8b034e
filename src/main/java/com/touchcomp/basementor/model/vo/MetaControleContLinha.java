/*
 * Persists only a sequence key in META_CONTROLE_CONT_LINHA and carries an in-memory list of line
 * values beside it. Equality, hashing and toString depend on the key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "META_CONTROLE_CONT_LINHA")
public class MetaControleContLinha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_META_CONTROLE_CONT_LINHA")
    @SequenceGenerator(name = "GEN_META_CONTROLE_CONT_LINHA", sequenceName = "GEN_META_CONTROLE_CONT_LINHA", allocationSize = 1)
    @Column(name = "ID_META_CONTROLE_CONT_LINHA")
    private Long identificador;

    @Transient
    private List valoresLinhas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List getValoresLinhas() {
        return valoresLinhas;
    }

    public void setValoresLinhas(List valoresLinhas) {
        this.valoresLinhas = valoresLinhas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means unsaved, and such an instance equals only itself. valoresLinhas plays
        // no part in equality.
        if (!(obj instanceof MetaControleContLinha) || identificador == null) {
            return false;
        }
        return identificador.equals(((MetaControleContLinha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
