/*
 * JPA entity for table PLR_FATURAMENTO that stores a quantity and a value as nullable Doubles. The
 * sequence-generated key alone decides equality, hash and the printed form.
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
@Table(name = "PLR_FATURAMENTO")
public class PlrFaturamento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means every persist asks sequence GEN_PLR_FATURAMENTO for one new value.
     * The key is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLR_FATURAMENTO")
    @SequenceGenerator(name = "GEN_PLR_FATURAMENTO", sequenceName = "GEN_PLR_FATURAMENTO", allocationSize = 1)
    @Column(name = "ID_PLR_FATURAMENTO")
    private Long identificador;

    private Double quantidade;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An object of another type and a missing key both give false here. A new record is equal
        // only to itself, through the reference check above.
        if (!(obj instanceof PlrFaturamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlrFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
