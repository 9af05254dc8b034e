/*
 * Maps a row of APURACAO_COFINS_M800 with a total gross revenue value, lazy links to an
 * IncidenciaPisCofins and a PlanoConta, and a list of ApuracaoCofinsM810 details. The list is the
 * inverse side of ApuracaoCofinsM810.apuracaoCofinsM800, so each detail's back-reference writes
 * the foreign key. Persist, merge and remove on this entity cascade to every detail in the list.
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
@Table(name = "APURACAO_COFINS_M800")
public class ApuracaoCofinsM800 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_COFINS_M800")
    @SequenceGenerator(name = "GEN_APURACAO_COFINS_M800", sequenceName = "GEN_APURACAO_COFINS_M800", allocationSize = 1)
    @Column(name = "ID_APURACAO_COFINS_M800")
    private Long identificador;

    /**
     * Because of mappedBy, the detail's field owns ID_APURACAO_COFINS_M800. A detail added here
     * without a call to its setApuracaoCofinsM800 is saved with that column unset. With
     * orphanRemoval, a detail taken out of this list is deleted.
     */
    @OneToMany(mappedBy = "apuracaoCofinsM800", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoCofinsM810> apuracaoCofinsM810 = new ArrayList<>();

    /**
     * Each of the two lazy references is stored in its own column of this table:
     * ID_INCIDENCIA_COFINS and ID_PLANO_CONTA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_COFINS")
    private IncidenciaPisCofins incidenciaCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * Nothing in this class sums the details' valorReceitaBruta into this total; the setter stores
     * whatever value it is given.
     */
    private Double valorTotalReceitaBruta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoCofinsM810> getApuracaoCofinsM810() {
        return apuracaoCofinsM810;
    }

    public void setApuracaoCofinsM810(List<ApuracaoCofinsM810> apuracaoCofinsM810) {
        this.apuracaoCofinsM810 = apuracaoCofinsM810;
    }

    public IncidenciaPisCofins getIncidenciaCofins() {
        return incidenciaCofins;
    }

    public void setIncidenciaCofins(IncidenciaPisCofins incidenciaCofins) {
        this.incidenciaCofins = incidenciaCofins;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Double getValorTotalReceitaBruta() {
        return valorTotalReceitaBruta;
    }

    public void setValorTotalReceitaBruta(Double valorTotalReceitaBruta) {
        this.valorTotalReceitaBruta = valorTotalReceitaBruta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoCofinsM800) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoCofinsM800) obj).getIdentificador());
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
