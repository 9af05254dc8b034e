/*
 * Maps table VALOR_FIXO_DADO_ADICIONAL to an entity that pairs a descricao of up to 250 characters
 * with a valor of up to 100 characters. Equality and hashing use only the sequence id, while
 * toString shows the descricao.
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
@Table(name = "VALOR_FIXO_DADO_ADICIONAL")
public class ValorFixoDadoAdicional implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VALOR_FIXO_DADO_ADICIONAL")
    @SequenceGenerator(name = "GEN_VALOR_FIXO_DADO_ADICIONAL", sequenceName = "GEN_VALOR_FIXO_DADO_ADICIONAL", allocationSize = 1)
    @Column(name = "ID_VALOR_FIXO_DADO_ADICIONAL")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * valor is mapped as a String, not as a number.
     */
    @Column(length = 100)
    private String valor;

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

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false before any field is compared, so two unsaved instances with the
        // same descricao and valor are not equal.
        if (!(obj instanceof ValorFixoDadoAdicional) || identificador == null) {
            return false;
        }
        return identificador.equals(((ValorFixoDadoAdicional) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the descricao unchanged, which is null whenever none is set, even on a saved
        // record.
        return descricao;
    }
}
