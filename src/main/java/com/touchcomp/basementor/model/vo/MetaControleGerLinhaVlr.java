/*
 * Holds one Double goal value under a sequence key in META_CONTROLE_GER_LINHA_VLR. The row is
 * linked to its MetaControleGerLinha only through the join column that the line's list mapping
 * writes.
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
@Table(name = "META_CONTROLE_GER_LINHA_VLR")
public class MetaControleGerLinhaVlr implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_META_CONTROLE_GER_LINHA_VLR")
    @SequenceGenerator(name = "GEN_META_CONTROLE_GER_LINHA_VLR", sequenceName = "GEN_META_CONTROLE_GER_LINHA_VLR", allocationSize = 1)
    @Column(name = "ID_META_CONTROLE_GER_LINHA_VLR")
    private Long identificador;

    /**
     * The value is a boxed Double, so an unset goal stays null, not 0.0.
     */
    private Double valorMeta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality ignores valorMeta: two values of 1500.0 with different keys differ, and an
        // unsaved one equals only itself.
        if (!(obj instanceof MetaControleGerLinhaVlr) || identificador == null) {
            return false;
        }
        return identificador.equals(((MetaControleGerLinhaVlr) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before the first save.
        return String.valueOf(identificador);
    }
}
