/*
 * Maps one row of N_FE_PROCESSADAS as a JPA entity that stores data about a processed document.
 * This includes key and number text, protocol numbers, Short flags, large text fields, binary XML
 * payloads, and lazy links to an EnvioArquivosNFe and a VersaoNFe. The class only holds and
 * returns these values, with no validation or conversion of its own, so callers decide what each
 * flag value means and which payloads are filled. As in the sibling entities, equality, hashing
 * and toString rest solely on the sequence-generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "N_FE_PROCESSADAS")
public class NFeProcessadas implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert because of allocationSize 1. The key stays null
     * before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_N_FE_PROCESSADAS")
    @SequenceGenerator(name = "GEN_N_FE_PROCESSADAS", sequenceName = "GEN_N_FE_PROCESSADAS", allocationSize = 1)
    @Column(name = "ID_N_FE_PROCESSADAS")
    private Long identificador;

    /**
     * Raw Short with no range check here. Its meaning is set by whatever code writes it, and it
     * can be null.
     */
    private Short cancelada;

    @Column(length = 250)
    private String chaveNFe;

    @Column(length = 100)
    private String codBarrasAuxContFS;

    /**
     * Lazy many-to-one joined through ID_ENVIO_ARQUIVOS_NFE. Where the hint is honoured, the
     * linked row loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ENVIO_ARQUIVOS_NFE")
    private EnvioArquivosNFe envioArquivosNfe;

    @Lob
    private String justificativaCancelamento;

    @Lob
    private String motivo;

    @Column(length = 100)
    private String numProtocolo;

    @Column(length = 100)
    private String numProtocoloCancelamento;

    @Column(length = 100)
    private String numeroNota;

    @Column(length = 100)
    private String serie;

    /**
     * Short status with no bounds enforced by this class. A null value is stored as SQL NULL.
     */
    private Short status;

    @Lob
    private byte[] textAutorizacaoUso;

    @Lob
    private byte[] textCancelamentoUso;

    @Lob
    private byte[] textPedCancelamento;

    private Short tipoEnvio;

    /**
     * Lazy link to VersaoNFe through column ID_VERSAO_N_FE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_N_FE")
    private VersaoNFe versaoNFe;

    /**
     * Binary XML payload stored as a large object. The getter below hands out this same array, so
     * writing into the returned array changes this entity's content.
     */
    @Lob
    private byte[] xmlContent;

    @Column(length = 100)
    private String codAcesso;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCancelada() {
        return cancelada;
    }

    public void setCancelada(Short cancelada) {
        this.cancelada = cancelada;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public String getCodBarrasAuxContFS() {
        return codBarrasAuxContFS;
    }

    public void setCodBarrasAuxContFS(String codBarrasAuxContFS) {
        this.codBarrasAuxContFS = codBarrasAuxContFS;
    }

    public EnvioArquivosNFe getEnvioArquivosNfe() {
        return envioArquivosNfe;
    }

    public void setEnvioArquivosNfe(EnvioArquivosNFe envioArquivosNfe) {
        this.envioArquivosNfe = envioArquivosNfe;
    }

    public String getJustificativaCancelamento() {
        return justificativaCancelamento;
    }

    public void setJustificativaCancelamento(String justificativaCancelamento) {
        this.justificativaCancelamento = justificativaCancelamento;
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

    public String getNumProtocoloCancelamento() {
        return numProtocoloCancelamento;
    }

    public void setNumProtocoloCancelamento(String numProtocoloCancelamento) {
        this.numProtocoloCancelamento = numProtocoloCancelamento;
    }

    public String getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    /**
     * Returns the stored array reference itself, not a copy.
     */
    public byte[] getTextAutorizacaoUso() {
        return textAutorizacaoUso;
    }

    public void setTextAutorizacaoUso(byte[] textAutorizacaoUso) {
        this.textAutorizacaoUso = textAutorizacaoUso;
    }

    public byte[] getTextCancelamentoUso() {
        return textCancelamentoUso;
    }

    public void setTextCancelamentoUso(byte[] textCancelamentoUso) {
        this.textCancelamentoUso = textCancelamentoUso;
    }

    public byte[] getTextPedCancelamento() {
        return textPedCancelamento;
    }

    public void setTextPedCancelamento(byte[] textPedCancelamento) {
        this.textPedCancelamento = textPedCancelamento;
    }

    public Short getTipoEnvio() {
        return tipoEnvio;
    }

    public void setTipoEnvio(Short tipoEnvio) {
        this.tipoEnvio = tipoEnvio;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    public byte[] getXmlContent() {
        return xmlContent;
    }

    public void setXmlContent(byte[] xmlContent) {
        this.xmlContent = xmlContent;
    }

    public String getCodAcesso() {
        return codAcesso;
    }

    public void setCodAcesso(String codAcesso) {
        this.codAcesso = codAcesso;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes this instance unequal to every other object. Saved instances are equal
        // only when their keys match.
        if (!(obj instanceof NFeProcessadas) || identificador == null) {
            return false;
        }
        return identificador.equals(((NFeProcessadas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 before the key is assigned, and the Long's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
