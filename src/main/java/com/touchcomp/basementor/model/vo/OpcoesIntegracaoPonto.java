package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCOES_INTEGRACAO_PONTO")
public class OpcoesIntegracaoPonto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_INTEGRACAO_PONTO")
    @SequenceGenerator(name = "GEN_OPCOES_INTEGRACAO_PONTO", sequenceName = "GEN_OPCOES_INTEGRACAO_PONTO", allocationSize = 1)
    @Column(name = "ID_OPCOES_INTEGRACAO_PONTO")
    private Long identificador;

    private Short tipoOcorrenciaFaltaLegal;

    private Short tipoOcorrenciaFeriado;

    private Short tipoOcorrenciaManutencao;

    private Short tipoOcorrenciaNormal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoOcorrenciaFaltaLegal() {
        return tipoOcorrenciaFaltaLegal;
    }

    public void setTipoOcorrenciaFaltaLegal(Short tipoOcorrenciaFaltaLegal) {
        this.tipoOcorrenciaFaltaLegal = tipoOcorrenciaFaltaLegal;
    }

    public Short getTipoOcorrenciaFeriado() {
        return tipoOcorrenciaFeriado;
    }

    public void setTipoOcorrenciaFeriado(Short tipoOcorrenciaFeriado) {
        this.tipoOcorrenciaFeriado = tipoOcorrenciaFeriado;
    }

    public Short getTipoOcorrenciaManutencao() {
        return tipoOcorrenciaManutencao;
    }

    public void setTipoOcorrenciaManutencao(Short tipoOcorrenciaManutencao) {
        this.tipoOcorrenciaManutencao = tipoOcorrenciaManutencao;
    }

    public Short getTipoOcorrenciaNormal() {
        return tipoOcorrenciaNormal;
    }

    public void setTipoOcorrenciaNormal(Short tipoOcorrenciaNormal) {
        this.tipoOcorrenciaNormal = tipoOcorrenciaNormal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesIntegracaoPonto) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesIntegracaoPonto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
