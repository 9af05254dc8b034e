/*
 * Maps the middle level of the PIS/COFINS parametrization tree. Each PARAM_RECEI_PIS_COFINS_CST
 * row belongs to one ParamReceitaPisCofins, names an IncidenciaPisCofins and a PlanoConta, and
 * owns a list of ParamReceitaPisCofinsNatReceita rows. Cascades from the root reach this row, and
 * this row's own cascade carries them on to its list. All three many-to-one links load lazily, and
 * identity is the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PARAM_RECEI_PIS_COFINS_CST")
public class ParamReceitaPisCofinsCST implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_RECEI_PIS_COFINS_CST")
    @SequenceGenerator(name = "GEN_PARAM_RECEI_PIS_COFINS_CST", sequenceName = "GEN_PARAM_RECEI_PIS_COFINS_CST", allocationSize = 1)
    @Column(name = "ID_PARAM_RECEI_PIS_COFINS_CST")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * This list is owned by the children's paramReceitaPisCofinsCST field, which maps to
     * ID_PARAM_RECEITA_PIS_COFINS_CST on their table. Removing an entry from this list deletes
     * that row, and deleting this CST row deletes all of them.
     */
    @OneToMany(mappedBy = "paramReceitaPisCofinsCST", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamReceitaPisCofinsNatReceita> natReceita = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * This back reference writes ID_PARAM_RECEITA_PIS_COFINS, and the parent's cst list only
     * reflects it, so it must be set for the row to stay attached to its root.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_RECEITA_PIS_COFINS")
    private ParamReceitaPisCofins paramReceitaPisCofins;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public List<ParamReceitaPisCofinsNatReceita> getNatReceita() {
        return natReceita;
    }

    /**
     * Swaps the whole list; new entries still need their back reference set to this object.
     */
    public void setNatReceita(List<ParamReceitaPisCofinsNatReceita> natReceita) {
        this.natReceita = natReceita;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public ParamReceitaPisCofins getParamReceitaPisCofins() {
        return paramReceitaPisCofins;
    }

    public void setParamReceitaPisCofins(ParamReceitaPisCofins paramReceitaPisCofins) {
        this.paramReceitaPisCofins = paramReceitaPisCofins;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With no key yet, this row equals only itself, which keeps unsaved siblings in the
        // parent's list distinct.
        if (!(obj instanceof ParamReceitaPisCofinsCST) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamReceitaPisCofinsCST) obj).getIdentificador());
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
