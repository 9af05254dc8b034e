/*
 * Maps the TIPO_OCORRENCIA_PONTO table to a JPA entity that groups a description, several Short
 * settings, a Double reference value and a Short reference type. It also carries lazy links to a
 * StatusIntegracaoPonto and a TipoCalculoEvento, plus a version timestamp for optimistic locking.
 * Equality and hashing rest only on the sequence-generated key, and the description is its display
 * text. Reading the two links needs an open persistence context, since they load on first access.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "TIPO_OCORRENCIA_PONTO")
public class TipoOcorrenciaPonto implements InterfaceVO, Serializable {

    /**
     * Every insert takes one value of GEN_TIPO_OCORRENCIA_PONTO, because allocationSize 1 turns
     * off block allocation.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_OCORRENCIA_PONTO")
    @SequenceGenerator(name = "GEN_TIPO_OCORRENCIA_PONTO", sequenceName = "GEN_TIPO_OCORRENCIA_PONTO", allocationSize = 1)
    @Column(name = "ID_TIPO_OCORRENCIA_PONTO")
    private Long identificador;

    private Short compoeAberturaPeriodo;

    private Short compoeApuracaoPonto;

    /**
     * The provider sets and compares this timestamp on each update. Saving a copy whose value is
     * older than the stored row fails with an optimistic lock error.
     */
    @Version
    private Timestamp dataAtualizacao;

    private Short descontarVA;

    private Short descontarVT;

    /**
     * Description column limited to 250 characters.
     */
    @Column(length = 250)
    private String descricao;

    private Short geraHoraExtraIntegral;

    /**
     * Boxed Double, so it may be null and callers must check before unboxing.
     */
    private Double referenciaPadrao;

    /**
     * The field is named statusPonto but refers to a StatusIntegracaoPonto through
     * ID_STATUS_PONTO. It is loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_PONTO")
    private StatusIntegracaoPonto statusPonto;

    /**
     * Lazy link through ID_TIPO_CALCULO_EVENTO, read from the database when first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    private Short tipoReferencia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCompoeAberturaPeriodo() {
        return compoeAberturaPeriodo;
    }

    public void setCompoeAberturaPeriodo(Short compoeAberturaPeriodo) {
        this.compoeAberturaPeriodo = compoeAberturaPeriodo;
    }

    public Short getCompoeApuracaoPonto() {
        return compoeApuracaoPonto;
    }

    public void setCompoeApuracaoPonto(Short compoeApuracaoPonto) {
        this.compoeApuracaoPonto = compoeApuracaoPonto;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Setting this manually alters the value the version check uses on the next update.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getDescontarVA() {
        return descontarVA;
    }

    public void setDescontarVA(Short descontarVA) {
        this.descontarVA = descontarVA;
    }

    public Short getDescontarVT() {
        return descontarVT;
    }

    public void setDescontarVT(Short descontarVT) {
        this.descontarVT = descontarVT;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getGeraHoraExtraIntegral() {
        return geraHoraExtraIntegral;
    }

    public void setGeraHoraExtraIntegral(Short geraHoraExtraIntegral) {
        this.geraHoraExtraIntegral = geraHoraExtraIntegral;
    }

    public Double getReferenciaPadrao() {
        return referenciaPadrao;
    }

    public void setReferenciaPadrao(Double referenciaPadrao) {
        this.referenciaPadrao = referenciaPadrao;
    }

    public StatusIntegracaoPonto getStatusPonto() {
        return statusPonto;
    }

    public void setStatusPonto(StatusIntegracaoPonto statusPonto) {
        this.statusPonto = statusPonto;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Short getTipoReferencia() {
        return tipoReferencia;
    }

    public void setTipoReferencia(Short tipoReferencia) {
        this.tipoReferencia = tipoReferencia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance without a key is equal only to itself. Two with the same key are equal even
        // if every other field differs.
        if (!(obj instanceof TipoOcorrenciaPonto) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoOcorrenciaPonto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null key, otherwise the key's hash, so the value changes when the entity is
        // first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which is null when unset.
        return descricao;
    }
}
