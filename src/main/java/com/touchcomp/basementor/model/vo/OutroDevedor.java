/*
 * Maps one row of OUTRO_DEVEDOR to a JPA entity that links a Pessoa to a PlanoConta through two
 * lazy references, keyed by a sequence-generated identificador. It declares no unique constraint
 * and no version column.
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
@Table(name = "OUTRO_DEVEDOR")
public class OutroDevedor implements InterfaceVO, Serializable {

    /**
     * Each insert takes the next value of sequence GEN_OUTRO_DEVEDOR, one at a time because
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OUTRO_DEVEDOR")
    @SequenceGenerator(name = "GEN_OUTRO_DEVEDOR", sequenceName = "GEN_OUTRO_DEVEDOR", allocationSize = 1)
    @Column(name = "ID_OUTRO_DEVEDOR")
    private Long identificador;

    /**
     * Loaded only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself; a saved one equals any instance of this type
        // with the same id.
        if (!(obj instanceof OutroDevedor) || identificador == null) {
            return false;
        }
        return identificador.equals(((OutroDevedor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
