/*
 * Maps one row of OPCOES_INTEGRACAO_PONTO as a JPA entity that holds, for one company, four lazily
 * loaded TipoOcorrenciaPonto references next to its sequence-generated id. The class only stores
 * and exposes these references. Equality, hashing and toString depend only on identificador.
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
@Table(name = "OPCOES_INTEGRACAO_PONTO")
public class OpcoesIntegracaoPonto implements InterfaceVO, Serializable {

    /**
     * Each insert takes the next value of GEN_OPCOES_INTEGRACAO_PONTO, since allocationSize = 1
     * reserves no block. The id is null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_INTEGRACAO_PONTO")
    @SequenceGenerator(name = "GEN_OPCOES_INTEGRACAO_PONTO", sequenceName = "GEN_OPCOES_INTEGRACAO_PONTO", allocationSize = 1)
    @Column(name = "ID_OPCOES_INTEGRACAO_PONTO")
    private Long identificador;

    // the company whose options these are (StaticObjects finds the options of the logged company by it)
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Each of the four TipoOcorrenciaPonto fields has its own join column. The same
     * TipoOcorrenciaPonto row may therefore be referenced by several of them, and any of them may
     * be null. Their data loads only on first access, inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OCORRENCIA_FALTA_LEGAL")
    private TipoOcorrenciaPonto tipoOcorrenciaFaltaLegal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OCORRENCIA_FERIADO")
    private TipoOcorrenciaPonto tipoOcorrenciaFeriado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OCORRENCIA_MANUTENCAO")
    private TipoOcorrenciaPonto tipoOcorrenciaManutencao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OCORRENCIA_NORMAL")
    private TipoOcorrenciaPonto tipoOcorrenciaNormal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoOcorrenciaPonto getTipoOcorrenciaFaltaLegal() {
        return tipoOcorrenciaFaltaLegal;
    }

    public void setTipoOcorrenciaFaltaLegal(TipoOcorrenciaPonto tipoOcorrenciaFaltaLegal) {
        this.tipoOcorrenciaFaltaLegal = tipoOcorrenciaFaltaLegal;
    }

    public TipoOcorrenciaPonto getTipoOcorrenciaFeriado() {
        return tipoOcorrenciaFeriado;
    }

    public void setTipoOcorrenciaFeriado(TipoOcorrenciaPonto tipoOcorrenciaFeriado) {
        this.tipoOcorrenciaFeriado = tipoOcorrenciaFeriado;
    }

    public TipoOcorrenciaPonto getTipoOcorrenciaManutencao() {
        return tipoOcorrenciaManutencao;
    }

    public void setTipoOcorrenciaManutencao(TipoOcorrenciaPonto tipoOcorrenciaManutencao) {
        this.tipoOcorrenciaManutencao = tipoOcorrenciaManutencao;
    }

    public TipoOcorrenciaPonto getTipoOcorrenciaNormal() {
        return tipoOcorrenciaNormal;
    }

    public void setTipoOcorrenciaNormal(TipoOcorrenciaPonto tipoOcorrenciaNormal) {
        this.tipoOcorrenciaNormal = tipoOcorrenciaNormal;
    }

    /**
     * Two instances match only when they are the same object or share a non-null id. Checking with
     * instanceof and the getter also lets a lazy-loading proxy subclass match its loaded entity.
     */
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

    /**
     * Returns 0 while the id is null, so the hash changes once the entity is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the id as text, or "null" for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
