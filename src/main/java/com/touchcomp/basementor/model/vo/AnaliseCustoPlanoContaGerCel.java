/*
 * Holds one row of ANAL_CUST_PLAN_CONT_GER_CEL with the same fields as AnaliseCustoPlanoContaGer:
 * a lazy link to a PlanoContaGerencial, a Short flag and four nullable Double amounts. Nothing
 * here derives or validates the amounts. The key drawn from GEN_ANAL_CUST_PLAN_CONT_GER_CEL is the
 * only thing equals, hashCode and toString look at.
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
@Table(name = "ANAL_CUST_PLAN_CONT_GER_CEL")
public class AnaliseCustoPlanoContaGerCel implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANAL_CUST_PLAN_CONT_GER_CEL")
    @SequenceGenerator(name = "GEN_ANAL_CUST_PLAN_CONT_GER_CEL", sequenceName = "GEN_ANAL_CUST_PLAN_CONT_GER_CEL", allocationSize = 1)
    @Column(name = "ID_ANAL_CUST_PLAN_CONT_GER_CEL")
    private Long identificador;

    private Short infVrManual;

    /**
     * The plan is read on first access through getPlanoContaGer, so that call must happen while
     * the persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER")
    private PlanoContaGerencial planoContaGer;

    private Double valor;

    private Double valorConsiderarFinal;

    private Double valorConsiderarInicial;

    private Double valorInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getInfVrManual() {
        return infVrManual;
    }

    public void setInfVrManual(Short infVrManual) {
        this.infVrManual = infVrManual;
    }

    public PlanoContaGerencial getPlanoContaGer() {
        return planoContaGer;
    }

    public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
        this.planoContaGer = planoContaGer;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorConsiderarFinal() {
        return valorConsiderarFinal;
    }

    public void setValorConsiderarFinal(Double valorConsiderarFinal) {
        this.valorConsiderarFinal = valorConsiderarFinal;
    }

    public Double getValorConsiderarInicial() {
        return valorConsiderarInicial;
    }

    public void setValorConsiderarInicial(Double valorConsiderarInicial) {
        this.valorConsiderarInicial = valorConsiderarInicial;
    }

    public Double getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(Double valorInicial) {
        this.valorInicial = valorInicial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false here even when the other object also has a null id, so only the
        // very same reference counts as equal before saving.
        if (!(obj instanceof AnaliseCustoPlanoContaGerCel) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnaliseCustoPlanoContaGerCel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode turns a null id into 0, so every unsaved instance shares that hash
        // until its key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" for an unsaved instance, since String.valueOf receives a null
        // Long.
        return String.valueOf(identificador);
    }
}
