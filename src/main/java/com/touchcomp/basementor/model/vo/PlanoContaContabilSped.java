/*
 * Maps PLANO_CONTA_CONTABIL_SPED to a JPA link row that joins one PlanoConta to one PlanoContaSped
 * through lazy foreign keys. It is the owning side of PlanoContaSped.planoContaContabilSped, so
 * its planoContaSped field is what the database stores. A row added only to that parent list keeps
 * an empty foreign key.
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
@Table(name = "PLANO_CONTA_CONTABIL_SPED")
public class PlanoContaContabilSped implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLANO_CONTA_CONTABIL_SPED")
    @SequenceGenerator(name = "GEN_PLANO_CONTA_CONTABIL_SPED", sequenceName = "GEN_PLANO_CONTA_CONTABIL_SPED", allocationSize = 1)
    @Column(name = "ID_PLANO_CONTA_CONTABIL_SPED")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * PlanoContaSped maps its child list by this field's name, so renaming it breaks that mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_SPED")
    private PlanoContaSped planoContaSped;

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

    public PlanoContaSped getPlanoContaSped() {
        return planoContaSped;
    }

    public void setPlanoContaSped(PlanoContaSped planoContaSped) {
        this.planoContaSped = planoContaSped;
    }

    @Override
    public boolean equals(Object obj) {
        // An unsaved row equals only itself; saved rows compare by key alone, fetched through the
        // getter so a lazy reference supplies it.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoContaContabilSped) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanoContaContabilSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and the key's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before the key is assigned.
        return String.valueOf(identificador);
    }
}
