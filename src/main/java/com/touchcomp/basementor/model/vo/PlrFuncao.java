/*
 * JPA entity for table PLR_FUNCAO that pairs one Funcao, referenced through column ID_FUNCAO, with
 * a Double amount in valorPlr. Its sequence-generated key is the sole basis of equals, hashCode
 * and toString.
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
@Table(name = "PLR_FUNCAO")
public class PlrFuncao implements InterfaceVO, Serializable {

    /**
     * The key is filled from sequence GEN_PLR_FUNCAO on insert, one value per row because
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLR_FUNCAO")
    @SequenceGenerator(name = "GEN_PLR_FUNCAO", sequenceName = "GEN_PLR_FUNCAO", allocationSize = 1)
    @Column(name = "ID_PLR_FUNCAO")
    private Long identificador;

    /**
     * Lazy many-to-one: only the foreign key is read with the row, and the Funcao fields are
     * fetched on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    private Double valorPlr;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public Double getValorPlr() {
        return valorPlr;
    }

    public void setValorPlr(Double valorPlr) {
        this.valorPlr = valorPlr;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlrFuncao) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlrFuncao) obj).getIdentificador());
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
