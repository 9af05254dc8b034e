/*
 * Maps one row of ANALI_CUSTO_PLANO_CONTA_GER as a JPA entity. The row holds a link to a
 * PlanoContaGerencial, a Short flag and four Double amounts, all stored as plain nullable columns
 * with nothing computed or checked here. Identity rests only on the sequence-generated key, which
 * equals, hashCode and toString all read, so an instance has no usable identity until it has been
 * saved.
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
@Table(name = "ANALI_CUSTO_PLANO_CONTA_GER")
public class AnaliseCustoPlanoContaGer implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALI_CUSTO_PLANO_CONTA_GER")
    @SequenceGenerator(name = "GEN_ANALI_CUSTO_PLANO_CONTA_GER", sequenceName = "GEN_ANALI_CUSTO_PLANO_CONTA_GER", allocationSize = 1)
    @Column(name = "ID_ANALI_CUSTO_PLANO_CONTA_GER")
    private Long identificador;

    private Short infVrManual;

    /**
     * Loaded lazily, so the plan is fetched on first access, which needs the persistence context
     * to be still open.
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
        // An unsaved instance (null id) equals only itself, so two new rows with identical values
        // never match each other in a collection lookup.
        if (!(obj instanceof AnaliseCustoPlanoContaGer) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnaliseCustoPlanoContaGer) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and a different value once it is set, so the hash of a new
        // instance changes when it is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
