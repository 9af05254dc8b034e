/*
 * Maps one ApuracaoPisM400 row: a total amount, lazy links to an IncidenciaPisCofins and a
 * PlanoConta, and a collection of ApuracaoPisM410 detail rows that point back through their
 * apuracaoPisM400 field. Persisting, merging or removing this row cascades to every detail row in
 * the list, and dropping a row from the list deletes it. Equality and hashing use only the
 * identificador.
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
@Table(name = "APURACAO_PIS_M400")
public class ApuracaoPisM400 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_PIS_M400")
    @SequenceGenerator(name = "GEN_APURACAO_PIS_M400", sequenceName = "GEN_APURACAO_PIS_M400", allocationSize = 1)
    @Column(name = "ID_APURACAO_PIS_M400")
    private Long identificador;

    /**
     * A detail row gets this row's id in its foreign key only when its apuracaoPisM400 field is
     * set. Adding it to this list alone updates memory but not the join column.
     */
    @OneToMany(mappedBy = "apuracaoPisM400", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoPisM410> apuracaoPisM410 = new ArrayList<>();

    /**
     * The attribute name is incidenciaPis while the column is ID_INCIDENCIA_PIS. Queries must use
     * the attribute name, not the target type's name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS")
    private IncidenciaPisCofins incidenciaPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * Stored as given. Nothing in this class sums the valorReceitaBruta of the ApuracaoPisM410
     * rows into it, so callers must keep the two in step.
     */
    private Double valorTotalReceitaBruta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoPisM410> getApuracaoPisM410() {
        return apuracaoPisM410;
    }

    public void setApuracaoPisM410(List<ApuracaoPisM410> apuracaoPisM410) {
        this.apuracaoPisM410 = apuracaoPisM410;
    }

    public IncidenciaPisCofins getIncidenciaPis() {
        return incidenciaPis;
    }

    public void setIncidenciaPis(IncidenciaPisCofins incidenciaPis) {
        this.incidenciaPis = incidenciaPis;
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

    /**
     * Same identity rule as the other entities: reference equality first, then equal non-null ids,
     * with the other id read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoPisM400) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoPisM400) obj).getIdentificador());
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
