/*
 * JPA entity for ESOC_CADAS_EQUIP_INDIV_EPI that records seven Short codes against one lazily
 * loaded Produto referenced through ID_PRODUTO. The Shorts are boxed values with no range check,
 * so null, 0 and negative numbers are all stored as given. Equality, hashing and toString use only
 * the sequence key.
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
@Table(name = "ESOC_CADAS_EQUIP_INDIV_EPI")
public class EsocCadastroEquipamentoIndividualEpi implements InterfaceVO, Serializable {

    /**
     * Taken from GEN_ESOC_CADAS_EQUIP_INDIV_EPI, one value per insert, and null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_CADAS_EQUIP_INDIV_EPI")
    @SequenceGenerator(name = "GEN_ESOC_CADAS_EQUIP_INDIV_EPI", sequenceName = "GEN_ESOC_CADAS_EQUIP_INDIV_EPI", allocationSize = 1)
    @Column(name = "ID_ESOC_CADAS_EQUIP_INDIV_EPI")
    private Long identificador;

    /**
     * The field is a Short, so passing an int literal needs a cast, as in
     * setEpiEficazNeutrRiscoTrab((short) 1).
     */
    @Column(length = 100)
    private Short epiEficazNeutrRiscoTrab;

    @Column(length = 100)
    private Short implemMedidasProtecaoCol;

    private Short observCondFuncionamentoEpi;

    private Short observHigienizacao;

    private Short observPeriodicidadeTroca;

    private Short observPrazoValidadeCertApro;

    private Short observUsoIninterruptoEpi;

    /**
     * Lazy, so the Produto loads only on first access and needs an open persistence context at
     * that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns a boxed Short. A test such as getEpiEficazNeutrRiscoTrab() == 1 unboxes it and
     * throws NullPointerException when the value is null.
     */
    public Short getEpiEficazNeutrRiscoTrab() {
        return epiEficazNeutrRiscoTrab;
    }

    public void setEpiEficazNeutrRiscoTrab(Short epiEficazNeutrRiscoTrab) {
        this.epiEficazNeutrRiscoTrab = epiEficazNeutrRiscoTrab;
    }

    public Short getImplemMedidasProtecaoCol() {
        return implemMedidasProtecaoCol;
    }

    public void setImplemMedidasProtecaoCol(Short implemMedidasProtecaoCol) {
        this.implemMedidasProtecaoCol = implemMedidasProtecaoCol;
    }

    public Short getObservCondFuncionamentoEpi() {
        return observCondFuncionamentoEpi;
    }

    public void setObservCondFuncionamentoEpi(Short observCondFuncionamentoEpi) {
        this.observCondFuncionamentoEpi = observCondFuncionamentoEpi;
    }

    public Short getObservHigienizacao() {
        return observHigienizacao;
    }

    public void setObservHigienizacao(Short observHigienizacao) {
        this.observHigienizacao = observHigienizacao;
    }

    public Short getObservPeriodicidadeTroca() {
        return observPeriodicidadeTroca;
    }

    public void setObservPeriodicidadeTroca(Short observPeriodicidadeTroca) {
        this.observPeriodicidadeTroca = observPeriodicidadeTroca;
    }

    public Short getObservPrazoValidadeCertApro() {
        return observPrazoValidadeCertApro;
    }

    public void setObservPrazoValidadeCertApro(Short observPrazoValidadeCertApro) {
        this.observPrazoValidadeCertApro = observPrazoValidadeCertApro;
    }

    public Short getObservUsoIninterruptoEpi() {
        return observUsoIninterruptoEpi;
    }

    public void setObservUsoIninterruptoEpi(Short observUsoIninterruptoEpi) {
        this.observUsoIninterruptoEpi = observUsoIninterruptoEpi;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A record with a null id equals only itself, even when another has the same produto and
        // codes.
        if (!(obj instanceof EsocCadastroEquipamentoIndividualEpi) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocCadastroEquipamentoIndividualEpi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the id is set, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before saving.
        return String.valueOf(identificador);
    }
}
