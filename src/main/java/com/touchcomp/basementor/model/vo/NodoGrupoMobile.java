/*
 * Links one NodoMobile to one GrupoUsuariosMobile with a liberar value in NODO_GRUPO_MOBILE, and
 * both links are loaded lazily. Identity and hashing rest on the generated id alone, and toString
 * prints that id.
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
@Table(name = "NODO_GRUPO_MOBILE")
public class NodoGrupoMobile implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NODO_GRUPO_MOBILE")
    @SequenceGenerator(name = "GEN_NODO_GRUPO_MOBILE", sequenceName = "GEN_NODO_GRUPO_MOBILE", allocationSize = 1)
    @Column(name = "ID_NODO_GRUPO_MOBILE")
    private Long identificador;

    /**
     * A Short wrapper with no initializer: it is null until set or loaded, so unboxing it without
     * a check throws NullPointerException.
     */
    private Short liberar;

    /**
     * Both associations are optional in this mapping, and nothing in this class stops several rows
     * from pairing the same node with the same group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO_MOBILE")
    private NodoMobile nodoMobile;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_USUARIOS_MOBILE")
    private GrupoUsuariosMobile grupoUsuariosMobile;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getLiberar() {
        return liberar;
    }

    public void setLiberar(Short liberar) {
        this.liberar = liberar;
    }

    public NodoMobile getNodoMobile() {
        return nodoMobile;
    }

    public void setNodoMobile(NodoMobile nodoMobile) {
        this.nodoMobile = nodoMobile;
    }

    public GrupoUsuariosMobile getGrupoUsuariosMobile() {
        return grupoUsuariosMobile;
    }

    public void setGrupoUsuariosMobile(GrupoUsuariosMobile grupoUsuariosMobile) {
        this.grupoUsuariosMobile = grupoUsuariosMobile;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodoGrupoMobile) || identificador == null) {
            return false;
        }
        // Rows with equal ids compare equal whatever their liberar values, so a changed copy still
        // equals the stored one.
        return identificador.equals(((NodoGrupoMobile) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved object prints "null" and a saved one its id, such as "5".
        return String.valueOf(identificador);
    }
}
