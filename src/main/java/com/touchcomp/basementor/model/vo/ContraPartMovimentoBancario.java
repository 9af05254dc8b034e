/*
 * Maps table CONTRA_PART_MOVIM_BANCARIO to a JPA entity that ties a Double valor to a
 * MovimentoBancario and a PlanoConta, both lazily loaded. The fields are declared after the key
 * accessors, but field order makes no difference to the mapping. Equality, hash and text form use
 * only the key from sequence GEN_CONTRA_PART_MOVIM_BANCARIO.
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
@Table(name = "CONTRA_PART_MOVIM_BANCARIO")
public class ContraPartMovimentoBancario implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTRA_PART_MOVIM_BANCARIO")
    @SequenceGenerator(name = "GEN_CONTRA_PART_MOVIM_BANCARIO", sequenceName = "GEN_CONTRA_PART_MOVIM_BANCARIO", allocationSize = 1)
    @Column(name = "ID_CONTRA_PART_MOVIM_BANCARIO")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Several rows may point to the same MovimentoBancario. Nothing here relates valor to any
     * amount held on the movement.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_BANCARIO")
    private MovimentoBancario movimentoBancario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * A Double wrapper, so it may be null, and unboxing it then throws. As binary floating point,
     * 0.1 + 0.2 gives 0.30000000000000004, so sums over several rows may need rounding.
     */
    private Double valor;

    public MovimentoBancario getMovimentoBancario() {
        return movimentoBancario;
    }

    public void setMovimentoBancario(MovimentoBancario movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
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
        if (!(obj instanceof ContraPartMovimentoBancario) || identificador == null) {
            return false;
        }
        // Two rows with the same valor and PlanoConta but keys 8 and 9 are unequal.
        return identificador.equals(((ContraPartMovimentoBancario) obj).getIdentificador());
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
