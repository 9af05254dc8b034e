/*
 * Maps OPCOES_SISTEMA: a row holding a 250-character enderecoAppWebFront string and a Short named
 * utilizarApenasWebRecDisp, with no links to other entities. Equality, hashing and the text form
 * rely only on the sequence-generated id.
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
@Table(name = "OPCOES_SISTEMA")
public class OpcoesSistema implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_SISTEMA")
    @SequenceGenerator(name = "GEN_OPCOES_SISTEMA", sequenceName = "GEN_OPCOES_SISTEMA", allocationSize = 1)
    @Column(name = "ID_OPCOES_SISTEMA")
    private Long identificador;

    @Column(length = 250)
    private String enderecoAppWebFront;

    private Short utilizarApenasWebRecDisp;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEnderecoAppWebFront() {
        return enderecoAppWebFront;
    }

    public void setEnderecoAppWebFront(String enderecoAppWebFront) {
        this.enderecoAppWebFront = enderecoAppWebFront;
    }

    public Short getUtilizarApenasWebRecDisp() {
        return utilizarApenasWebRecDisp;
    }

    public void setUtilizarApenasWebRecDisp(Short utilizarApenasWebRecDisp) {
        this.utilizarApenasWebRecDisp = utilizarApenasWebRecDisp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance without an id never equals another instance, only itself.
        if (!(obj instanceof OpcoesSistema) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesSistema) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" until an id is assigned.
        return String.valueOf(identificador);
    }
}
