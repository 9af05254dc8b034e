/*
 * Maps CTE_ITEM_CBS, one row of CBS figures: rates, reduction percentages, a base, amounts, a
 * manual flag and four lazy links to IncidenciaCbsIbs and ClassificacaoTributariaCbsIbs records.
 * Fields ending in Reg form a second set beside the main rate, class, incidence and amount. The
 * class only stores these values; no getter or setter computes one from another, so whatever code
 * fills the object must keep the amounts consistent with the base and rates. Equality, hashing and
 * text output use only the sequence-generated id.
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
@Table(name = "CTE_ITEM_CBS")
public class CteItemCbs implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 the provider makes one sequence call per insert, and the id is null
     * until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE_ITEM_CBS")
    @SequenceGenerator(name = "GEN_CTE_ITEM_CBS", sequenceName = "GEN_CTE_ITEM_CBS", allocationSize = 1)
    @Column(name = "ID_CTE_ITEM_CBS")
    private Long identificador;

    private Double aliquotaCBS;

    private Double aliquotaCBSReg;

    private Double aliquotaCredPresumidoCBS;

    private Double aliquotaDiferimentoCBS;

    private Double aliquotaEfetivaCBS;

    private Double aliquotaEfetivaCBSReg;

    /**
     * This is a stored value only. percRedBC is not applied to it here, so a base of 1000.0 with
     * percRedBC 10.0 stays 1000.0 unless the caller reduces it.
     */
    private Double baseCalculoCBS;

    /**
     * A lazy link that is read on first access. Both incidence fields use IncidenciaCbsIbs and
     * both class fields use ClassificacaoTributariaCbsIbs.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_TRIBUTARIA")
    private IncidenciaCbsIbs incidenciaTributaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_TRIBUTARIA_CLASS")
    private ClassificacaoTributariaCbsIbs incidenciaTributariaClass;

    /**
     * The fully qualified type is the same ClassificacaoTributariaCbsIbs in this package as on
     * incidenciaTributariaClass, but the Reg link has its own join column, so the two can point at
     * different records.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCID_TRIBUTARIA_CLASS_REG")
    private com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs incidenciaTributariaClassReg;

    /**
     * Same class as incidenciaTributaria, stored in the separate ID_INCIDENCIA_TRIBUTARIA_REG
     * column; setting one never changes the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_TRIBUTARIA_REG")
    private com.touchcomp.basementor.model.vo.IncidenciaCbsIbs incidenciaTributariaReg;

    /**
     * Nothing in this class reads this Short; any value, null included, passes through unchanged.
     */
    private Short infomarManualmente;

    /**
     * A stored percentage that this class never applies to aliquotaCBS or aliquotaEfetivaCBS.
     */
    private Double percRedAliquotaCBS;

    private Double percRedBC;

    /**
     * valorCBS is not derived here from baseCalculoCBS and the rates, so setting the base later
     * leaves the stored amount unchanged.
     */
    private Double valorCBS;

    /**
     * The Reg amount is kept apart from valorCBS; neither setter touches the other field.
     */
    private Double valorCBSReg;

    /**
     * valorCredPresCBS, valorDevCBS and valorDiferimentoCBS are likewise independent of
     * aliquotaCredPresumidoCBS and aliquotaDiferimentoCBS in this class.
     */
    private Double valorCredPresCBS;

    private Double valorDevCBS;

    private Double valorDiferimentoCBS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaCBS() {
        return aliquotaCBS;
    }

    public void setAliquotaCBS(Double aliquotaCBS) {
        this.aliquotaCBS = aliquotaCBS;
    }

    public Double getAliquotaCBSReg() {
        return aliquotaCBSReg;
    }

    public void setAliquotaCBSReg(Double aliquotaCBSReg) {
        this.aliquotaCBSReg = aliquotaCBSReg;
    }

    public Double getAliquotaCredPresumidoCBS() {
        return aliquotaCredPresumidoCBS;
    }

    public void setAliquotaCredPresumidoCBS(Double aliquotaCredPresumidoCBS) {
        this.aliquotaCredPresumidoCBS = aliquotaCredPresumidoCBS;
    }

    public Double getAliquotaDiferimentoCBS() {
        return aliquotaDiferimentoCBS;
    }

    public void setAliquotaDiferimentoCBS(Double aliquotaDiferimentoCBS) {
        this.aliquotaDiferimentoCBS = aliquotaDiferimentoCBS;
    }

    public Double getAliquotaEfetivaCBS() {
        return aliquotaEfetivaCBS;
    }

    public void setAliquotaEfetivaCBS(Double aliquotaEfetivaCBS) {
        this.aliquotaEfetivaCBS = aliquotaEfetivaCBS;
    }

    public Double getAliquotaEfetivaCBSReg() {
        return aliquotaEfetivaCBSReg;
    }

    public void setAliquotaEfetivaCBSReg(Double aliquotaEfetivaCBSReg) {
        this.aliquotaEfetivaCBSReg = aliquotaEfetivaCBSReg;
    }

    public Double getBaseCalculoCBS() {
        return baseCalculoCBS;
    }

    public void setBaseCalculoCBS(Double baseCalculoCBS) {
        this.baseCalculoCBS = baseCalculoCBS;
    }

    public IncidenciaCbsIbs getIncidenciaTributaria() {
        return incidenciaTributaria;
    }

    public void setIncidenciaTributaria(IncidenciaCbsIbs incidenciaTributaria) {
        this.incidenciaTributaria = incidenciaTributaria;
    }

    public ClassificacaoTributariaCbsIbs getIncidenciaTributariaClass() {
        return incidenciaTributariaClass;
    }

    public void setIncidenciaTributariaClass(ClassificacaoTributariaCbsIbs incidenciaTributariaClass) {
        this.incidenciaTributariaClass = incidenciaTributariaClass;
    }

    public com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs getIncidenciaTributariaClassReg() {
        return incidenciaTributariaClassReg;
    }

    public void setIncidenciaTributariaClassReg(com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs incidenciaTributariaClassReg) {
        this.incidenciaTributariaClassReg = incidenciaTributariaClassReg;
    }

    public com.touchcomp.basementor.model.vo.IncidenciaCbsIbs getIncidenciaTributariaReg() {
        return incidenciaTributariaReg;
    }

    public void setIncidenciaTributariaReg(com.touchcomp.basementor.model.vo.IncidenciaCbsIbs incidenciaTributariaReg) {
        this.incidenciaTributariaReg = incidenciaTributariaReg;
    }

    public Short getInfomarManualmente() {
        return infomarManualmente;
    }

    public void setInfomarManualmente(Short infomarManualmente) {
        this.infomarManualmente = infomarManualmente;
    }

    public Double getPercRedAliquotaCBS() {
        return percRedAliquotaCBS;
    }

    public void setPercRedAliquotaCBS(Double percRedAliquotaCBS) {
        this.percRedAliquotaCBS = percRedAliquotaCBS;
    }

    public Double getPercRedBC() {
        return percRedBC;
    }

    public void setPercRedBC(Double percRedBC) {
        this.percRedBC = percRedBC;
    }

    public Double getValorCBS() {
        return valorCBS;
    }

    public void setValorCBS(Double valorCBS) {
        this.valorCBS = valorCBS;
    }

    public Double getValorCBSReg() {
        return valorCBSReg;
    }

    public void setValorCBSReg(Double valorCBSReg) {
        this.valorCBSReg = valorCBSReg;
    }

    public Double getValorCredPresCBS() {
        return valorCredPresCBS;
    }

    public void setValorCredPresCBS(Double valorCredPresCBS) {
        this.valorCredPresCBS = valorCredPresCBS;
    }

    public Double getValorDevCBS() {
        return valorDevCBS;
    }

    public void setValorDevCBS(Double valorDevCBS) {
        this.valorDevCBS = valorDevCBS;
    }

    public Double getValorDiferimentoCBS() {
        return valorDiferimentoCBS;
    }

    public void setValorDiferimentoCBS(Double valorDiferimentoCBS) {
        this.valorDiferimentoCBS = valorDiferimentoCBS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other types, and a null id then returns false, so before
        // saving only the same reference matches.
        if (!(obj instanceof CteItemCbs) || identificador == null) {
            return false;
        }
        return identificador.equals(((CteItemCbs) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and becomes the id's hash afterwards, so a set filled
        // before saving holds the object under its old hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf gives null before saving, and for example 58 once the id is 58.
        return String.valueOf(identificador);
    }
}
