/*
 * Maps GRUPO_SITUACAO_TITULO, holding only a sequence-generated key, and that key alone drives
 * equality, hash and text form.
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
@Table(name = "GRUPO_SITUACAO_TITULO")
public class GrupoSituacaoTitulo implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_GRUPO_SITUACAO_TITULO, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_SITUACAO_TITULO")
    @SequenceGenerator(name = "GEN_GRUPO_SITUACAO_TITULO", sequenceName = "GEN_GRUPO_SITUACAO_TITULO", allocationSize = 1)
    @Column(name = "ID_GRUPO_SITUACAO_TITULO")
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
        // An unsaved instance (null key) equals no other object. Two new instances are equal only
        // when they are the same reference.
        if (!(obj instanceof GrupoSituacaoTitulo) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoSituacaoTitulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the key is null, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, or "null" before saving.
        return String.valueOf(identificador);
    }
}
