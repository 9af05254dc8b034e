/*
 * Persists in NF_CE_ITEM_IBS the IBS figures of one row, split throughout into a UF part and a Mun
 * part. Each part has rates, effective rates, reduction percentages, Diferimento, Devolucao and
 * EstornoCredito values and its IBS value, and a parallel Reg set has rates, effective rates and
 * values. A single base, valorBaseCalcIBS, and a single percRedBC serve both parts. The entity
 * only stores what it is given, with incidence and classification links fetched lazily. Its
 * identity, hash and text form come from the sequence id alone.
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
@Table(name = "NF_CE_ITEM_IBS")
public class NFCeItemIbs implements InterfaceVO, Serializable {

    /**
     * Assigned from sequence GEN_NF_CE_ITEM_IBS, one value per insert because allocationSize is 1;
     * it stays null on an unsaved instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NF_CE_ITEM_IBS")
    @SequenceGenerator(name = "GEN_NF_CE_ITEM_IBS", sequenceName = "GEN_NF_CE_ITEM_IBS", allocationSize = 1)
    @Column(name = "ID_NF_CE_ITEM_IBS")
    private Long identificador;

    /**
     * Each UF field has a Mun twin with its own column; setting one never touches the other, and a
     * part left unset stays null.
     */
    private Double aliquotaDiferimentoIBSMun;

    private Double aliquotaDiferimentoIBSUF;

    /**
     * Effective rates are held apart from the nominal aliquotaIBSUF and aliquotaIBSMun, and no
     * code here derives one from the other.
     */
    private Double aliquotaEfetivaIBSMun;

    private Double aliquotaEfetivaIBSMunReg;

    private Double aliquotaEfetivaIBSUF;

    private Double aliquotaEfetivaIBSUFReg;

    /**
     * Values are boxed Doubles: null means not set, and unboxing a null in arithmetic throws
     * NullPointerException.
     */
    private Double aliquotaIBSMun;

    private Double aliquotaIBSMunReg;

    private Double aliquotaIBSUF;

    private Double aliquotaIBSUFReg;

    /**
     * Lazy many-to-one: many IBS rows may share one IncidenciaCbsIbs, which is fetched only on
     * first access through the getter.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_TRIBUTARIA")
    private IncidenciaCbsIbs incidenciaTributaria;

    /**
     * Classification record paired with the incidence above, joined on
     * ID_INCIDENCIA_TRIBUTARIA_CLASS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_TRIBUTARIA_CLASS")
    private ClassificacaoTributariaCbsIbs incidenciaTributariaClass;

    /**
     * Same ClassificacaoTributariaCbsIbs type as incidenciaTributariaClass, only written with its
     * package. The Reg link has its own column, ID_INCID_TRIBUTARIA_CLASS_REG, with INCID
     * shortened, and it can point at a different record.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCID_TRIBUTARIA_CLASS_REG")
    private com.touchcomp.basementor.model.vo.ClassificacaoTributariaCbsIbs incidenciaTributariaClassReg;

    /**
     * Reg counterpart of incidenciaTributaria: same type, separate column
     * ID_INCIDENCIA_TRIBUTARIA_REG.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_TRIBUTARIA_REG")
    private com.touchcomp.basementor.model.vo.IncidenciaCbsIbs incidenciaTributariaReg;

    /**
     * Reduction percentages exist per part, but percRedBC below is one figure for the whole base.
     */
    private Double percRedAliquotaIBSMun;

    private Double percRedAliquotaIBSUF;

    private Double percRedBC;

    /**
     * One base shared by the UF and Mun parts; nothing here splits it or checks it against the
     * values below.
     */
    private Double valorBaseCalcIBS;

    private Double valorDevolucaoIBSMun;

    private Double valorDevolucaoIBSUF;

    private Double valorDiferimentoIBSMun;

    private Double valorDiferimentoIBSUF;

    private Double valorEstornoCreditoIbsMun;

    private Double valorEstornoCreditoIbsUF;

    /**
     * valorIBSMun and valorIBSUF are stored separately with no total field, so any sum of the two
     * is computed outside this class.
     */
    private Double valorIBSMun;

    private Double valorIBSMunReg;

    private Double valorIBSUF;

    private Double valorIBSUFReg;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaDiferimentoIBSMun() {
        return aliquotaDiferimentoIBSMun;
    }

    public void setAliquotaDiferimentoIBSMun(Double aliquotaDiferimentoIBSMun) {
        this.aliquotaDiferimentoIBSMun = aliquotaDiferimentoIBSMun;
    }

    public Double getAliquotaDiferimentoIBSUF() {
        return aliquotaDiferimentoIBSUF;
    }

    public void setAliquotaDiferimentoIBSUF(Double aliquotaDiferimentoIBSUF) {
        this.aliquotaDiferimentoIBSUF = aliquotaDiferimentoIBSUF;
    }

    public Double getAliquotaEfetivaIBSMun() {
        return aliquotaEfetivaIBSMun;
    }

    public void setAliquotaEfetivaIBSMun(Double aliquotaEfetivaIBSMun) {
        this.aliquotaEfetivaIBSMun = aliquotaEfetivaIBSMun;
    }

    public Double getAliquotaEfetivaIBSMunReg() {
        return aliquotaEfetivaIBSMunReg;
    }

    public void setAliquotaEfetivaIBSMunReg(Double aliquotaEfetivaIBSMunReg) {
        this.aliquotaEfetivaIBSMunReg = aliquotaEfetivaIBSMunReg;
    }

    public Double getAliquotaEfetivaIBSUF() {
        return aliquotaEfetivaIBSUF;
    }

    public void setAliquotaEfetivaIBSUF(Double aliquotaEfetivaIBSUF) {
        this.aliquotaEfetivaIBSUF = aliquotaEfetivaIBSUF;
    }

    public Double getAliquotaEfetivaIBSUFReg() {
        return aliquotaEfetivaIBSUFReg;
    }

    public void setAliquotaEfetivaIBSUFReg(Double aliquotaEfetivaIBSUFReg) {
        this.aliquotaEfetivaIBSUFReg = aliquotaEfetivaIBSUFReg;
    }

    public Double getAliquotaIBSMun() {
        return aliquotaIBSMun;
    }

    public void setAliquotaIBSMun(Double aliquotaIBSMun) {
        this.aliquotaIBSMun = aliquotaIBSMun;
    }

    public Double getAliquotaIBSMunReg() {
        return aliquotaIBSMunReg;
    }

    public void setAliquotaIBSMunReg(Double aliquotaIBSMunReg) {
        this.aliquotaIBSMunReg = aliquotaIBSMunReg;
    }

    public Double getAliquotaIBSUF() {
        return aliquotaIBSUF;
    }

    public void setAliquotaIBSUF(Double aliquotaIBSUF) {
        this.aliquotaIBSUF = aliquotaIBSUF;
    }

    public Double getAliquotaIBSUFReg() {
        return aliquotaIBSUFReg;
    }

    public void setAliquotaIBSUFReg(Double aliquotaIBSUFReg) {
        this.aliquotaIBSUFReg = aliquotaIBSUFReg;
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

    public Double getPercRedAliquotaIBSMun() {
        return percRedAliquotaIBSMun;
    }

    public void setPercRedAliquotaIBSMun(Double percRedAliquotaIBSMun) {
        this.percRedAliquotaIBSMun = percRedAliquotaIBSMun;
    }

    public Double getPercRedAliquotaIBSUF() {
        return percRedAliquotaIBSUF;
    }

    public void setPercRedAliquotaIBSUF(Double percRedAliquotaIBSUF) {
        this.percRedAliquotaIBSUF = percRedAliquotaIBSUF;
    }

    public Double getPercRedBC() {
        return percRedBC;
    }

    public void setPercRedBC(Double percRedBC) {
        this.percRedBC = percRedBC;
    }

    public Double getValorBaseCalcIBS() {
        return valorBaseCalcIBS;
    }

    public void setValorBaseCalcIBS(Double valorBaseCalcIBS) {
        this.valorBaseCalcIBS = valorBaseCalcIBS;
    }

    public Double getValorDevolucaoIBSMun() {
        return valorDevolucaoIBSMun;
    }

    public void setValorDevolucaoIBSMun(Double valorDevolucaoIBSMun) {
        this.valorDevolucaoIBSMun = valorDevolucaoIBSMun;
    }

    public Double getValorDevolucaoIBSUF() {
        return valorDevolucaoIBSUF;
    }

    public void setValorDevolucaoIBSUF(Double valorDevolucaoIBSUF) {
        this.valorDevolucaoIBSUF = valorDevolucaoIBSUF;
    }

    public Double getValorDiferimentoIBSMun() {
        return valorDiferimentoIBSMun;
    }

    public void setValorDiferimentoIBSMun(Double valorDiferimentoIBSMun) {
        this.valorDiferimentoIBSMun = valorDiferimentoIBSMun;
    }

    public Double getValorDiferimentoIBSUF() {
        return valorDiferimentoIBSUF;
    }

    public void setValorDiferimentoIBSUF(Double valorDiferimentoIBSUF) {
        this.valorDiferimentoIBSUF = valorDiferimentoIBSUF;
    }

    public Double getValorEstornoCreditoIbsMun() {
        return valorEstornoCreditoIbsMun;
    }

    public void setValorEstornoCreditoIbsMun(Double valorEstornoCreditoIbsMun) {
        this.valorEstornoCreditoIbsMun = valorEstornoCreditoIbsMun;
    }

    public Double getValorEstornoCreditoIbsUF() {
        return valorEstornoCreditoIbsUF;
    }

    public void setValorEstornoCreditoIbsUF(Double valorEstornoCreditoIbsUF) {
        this.valorEstornoCreditoIbsUF = valorEstornoCreditoIbsUF;
    }

    public Double getValorIBSMun() {
        return valorIBSMun;
    }

    public void setValorIBSMun(Double valorIBSMun) {
        this.valorIBSMun = valorIBSMun;
    }

    public Double getValorIBSMunReg() {
        return valorIBSMunReg;
    }

    public void setValorIBSMunReg(Double valorIBSMunReg) {
        this.valorIBSMunReg = valorIBSMunReg;
    }

    public Double getValorIBSUF() {
        return valorIBSUF;
    }

    public void setValorIBSUF(Double valorIBSUF) {
        this.valorIBSUF = valorIBSUF;
    }

    public Double getValorIBSUFReg() {
        return valorIBSUFReg;
    }

    public void setValorIBSUFReg(Double valorIBSUFReg) {
        this.valorIBSUFReg = valorIBSUFReg;
    }

    /**
     * Matches another IBS row only on an equal non-null id, read through that row's getter; two
     * unsaved rows with the same figures are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCeItemIbs) || identificador == null) {
            return false;
        }
        return identificador.equals(((NFCeItemIbs) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null and the Long hash after, so id 7 gives 7. Because of that
     * jump at persist, an unsaved row put in a HashSet is not found again afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The id as text, or the text null when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
