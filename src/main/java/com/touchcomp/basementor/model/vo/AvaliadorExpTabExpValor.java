/*
 * Maps one row of AVALIADOR_EXP_TAB_EXP_VALOR, a descricao and token pair held in the valores list
 * of AvaliadorExpTabExp, which also supplies its foreign key. Equality follows the generated id
 * only.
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
@Table(name = "AVALIADOR_EXP_TAB_EXP_VALOR")
public class AvaliadorExpTabExpValor implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AVALIADOR_EXP_TAB_EXP_VALOR")
    @SequenceGenerator(name = "GEN_AVALIADOR_EXP_TAB_EXP_VALOR", sequenceName = "GEN_AVALIADOR_EXP_TAB_EXP_VALOR", allocationSize = 1)
    @Column(name = "ID_AVALIADOR_EXP_TAB_EXP_VALOR")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * The column is sized to 100 characters, but the setter does no length check, so any limit is
     * left to the column.
     */
    @Column(length = 100)
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // While the id is null only the same instance matches, so two unsaved values with equal
        // tokens are still unequal.
        if (!(obj instanceof AvaliadorExpTabExpValor) || identificador == null) {
            return false;
        }
        return identificador.equals(((AvaliadorExpTabExpValor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which is null until set, instead of the id.
        return descricao;
    }
}
