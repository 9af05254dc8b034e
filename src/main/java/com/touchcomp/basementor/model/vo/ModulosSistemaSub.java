/*
 * Maps a MODULOS_SISTEMA_SUB row holding a description of up to 250 characters and the module it
 * belongs to. Its moduloSistema field owns the ID_MODULO_SISTEMA foreign key read by
 * ModuloSistema's submodulos list. Calling setModuloSistema, not adding to that list, is what
 * links the row when it is saved. Equality and hashing use the database id.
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
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@Table(name = "MODULOS_SISTEMA_SUB")
public class ModulosSistemaSub implements InterfaceVO, Serializable {

    /**
     * One GEN_MODULOS_SISTEMA_SUB value per insert; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODULOS_SISTEMA_SUB")
    @SequenceGenerator(name = "GEN_MODULOS_SISTEMA_SUB", sequenceName = "GEN_MODULOS_SISTEMA_SUB", allocationSize = 1)
    @Column(name = "ID_MODULOS_SISTEMA_SUB")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // False for any other object while this id is null, so unsaved submodules never match each
        // other.
        if (!(obj instanceof ModulosSistemaSub) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModulosSistemaSub) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null if the description is unset.
        return descricao;
    }

    /**
     * Owning side of ModuloSistema.submodulos and fetched lazily; a null here saves the row with
     * no module.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODULO_SISTEMA")
    private ModuloSistema moduloSistema;

    public ModuloSistema getModuloSistema() {
        return moduloSistema;
    }

    public void setModuloSistema(ModuloSistema moduloSistema) {
        this.moduloSistema = moduloSistema;
    }
}
