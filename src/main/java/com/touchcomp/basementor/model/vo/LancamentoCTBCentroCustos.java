/*
 * Maps LANCA_CTB_CENTRO_CUSTOS, where each row pairs a CentroCusto link with a value and so
 * records one amount against one CentroCusto. The sequence-generated id decides equals and
 * hashCode.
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
@Table(name = "LANCA_CTB_CENTRO_CUSTOS")
public class LancamentoCTBCentroCustos implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_LANCA_CTB_CENTRO_CUSTOS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCA_CTB_CENTRO_CUSTOS")
    @SequenceGenerator(name = "GEN_LANCA_CTB_CENTRO_CUSTOS", sequenceName = "GEN_LANCA_CTB_CENTRO_CUSTOS", allocationSize = 1)
    @Column(name = "ID_LANCA_CTB_CENTRO_CUSTOS")
    private Long identificador;

    /**
     * A lazy link through ID_CENTRO_CUSTO, so many rows may reference the same CentroCusto.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * The value is boxed, so null means unset, and unboxing a null value throws
     * NullPointerException.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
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
        // Rows holding the same CentroCusto and value are still different entities unless they
        // share an id. An unsaved row equals only itself.
        if (!(obj instanceof LancamentoCTBCentroCustos) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoCTBCentroCustos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, or "null" when the row is unsaved.
        return String.valueOf(identificador);
    }
}
