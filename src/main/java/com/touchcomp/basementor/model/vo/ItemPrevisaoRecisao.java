/*
 * Maps one row of ITEM_PREVISAO_RECISAO as a JPA entity that ties a Colaborador to its
 * PrevisaoRecisao and carries fourteen Double amounts for that pair. Each accessor only reads or
 * writes its own field, so no amount here is derived from another: vlrTotalFgts, vlrTotalGeral and
 * vlrLiquido hold whatever the caller last set. Identity rests on the sequence-generated
 * identificador, which equals, hashCode and toString all read.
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
@Table(name = "ITEM_PREVISAO_RECISAO")
public class ItemPrevisaoRecisao implements InterfaceVO, Serializable {

    /**
     * The id comes from the database sequence GEN_ITEM_PREVISAO_RECISAO. With allocationSize = 1
     * the provider takes one sequence value per new row instead of reserving a block. The field
     * stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PREVISAO_RECISAO")
    @SequenceGenerator(name = "GEN_ITEM_PREVISAO_RECISAO", sequenceName = "GEN_ITEM_PREVISAO_RECISAO", allocationSize = 1)
    @Column(name = "ID_ITEM_PREVISAO_RECISAO")
    private Long identificador;

    /**
     * Lazy link in column ID_COLABORADOR: the Colaborador is fetched only when first navigated,
     * which needs an active persistence context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    private Double saldoSalario;

    private Double vlrAvisoIndenizado;

    private Double vlrDec;

    private Double vlrFerias;

    private Double vlrFgts;

    private Double vlrInss;

    private Double vlrLiquido;

    private Double vlrMultaFgts;

    private Double vlrTotalFgts;

    /**
     * Stored like every other amount and never summed from the fields above by this class.
     */
    private Double vlrTotalGeral;

    /**
     * Owning PrevisaoRecisao, held in column ID_PREVISAO and fetched lazily like colaborador.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PREVISAO")
    private PrevisaoRecisao previsao;

    private Double saldoFgts;

    private Double vlrDecimoTerceiroIndenizado;

    private Double vlrFeriasIndenizadas;

    private Double vlrSalarioNominal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getSaldoSalario() {
        return saldoSalario;
    }

    public void setSaldoSalario(Double saldoSalario) {
        this.saldoSalario = saldoSalario;
    }

    public Double getVlrAvisoIndenizado() {
        return vlrAvisoIndenizado;
    }

    public void setVlrAvisoIndenizado(Double vlrAvisoIndenizado) {
        this.vlrAvisoIndenizado = vlrAvisoIndenizado;
    }

    public Double getVlrDec() {
        return vlrDec;
    }

    public void setVlrDec(Double vlrDec) {
        this.vlrDec = vlrDec;
    }

    public Double getVlrFerias() {
        return vlrFerias;
    }

    public void setVlrFerias(Double vlrFerias) {
        this.vlrFerias = vlrFerias;
    }

    public Double getVlrFgts() {
        return vlrFgts;
    }

    public void setVlrFgts(Double vlrFgts) {
        this.vlrFgts = vlrFgts;
    }

    public Double getVlrInss() {
        return vlrInss;
    }

    public void setVlrInss(Double vlrInss) {
        this.vlrInss = vlrInss;
    }

    public Double getVlrLiquido() {
        return vlrLiquido;
    }

    public void setVlrLiquido(Double vlrLiquido) {
        this.vlrLiquido = vlrLiquido;
    }

    public Double getVlrMultaFgts() {
        return vlrMultaFgts;
    }

    public void setVlrMultaFgts(Double vlrMultaFgts) {
        this.vlrMultaFgts = vlrMultaFgts;
    }

    public Double getVlrTotalFgts() {
        return vlrTotalFgts;
    }

    public void setVlrTotalFgts(Double vlrTotalFgts) {
        this.vlrTotalFgts = vlrTotalFgts;
    }

    public Double getVlrTotalGeral() {
        return vlrTotalGeral;
    }

    public void setVlrTotalGeral(Double vlrTotalGeral) {
        this.vlrTotalGeral = vlrTotalGeral;
    }

    public PrevisaoRecisao getPrevisao() {
        return previsao;
    }

    public void setPrevisao(PrevisaoRecisao previsao) {
        this.previsao = previsao;
    }

    public Double getSaldoFgts() {
        return saldoFgts;
    }

    public void setSaldoFgts(Double saldoFgts) {
        this.saldoFgts = saldoFgts;
    }

    public Double getVlrDecimoTerceiroIndenizado() {
        return vlrDecimoTerceiroIndenizado;
    }

    public void setVlrDecimoTerceiroIndenizado(Double vlrDecimoTerceiroIndenizado) {
        this.vlrDecimoTerceiroIndenizado = vlrDecimoTerceiroIndenizado;
    }

    public Double getVlrFeriasIndenizadas() {
        return vlrFeriasIndenizadas;
    }

    public void setVlrFeriasIndenizadas(Double vlrFeriasIndenizadas) {
        this.vlrFeriasIndenizadas = vlrFeriasIndenizadas;
    }

    public Double getVlrSalarioNominal() {
        return vlrSalarioNominal;
    }

    public void setVlrSalarioNominal(Double vlrSalarioNominal) {
        this.vlrSalarioNominal = vlrSalarioNominal;
    }

    /**
     * Two instances are equal only when they are the same object or both carry the same non-null
     * identificador. Example: ids 7 and 7 give true, while two distinct unsaved objects with null
     * ids give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPrevisaoRecisao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPrevisaoRecisao) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null identificador and the Long's hash otherwise. The hash
     * therefore changes once the id is assigned, and it stays consistent with equals, which also
     * looks only at the id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, which yields the string "null" before the entity is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
