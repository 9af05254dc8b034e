/*
 * Maps one INUTILIZACAO_NUMERACAO_N_FE row as a JPA entity that records a numbering range,
 * numeroInicial to numeroFinal, for an Empresa, a ModeloDocFiscal and a serie. It also holds a
 * justificativa, a motivo and a numProtocolo as text, plus two Short flags, status and enviado.
 * Getters and setters only store and return fields, and no method derives or checks a value.
 * Identity rests on the sequence-assigned identificador, which equals, hashCode and toString all
 * read, so an instance counts only as itself until the provider assigns that key on insert.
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
@Table(name = "INUTILIZACAO_NUMERACAO_N_FE")
public class InutilizacaoNumeracaoNFe implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider draw one value from GEN_INUTILIZACAO_NUMERACAO_N_FE
     * for each insert, rather than reserving a block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INUTILIZACAO_NUMERACAO_N_FE")
    @SequenceGenerator(name = "GEN_INUTILIZACAO_NUMERACAO_N_FE", sequenceName = "GEN_INUTILIZACAO_NUMERACAO_N_FE", allocationSize = 1)
    @Column(name = "ID_INUTILIZACAO_NUMERACAO_N_FE")
    private Long identificador;

    /**
     * Lazy fetch loads the Empresa on first access, so reading it on an entity from a query needs
     * the persistence context still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set on periodo is dropped
     * when it is saved.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    private Short status;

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

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // When identificador is null, this returns false for every other object, so two unsaved
        // copies with identical fields are unequal and only the reference check above matches.
        if (!(obj instanceof InutilizacaoNumeracaoNFe) || identificador == null) {
            return false;
        }
        // The other side's key is read through getIdentificador() and not its field, so a lazy
        // proxy subclass, which passes instanceof, still answers with its key.
        return identificador.equals(((InutilizacaoNumeracaoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null, and the value changes once the id
        // is assigned, so an instance put in a hashed set before insert is not found there
        // afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" for an entity that has not been saved yet.
        return String.valueOf(identificador);
    }

    /**
     * Unlike periodo, TemporalType.TIMESTAMP keeps both date and time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    private Integer serie;

    /**
     * The setters store any pair as given, and no code here checks that numeroInicial is not above
     * numeroFinal.
     */
    private Long numeroInicial;

    private Long numeroFinal;

    /**
     * These lengths size the columns: 255 characters each for justificativa and motivo, and 20 for
     * numProtocolo.
     */
    @Column(length = 255)
    private String justificativa;

    @Column(length = 255)
    private String motivo;

    @Column(length = 20)
    private String numProtocolo;

    private Short enviado;

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public Long getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Long numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public Long getNumeroFinal() {
        return numeroFinal;
    }

    public void setNumeroFinal(Long numeroFinal) {
        this.numeroFinal = numeroFinal;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumProtocolo() {
        return numProtocolo;
    }

    public void setNumProtocolo(String numProtocolo) {
        this.numProtocolo = numProtocolo;
    }

    public Short getEnviado() {
        return enviado;
    }

    public void setEnviado(Short enviado) {
        this.enviado = enviado;
    }
}
