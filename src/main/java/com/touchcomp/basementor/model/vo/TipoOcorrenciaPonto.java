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

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_OCORRENCIA_PONTO")
    @SequenceGenerator(name = "GEN_TIPO_OCORRENCIA_PONTO", sequenceName = "GEN_TIPO_OCORRENCIA_PONTO", allocationSize = 1)
    @Column(name = "ID_TIPO_OCORRENCIA_PONTO")
    private Long identificador;

    @Column(length = 100)
    private String compoeAberturaPeriodo;

    @Column(length = 100)
    private String compoeApuracaoPonto;

    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 100)
    private String descontarVA;

    @Column(length = 100)
    private String descontarVT;

    @Column(length = 250)
    private String descricao;

    @Column(length = 100)
    private String geraHoraExtraIntegral;

    @Column(length = 100)
    private String referenciaPadrao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_STATUS_PONTO")
    private StatusIntegracaoPonto statusPonto;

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

    public String getCompoeAberturaPeriodo() {
        return compoeAberturaPeriodo;
    }

    public void setCompoeAberturaPeriodo(String compoeAberturaPeriodo) {
        this.compoeAberturaPeriodo = compoeAberturaPeriodo;
    }

    public String getCompoeApuracaoPonto() {
        return compoeApuracaoPonto;
    }

    public void setCompoeApuracaoPonto(String compoeApuracaoPonto) {
        this.compoeApuracaoPonto = compoeApuracaoPonto;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescontarVA() {
        return descontarVA;
    }

    public void setDescontarVA(String descontarVA) {
        this.descontarVA = descontarVA;
    }

    public String getDescontarVT() {
        return descontarVT;
    }

    public void setDescontarVT(String descontarVT) {
        this.descontarVT = descontarVT;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getGeraHoraExtraIntegral() {
        return geraHoraExtraIntegral;
    }

    public void setGeraHoraExtraIntegral(String geraHoraExtraIntegral) {
        this.geraHoraExtraIntegral = geraHoraExtraIntegral;
    }

    public String getReferenciaPadrao() {
        return referenciaPadrao;
    }

    public void setReferenciaPadrao(String referenciaPadrao) {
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
        if (!(obj instanceof TipoOcorrenciaPonto) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoOcorrenciaPonto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
