/*
 * Entity for TIPO_EVENTO_REINF with a generated key, a short ativo field and a code string,
 * reached only through getters and setters. Equality and hashing use the key; the code is the
 * printed form.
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
@Table(name = "TIPO_EVENTO_REINF")
public class TipoEventoReinf implements InterfaceVO, Serializable {

    /**
     * A single sequence value per insert from GEN_TIPO_EVENTO_REINF; null before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_EVENTO_REINF")
    @SequenceGenerator(name = "GEN_TIPO_EVENTO_REINF", sequenceName = "GEN_TIPO_EVENTO_REINF", allocationSize = 1)
    @Column(name = "ID_TIPO_EVENTO_REINF")
    private Long identificador;

    /**
     * Stored as a nullable Short with no default, so a row created without it keeps null in the
     * column.
     */
    private Short ativo;

    @Column(length = 100)
    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoEventoReinf) || identificador == null) {
            return false;
        }
        // Fields other than the key, such as ativo and codigo, play no part in equality.
        return identificador.equals(((TipoEventoReinf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the code, which may be null.
        return codigo;
    }
}
