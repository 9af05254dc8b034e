/*
 * Maps ANALI_CUSTO_PLANO_CONTA_CEL as a JPA entity with the same fields as AnaliseCustoPlanoConta
 * but stored in its own table. Its rows are the planosConta children of AnaliseCustoCelProd,
 * linked by an ID_ANALISE_CUSTO_CEL_PROD column that is written from the parent and not mapped
 * here, so a row is created or deleted along with its parent's list.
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
@Table(name = "ANALI_CUSTO_PLANO_CONTA_CEL")
public class AnaliseCustoPlanoContaCel implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALI_CUSTO_PLANO_CONTA_CEL")
    @SequenceGenerator(name = "GEN_ANALI_CUSTO_PLANO_CONTA_CEL", sequenceName = "GEN_ANALI_CUSTO_PLANO_CONTA_CEL", allocationSize = 1)
    @Column(name = "ID_ANALI_CUSTO_PLANO_CONTA_CEL")
    private Long identificador;

    /**
     * Nullable Short; nothing here limits its values.
     */
    private Short infVrManual;

    /**
     * Lazy links to two accounts of the same PlanoConta type held in separate columns; they may
     * name the same account.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    /**
     * Fully qualified name for the same PlanoConta class used above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_TRANSITORIA")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaTransitoria;

    /**
     * The four Double amounts are stored as given; this class does not compute any one of them
     * from the others.
     */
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

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaTransitoria() {
        return planoContaTransitoria;
    }

    public void setPlanoContaTransitoria(com.touchcomp.basementor.model.vo.PlanoConta planoContaTransitoria) {
        this.planoContaTransitoria = planoContaTransitoria;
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
        // Unsaved rows (null id) equal only themselves, which matters while they still sit in the
        // parent's list before the flush.
        if (!(obj instanceof AnaliseCustoPlanoContaCel) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnaliseCustoPlanoContaCel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the id is assigned, so hash-based collections must not hold the row
        // across its first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
