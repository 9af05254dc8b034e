/*
 * Maps LANCAMENTO_CENTRO_CUSTO, where each row ties a CentroCusto to the numeric figures entSaida,
 * provisao, quantidade and valor. A row also holds a full timestamp in dataCadastro, a day-only
 * dataLancamento, and optional lazy links to GradeCor and LoteFabricacao. The four figures are
 * boxed Doubles stored independently, and nothing in the entity derives one from another. Identity
 * for equals and hashCode is the sequence-generated id.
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
@Table(name = "LANCAMENTO_CENTRO_CUSTO")
public class LancamentoCentroCusto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTO_CENTRO_CUSTO")
    @SequenceGenerator(name = "GEN_LANCAMENTO_CENTRO_CUSTO", sequenceName = "GEN_LANCAMENTO_CENTRO_CUSTO", allocationSize = 1)
    @Column(name = "ID_LANCAMENTO_CENTRO_CUSTO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * TIMESTAMP keeps both date and time, while dataLancamento keeps the day only. The two are
     * separate columns and are not kept in step by this class.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Day precision means the time part of the Date is not written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    /**
     * Stored as a Double like the other figures. This class does not define its meaning, and it
     * may be null.
     */
    private Double entSaida;

    /**
     * The GradeCor and LoteFabricacao links are both lazy. They may be left null when a row has no
     * such reference, since the join columns use the default nullable setting.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * provisao, quantidade and valor are independent columns, and valor is not computed from
     * quantidade here.
     */
    private Double provisao;

    private Double quantidade;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public Double getEntSaida() {
        return entSaida;
    }

    public void setEntSaida(Double entSaida) {
        this.entSaida = entSaida;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getProvisao() {
        return provisao;
    }

    public void setProvisao(Double provisao) {
        this.provisao = provisao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to a LancamentoCentroCusto, or a subclass, with the same non-null id. Unsaved
        // rows match only themselves.
        if (!(obj instanceof LancamentoCentroCusto) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoCentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, and the value changes after the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
