/*
 * Maps a UNIDADE_MEDIDA_CTE row that pairs a code with a description, and both are shown together
 * as the display text.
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
@Table(name = "UNIDADE_MEDIDA_CTE")
public class UnidadeMedidaCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_UNIDADE_MEDIDA_CTE")
    @SequenceGenerator(name = "GEN_UNIDADE_MEDIDA_CTE", sequenceName = "GEN_UNIDADE_MEDIDA_CTE", allocationSize = 1)
    @Column(name = "ID_UNIDADE_MEDIDA_CTE")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Held as a string of up to 100 characters, so leading zeros in a code are kept.
     */
    @Column(length = 100)
    private String codigo;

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
        // A null id (an unsaved row) makes the instance unequal to everything but itself, and its
        // hash stays 0.
        if (!(obj instanceof UnidadeMedidaCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((UnidadeMedidaCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String concatenation prints a missing part as "null". For example, codigo "A" with
        // descricao "B" gives "A - B", and a null codigo gives "null - B".
        return codigo + " - " + descricao;
    }
}
