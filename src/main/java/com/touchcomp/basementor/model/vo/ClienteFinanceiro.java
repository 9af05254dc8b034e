/*
 * Maps a client's credit settings to CLIENTE_FINANCEIRO: credit-release date, validity days, two
 * credit limits, flags, an observation and a collection wallet. Cliente reaches it by a cascading
 * one-to-one through CLIENTE.ID_FINANCEIRO. The cliente field here is its own ID_CLIENTE column
 * and must be set separately. Equality and hashing use only the id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CLIENTE_FINANCEIRO")
public class ClienteFinanceiro implements InterfaceVO, Serializable {

    /**
     * Null until persisted; one GEN_CLIENTE_FINANCEIRO value is drawn per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE_FINANCEIRO")
    @SequenceGenerator(name = "GEN_CLIENTE_FINANCEIRO", sequenceName = "GEN_CLIENTE_FINANCEIRO", allocationSize = 1)
    @Column(name = "ID_CLIENTE_FINANCEIRO")
    private Long identificador;

    /**
     * Only the calendar day is stored, so a time set on the Date is lost on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacaoCredito;

    /**
     * The Integer and Double wrappers below are null until set, so a missing limit is null rather
     * than 0 and must be checked before unboxing.
     */
    private Integer diasVigorLimiteCred;

    private Integer habilParaCompra;

    private Double limiteCredito;

    private Double limiteCreditoFinanceiro;

    private Short naoAvaliarFinanceiro;

    /**
     * Large-object column for free text of any length.
     */
    @Lob
    private String observacao;

    /**
     * Lazy, non-cascading links, so the referenced Cliente and CarteiraCobranca must exist before
     * this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLiberacaoCredito() {
        return dataLiberacaoCredito;
    }

    public void setDataLiberacaoCredito(Date dataLiberacaoCredito) {
        this.dataLiberacaoCredito = dataLiberacaoCredito;
    }

    public Integer getDiasVigorLimiteCred() {
        return diasVigorLimiteCred;
    }

    public void setDiasVigorLimiteCred(Integer diasVigorLimiteCred) {
        this.diasVigorLimiteCred = diasVigorLimiteCred;
    }

    public Integer getHabilParaCompra() {
        return habilParaCompra;
    }

    public void setHabilParaCompra(Integer habilParaCompra) {
        this.habilParaCompra = habilParaCompra;
    }

    public Double getLimiteCredito() {
        return limiteCredito;
    }

    public void setLimiteCredito(Double limiteCredito) {
        this.limiteCredito = limiteCredito;
    }

    public Double getLimiteCreditoFinanceiro() {
        return limiteCreditoFinanceiro;
    }

    public void setLimiteCreditoFinanceiro(Double limiteCreditoFinanceiro) {
        this.limiteCreditoFinanceiro = limiteCreditoFinanceiro;
    }

    public Short getNaoAvaliarFinanceiro() {
        return naoAvaliarFinanceiro;
    }

    public void setNaoAvaliarFinanceiro(Short naoAvaliarFinanceiro) {
        this.naoAvaliarFinanceiro = naoAvaliarFinanceiro;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record with a null id equals only itself; otherwise the ids decide.
        if (!(obj instanceof ClienteFinanceiro) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteFinanceiro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's hash once it is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
