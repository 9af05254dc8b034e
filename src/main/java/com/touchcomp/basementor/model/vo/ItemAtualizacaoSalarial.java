/*
 * Persists one row of a salary update in ITEM_ATUALIZACAO_SALARIAL, linked to its parent
 * AtualizacaoSalarial. Each row holds a reference date, an increase percentage, a monthly-salary
 * ceiling, a sequence number and an installment value. Nothing here applies the percentage or
 * orders rows by sequence, and the class only stores these values for the code that reads them.
 * Identity is the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_ATUALIZACAO_SALARIAL")
public class ItemAtualizacaoSalarial implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_ATUALIZACAO_SALARIAL")
    @SequenceGenerator(name = "GEN_ITEM_ATUALIZACAO_SALARIAL", sequenceName = "GEN_ITEM_ATUALIZACAO_SALARIAL", allocationSize = 1)
    @Column(name = "ID_ITEM_ATUALIZACAO_SALARIAL")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day set on this Date is
     * dropped when it is written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataParametro;

    /**
     * This nullable Double is stored as given with no range check, so a negative or null
     * percentage is accepted.
     */
    private Double percentualAumento;

    private Double salarioMensalAte;

    /**
     * A Short sequence number. Nothing here enforces its uniqueness among the items of one update.
     */
    private Short sequencia;

    private Double valorParcela;

    /**
     * The parent update, read lazily through ID_ATUALIZACAO_SALARIAL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATUALIZACAO_SALARIAL")
    private AtualizacaoSalarial atualizacaoSalarial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataParametro() {
        return dataParametro;
    }

    public void setDataParametro(Date dataParametro) {
        this.dataParametro = dataParametro;
    }

    public Double getPercentualAumento() {
        return percentualAumento;
    }

    public void setPercentualAumento(Double percentualAumento) {
        this.percentualAumento = percentualAumento;
    }

    public Double getSalarioMensalAte() {
        return salarioMensalAte;
    }

    public void setSalarioMensalAte(Double salarioMensalAte) {
        this.salarioMensalAte = salarioMensalAte;
    }

    public Short getSequencia() {
        return sequencia;
    }

    public void setSequencia(Short sequencia) {
        this.sequencia = sequencia;
    }

    public Double getValorParcela() {
        return valorParcela;
    }

    public void setValorParcela(Double valorParcela) {
        this.valorParcela = valorParcela;
    }

    public AtualizacaoSalarial getAtualizacaoSalarial() {
        return atualizacaoSalarial;
    }

    public void setAtualizacaoSalarial(AtualizacaoSalarial atualizacaoSalarial) {
        this.atualizacaoSalarial = atualizacaoSalarial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item is equal only to itself.
        if (!(obj instanceof ItemAtualizacaoSalarial) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemAtualizacaoSalarial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the key is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved item.
        return String.valueOf(identificador);
    }
}
