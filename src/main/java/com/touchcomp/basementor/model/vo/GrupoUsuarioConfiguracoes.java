/*
 * Maps rows of GRUPO_USUARIO_CONFIGURACOES, which hold a generated id and a single Short code,
 * tipoTitulo; equality and hashing use the id alone.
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
@Table(name = "GRUPO_USUARIO_CONFIGURACOES")
public class GrupoUsuarioConfiguracoes implements InterfaceVO, Serializable {

    /**
     * Assigned from its sequence at persist time, one value per row. A new instance has null here.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_USUARIO_CONFIGURACOES")
    @SequenceGenerator(name = "GEN_GRUPO_USUARIO_CONFIGURACOES", sequenceName = "GEN_GRUPO_USUARIO_CONFIGURACOES", allocationSize = 1)
    @Column(name = "ID_GRUPO_USUARIO_CONFIGURACOES")
    private Long identificador;

    private Short tipoTitulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoTitulo() {
        return tipoTitulo;
    }

    public void setTipoTitulo(Short tipoTitulo) {
        this.tipoTitulo = tipoTitulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the instance is unsaved, and such an instance is equal only to itself.
        if (!(obj instanceof GrupoUsuarioConfiguracoes) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoUsuarioConfiguracoes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // For example, id 7 renders as "7".
        return String.valueOf(identificador);
    }
}
