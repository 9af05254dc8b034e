/*
 * Maps one row of LANCA_REGIS_ECF_PLANO_CONTA: a PlanoConta with a tipoSaldo code, attached to a
 * parent LancamentosRegistrosEcf. This class owns the foreign key that the parent's planoConta
 * list is mapped by, so setLancamentosRegistrosEcf is what actually links the row to its parent.
 * Equality and hashing depend only on the generated key.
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
@Table(name = "LANCA_REGIS_ECF_PLANO_CONTA")
public class LancamentosRegistrosEcfPlanoConta implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCA_REGIS_ECF_PLANO_CONTA")
    @SequenceGenerator(name = "GEN_LANCA_REGIS_ECF_PLANO_CONTA", sequenceName = "GEN_LANCA_REGIS_ECF_PLANO_CONTA", allocationSize = 1)
    @Column(name = "ID_LANCA_REGIS_ECF_PLANO_CONTA")
    private Long identificador;

    /**
     * Lazy link to the account, read from the database only when first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    private Short tipoSaldo;

    /**
     * Owning side of the parent's planoConta collection: setting this field, not only adding to
     * the parent's list, is what fills ID_LANCAMENTOS_REGISTROS_ECF.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTOS_REGISTROS_ECF")
    private LancamentosRegistrosEcf lancamentosRegistrosEcf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Short getTipoSaldo() {
        return tipoSaldo;
    }

    public void setTipoSaldo(Short tipoSaldo) {
        this.tipoSaldo = tipoSaldo;
    }

    public LancamentosRegistrosEcf getLancamentosRegistrosEcf() {
        return lancamentosRegistrosEcf;
    }

    public void setLancamentosRegistrosEcf(LancamentosRegistrosEcf lancamentosRegistrosEcf) {
        this.lancamentosRegistrosEcf = lancamentosRegistrosEcf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows with a null key equal only themselves, so two new rows for the same account
        // are distinct.
        if (!(obj instanceof LancamentosRegistrosEcfPlanoConta) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentosRegistrosEcfPlanoConta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null key gives hash 0, which changes after save once the key is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
