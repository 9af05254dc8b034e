/*
 * Maps CENT_CUSTO_ITEM_QUADR_VAGAS rows, each linking a CentroCusto and a QuadroVagas by foreign
 * key and carrying a free code of up to 100 characters. The sequence-generated id drives equals
 * and hashCode, while toString shows the code instead.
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
@Table(name = "CENT_CUSTO_ITEM_QUADR_VAGAS")
public class CentroCustoItemQuadroVagas implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched per insert (allocationSize = 1); the id is null before
     * persisting, which is the state equals treats as never matching another instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CENT_CUSTO_ITEM_QUADR_VAGAS")
    @SequenceGenerator(name = "GEN_CENT_CUSTO_ITEM_QUADR_VAGAS", sequenceName = "GEN_CENT_CUSTO_ITEM_QUADR_VAGAS", allocationSize = 1)
    @Column(name = "ID_CENT_CUSTO_ITEM_QUADR_VAGAS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_QUADRO_VAGAS")
    private QuadroVagas quadroVagas;

    /**
     * Column length 100 bounds the stored code; it is nullable and is what toString returns.
     */
    @Column(length = 100)
    private String codigo;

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

    public QuadroVagas getQuadroVagas() {
        return quadroVagas;
    }

    public void setQuadroVagas(QuadroVagas quadroVagas) {
        this.quadroVagas = quadroVagas;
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
        if (!(obj instanceof CentroCustoItemQuadroVagas) || identificador == null) {
            return false;
        }
        return identificador.equals(((CentroCustoItemQuadroVagas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the id's own hash afterwards, so the value changes when
        // the entity is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null, not the text "null", when no code has been set.
        return codigo;
    }
}
