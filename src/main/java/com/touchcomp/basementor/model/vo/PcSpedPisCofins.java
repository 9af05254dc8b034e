/*
 * JPA entity for table PC_SPED_PIS_COFINS that pairs one PlanoConta with one
 * ContasPisCofinsSpedCont, each through a lazy foreign key. The sequence-generated identificador
 * is its only identity and backs equals, hashCode and toString.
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
@Table(name = "PC_SPED_PIS_COFINS")
public class PcSpedPisCofins implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PC_SPED_PIS_COFINS")
    @SequenceGenerator(name = "GEN_PC_SPED_PIS_COFINS", sequenceName = "GEN_PC_SPED_PIS_COFINS", allocationSize = 1)
    @Column(name = "ID_PC_SPED_PIS_COFINS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * The field name, the column ID_SPED_CONTRIBUICAO_PLANO_CONT and the target type
     * ContasPisCofinsSpedCont all differ. The table uses the column name, so keep it when renaming
     * the field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SPED_CONTRIBUICAO_PLANO_CONT")
    private ContasPisCofinsSpedCont spedContribuicaoPlanoConta;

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

    public ContasPisCofinsSpedCont getSpedContribuicaoPlanoConta() {
        return spedContribuicaoPlanoConta;
    }

    public void setSpedContribuicaoPlanoConta(ContasPisCofinsSpedCont spedContribuicaoPlanoConta) {
        this.spedContribuicaoPlanoConta = spedContribuicaoPlanoConta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other types before the cast below. An unsaved instance with
        // a null id reaches true only through the identity check above.
        if (!(obj instanceof PcSpedPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((PcSpedPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The value moves from 0 to the id's hash at first save; for example, id 3 gives 3. Any
        // hash-based collection holding the instance across that save must be rebuilt.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
