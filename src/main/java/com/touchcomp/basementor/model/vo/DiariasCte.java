/*
 * Maps DIARIAS_CTE through JPA as a flat record attached to one Cte through ID_CTE_CTRC. It holds
 * paired start and end dates for loading and unloading, hour counts, rates and an optional
 * comparison against a second ModeloDiariasCte. The class computes nothing: hour counts and values
 * are stored as given, and nothing here checks them against the dates. Related rows are reached
 * through lazy many-to-one links, a version timestamp guards concurrent updates, and identity
 * rests only on identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "DIARIAS_CTE")
public class DiariasCte implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one value from GEN_DIARIAS_CTE per insert. identificador stays null
     * until the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DIARIAS_CTE")
    @SequenceGenerator(name = "GEN_DIARIAS_CTE", sequenceName = "GEN_DIARIAS_CTE", allocationSize = 1)
    @Column(name = "ID_DIARIAS_CTE")
    private Long identificador;

    /**
     * The foreign key ID_CTE_CTRC sits on this table, so several DiariasCte rows can point at the
     * same Cte. LAZY may defer loading the Cte until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE_CTRC")
    private Cte cteCtrc;

    /**
     * This is the optimistic-lock version. The provider updates the timestamp on each write and
     * rejects an update made from a stale copy, so it should not be set by hand.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the calendar day, so a value of 14:30 on a given day is stored as that day
     * alone. The eight loading and unloading dates below follow the same rule, so hour totals
     * cannot be rebuilt from them and are kept in separate fields.
     */
    @Temporal(TemporalType.DATE)
    private Date dataDiaria;

    /**
     * The In and Fim dates come in Cor and Real pairs for both loading and unloading. This class
     * does not check that any end date falls on or after its start date.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFimCorCarregamento;

    @Temporal(TemporalType.DATE)
    private Date dataFimCorDescarregamento;

    @Temporal(TemporalType.DATE)
    private Date dataFimRealCarregamento;

    @Temporal(TemporalType.DATE)
    private Date dataFimRealDescarregamento;

    @Temporal(TemporalType.DATE)
    private Date dataInCorCarregamento;

    @Temporal(TemporalType.DATE)
    private Date dataInCorDescarregamento;

    @Temporal(TemporalType.DATE)
    private Date dataInRealCarregamento;

    @Temporal(TemporalType.DATE)
    private Date dataInRealDescarregamento;

    /**
     * Both desc fields are Shorts with no range check here; null and any Short value are accepted.
     */
    private Short descPernoiteCarregamento;

    private Short descPernoiteDescarregamento;

    /**
     * The foreign key is ID_ITEM_CLIENTE_TOM_DIARIAS_CTE on this table, and loading of the linked
     * row may be deferred until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CLIENTE_TOM_DIARIAS_CTE")
    private ItemClienteTomDiariasCte itemClienteTomDiariasCte;

    /**
     * modeloDiarias and modeloDiariasComparativo both reference ModeloDiariasCte through separate
     * foreign keys, ID_MODELO_DIARIAS and ID_MODELO_DIARIAS_COMPARATIVO. A row may therefore point
     * at the same model twice or at two different ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DIARIAS")
    private ModeloDiariasCte modeloDiarias;

    /**
     * The fully qualified type name here refers to the same class as modeloDiarias above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DIARIAS_COMPARATIVO")
    private com.touchcomp.basementor.model.vo.ModeloDiariasCte modeloDiariasComparativo;

    /**
     * numeroAR is a boxed Long, so it may be null; nothing in this class assigns or checks it.
     */
    private Long numeroAR;

    /**
     * Hour counts are boxed Doubles, so null is distinct from 0.0. The Comp fields beside each
     * count are independent values and are never derived from it here.
     */
    private Double numeroHorasCarregamento;

    private Double numeroHorasCompCarregamento;

    private Double numeroHorasCompDescarreg;

    private Double numeroHorasDescarregamento;

    /**
     * Lob lifts the length limit on observacao.
     */
    @Lob
    private String observacao;

    /**
     * valorDiaria, valorDiarioComparativo, valorHora and valorHoraComparativo are stored exactly
     * as set. No product of a rate and an hour count is computed in this class.
     */
    private Double valorDiaria;

    private Double valorDiarioComparativo;

    private Double valorHora;

    private Double valorHoraComparativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cte getCteCtrc() {
        return cteCtrc;
    }

    public void setCteCtrc(Cte cteCtrc) {
        this.cteCtrc = cteCtrc;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataDiaria() {
        return dataDiaria;
    }

    public void setDataDiaria(Date dataDiaria) {
        this.dataDiaria = dataDiaria;
    }

    public Date getDataFimCorCarregamento() {
        return dataFimCorCarregamento;
    }

    public void setDataFimCorCarregamento(Date dataFimCorCarregamento) {
        this.dataFimCorCarregamento = dataFimCorCarregamento;
    }

    public Date getDataFimCorDescarregamento() {
        return dataFimCorDescarregamento;
    }

    public void setDataFimCorDescarregamento(Date dataFimCorDescarregamento) {
        this.dataFimCorDescarregamento = dataFimCorDescarregamento;
    }

    public Date getDataFimRealCarregamento() {
        return dataFimRealCarregamento;
    }

    public void setDataFimRealCarregamento(Date dataFimRealCarregamento) {
        this.dataFimRealCarregamento = dataFimRealCarregamento;
    }

    public Date getDataFimRealDescarregamento() {
        return dataFimRealDescarregamento;
    }

    public void setDataFimRealDescarregamento(Date dataFimRealDescarregamento) {
        this.dataFimRealDescarregamento = dataFimRealDescarregamento;
    }

    public Date getDataInCorCarregamento() {
        return dataInCorCarregamento;
    }

    public void setDataInCorCarregamento(Date dataInCorCarregamento) {
        this.dataInCorCarregamento = dataInCorCarregamento;
    }

    public Date getDataInCorDescarregamento() {
        return dataInCorDescarregamento;
    }

    public void setDataInCorDescarregamento(Date dataInCorDescarregamento) {
        this.dataInCorDescarregamento = dataInCorDescarregamento;
    }

    public Date getDataInRealCarregamento() {
        return dataInRealCarregamento;
    }

    public void setDataInRealCarregamento(Date dataInRealCarregamento) {
        this.dataInRealCarregamento = dataInRealCarregamento;
    }

    public Date getDataInRealDescarregamento() {
        return dataInRealDescarregamento;
    }

    public void setDataInRealDescarregamento(Date dataInRealDescarregamento) {
        this.dataInRealDescarregamento = dataInRealDescarregamento;
    }

    public Short getDescPernoiteCarregamento() {
        return descPernoiteCarregamento;
    }

    public void setDescPernoiteCarregamento(Short descPernoiteCarregamento) {
        this.descPernoiteCarregamento = descPernoiteCarregamento;
    }

    public Short getDescPernoiteDescarregamento() {
        return descPernoiteDescarregamento;
    }

    public void setDescPernoiteDescarregamento(Short descPernoiteDescarregamento) {
        this.descPernoiteDescarregamento = descPernoiteDescarregamento;
    }

    public ItemClienteTomDiariasCte getItemClienteTomDiariasCte() {
        return itemClienteTomDiariasCte;
    }

    public void setItemClienteTomDiariasCte(ItemClienteTomDiariasCte itemClienteTomDiariasCte) {
        this.itemClienteTomDiariasCte = itemClienteTomDiariasCte;
    }

    public ModeloDiariasCte getModeloDiarias() {
        return modeloDiarias;
    }

    public void setModeloDiarias(ModeloDiariasCte modeloDiarias) {
        this.modeloDiarias = modeloDiarias;
    }

    public com.touchcomp.basementor.model.vo.ModeloDiariasCte getModeloDiariasComparativo() {
        return modeloDiariasComparativo;
    }

    public void setModeloDiariasComparativo(com.touchcomp.basementor.model.vo.ModeloDiariasCte modeloDiariasComparativo) {
        this.modeloDiariasComparativo = modeloDiariasComparativo;
    }

    public Long getNumeroAR() {
        return numeroAR;
    }

    public void setNumeroAR(Long numeroAR) {
        this.numeroAR = numeroAR;
    }

    public Double getNumeroHorasCarregamento() {
        return numeroHorasCarregamento;
    }

    public void setNumeroHorasCarregamento(Double numeroHorasCarregamento) {
        this.numeroHorasCarregamento = numeroHorasCarregamento;
    }

    public Double getNumeroHorasCompCarregamento() {
        return numeroHorasCompCarregamento;
    }

    public void setNumeroHorasCompCarregamento(Double numeroHorasCompCarregamento) {
        this.numeroHorasCompCarregamento = numeroHorasCompCarregamento;
    }

    public Double getNumeroHorasCompDescarreg() {
        return numeroHorasCompDescarreg;
    }

    public void setNumeroHorasCompDescarreg(Double numeroHorasCompDescarreg) {
        this.numeroHorasCompDescarreg = numeroHorasCompDescarreg;
    }

    public Double getNumeroHorasDescarregamento() {
        return numeroHorasDescarregamento;
    }

    public void setNumeroHorasDescarregamento(Double numeroHorasDescarregamento) {
        this.numeroHorasDescarregamento = numeroHorasDescarregamento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getValorDiaria() {
        return valorDiaria;
    }

    public void setValorDiaria(Double valorDiaria) {
        this.valorDiaria = valorDiaria;
    }

    public Double getValorDiarioComparativo() {
        return valorDiarioComparativo;
    }

    public void setValorDiarioComparativo(Double valorDiarioComparativo) {
        this.valorDiarioComparativo = valorDiarioComparativo;
    }

    public Double getValorHora() {
        return valorHora;
    }

    public void setValorHora(Double valorHora) {
        this.valorHora = valorHora;
    }

    public Double getValorHoraComparativo() {
        return valorHoraComparativo;
    }

    public void setValorHoraComparativo(Double valorHoraComparativo) {
        this.valorHoraComparativo = valorHoraComparativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows never equal each other, even with identical dates and values, because only
        // identificador is compared.
        if (!(obj instanceof DiariasCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((DiariasCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" before the row is persisted.
        return String.valueOf(identificador);
    }
}
