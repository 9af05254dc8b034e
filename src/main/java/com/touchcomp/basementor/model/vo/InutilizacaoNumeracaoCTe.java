/*
 * Stores a range of document numbers from numeroInicial to numeroFinal for an Empresa, a series, a
 * ModeloDocFiscal and a TipoEmissaoCTe. Alongside the range it keeps justification and motivo
 * texts, a protocol number, a status, a period date, a sent flag and a chaveID. The table declares
 * that no two rows share the same Empresa, series and range ends. Equality and hashing use only
 * the generated key, and toString prints it.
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "INUTILIZACAO_NUMERACAO_C_TE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_INUTILIZACAO_NUM_CTE", columnNames = {"ID_EMPRESA", "serie", "numeroInicial", "numeroFinal"}))
public class InutilizacaoNumeracaoCTe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INUTILIZACAO_NUMERACAO_C_TE")
    @SequenceGenerator(name = "GEN_INUTILIZACAO_NUMERACAO_C_TE", sequenceName = "GEN_INUTILIZACAO_NUMERACAO_C_TE", allocationSize = 1)
    @Column(name = "ID_INUTILIZACAO_NUMERACAO_C_TE")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // This is a nullable Short flag, so it can be null until it is set, and readers must compare
    // it against the values their own code stores.
    private Short enviado;

    // The justificativa and motivo fields are large object columns, so the mapping gives neither a
    // length limit.
    @Lob
    private String justificativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    @Lob
    private String motivo;

    @Column(length = 100)
    private String numProtocolo;

    // Both range ends are stored exactly as set, and this class does not check that numeroInicial
    // is at most numeroFinal.
    private Long numeroFinal;

    private Long numeroInicial;

    // Kept as a date only, with the time of day dropped.
    @Temporal(TemporalType.DATE)
    private Date periodo;

    // The series number is part of the uniqueness rule together with the Empresa and both range
    // ends.
    private Integer serie;

    @Column(length = 100)
    private String status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EMISSAO_C_TE")
    private TipoEmissaoCTe tipoEmissaoCTe;

    // The mapping limits this column to 250 characters.
    @Column(length = 250)
    private String chaveID;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEnviado() {
        return enviado;
    }

    public void setEnviado(Short enviado) {
        this.enviado = enviado;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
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

    public Long getNumeroFinal() {
        return numeroFinal;
    }

    public void setNumeroFinal(Long numeroFinal) {
        this.numeroFinal = numeroFinal;
    }

    public Long getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Long numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TipoEmissaoCTe getTipoEmissaoCTe() {
        return tipoEmissaoCTe;
    }

    public void setTipoEmissaoCTe(TipoEmissaoCTe tipoEmissaoCTe) {
        this.tipoEmissaoCTe = tipoEmissaoCTe;
    }

    public String getChaveID() {
        return chaveID;
    }

    public void setChaveID(String chaveID) {
        this.chaveID = chaveID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for a null key, so unsaved records are equal only to themselves.
        if (!(obj instanceof InutilizacaoNumeracaoCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((InutilizacaoNumeracaoCTe) obj).getIdentificador());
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
