/*
 * Maps one CONSULTA_N_FE_DEST_N_FE row as a JPA entity for one document tied to a ConsultaNFeDest.
 * It holds text fields such as cNPJCpf, chNFe, nrNota and dataEmissao, a Double value, and lazy
 * references to its situation, manifest situation and manifest event type. It owns a list of
 * EvtNFeManifestoDest rows that are saved and deleted with it. The class does no parsing or
 * validation of its text fields. Equality and hashing rest on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONSULTA_N_FE_DEST_N_FE")
public class ConsultaNFeDestNFe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONSULTA_N_FE_DEST_N_FE")
    @SequenceGenerator(name = "GEN_CONSULTA_N_FE_DEST_N_FE", sequenceName = "GEN_CONSULTA_N_FE_DEST_N_FE", allocationSize = 1)
    @Column(name = "ID_CONSULTA_N_FE_DEST_N_FE")
    private Long identificador;

    /**
     * The field name starts with a lower-case c, so its accessors are getCNPJCpf and setCNPJCpf.
     * Under field access, query paths use the field name cNPJCpf.
     */
    @Column(length = 100)
    private String cNPJCpf;

    @Column(length = 100)
    private String chNFe;

    /**
     * Lazy link written to ID_CONSULTA_N_FE_DEST. No cascade is declared, so the ConsultaNFeDest
     * must already be persistent, or be saved in the same flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONSULTA_N_FE_DEST")
    private ConsultaNFeDest consultaNFeDest;

    /**
     * Stored as text, not as a date, so no format is enforced and any ordering by this column is
     * textual.
     */
    @Column(length = 100)
    private String dataEmissao;

    @Column(length = 100)
    private String digVal;

    /**
     * mappedBy names consultaNfeDest with a lower-case fe, so EvtNFeManifestoDest must have a
     * field spelled exactly that way. That field owns the foreign key and must be set for an added
     * event to be linked. Cascade ALL and orphanRemoval save and delete events with this row.
     */
    @OneToMany(mappedBy = "consultaNfeDest", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EvtNFeManifestoDest> eventoNfeManifesto = new ArrayList<>();

    @Column(length = 100)
    private String inscEst;

    @Column(length = 250)
    private String nomeEmitente;

    @Column(length = 100)
    private String nrNota;

    @Column(length = 100)
    private String nsuDocFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_MANIFESTO_N_FE")
    private SituacaoManifestoNFe situacaoManifestoNFe;

    /**
     * Holds a SituacaoDocumento through the ID_SITUACAO_N_FE column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_N_FE")
    private SituacaoDocumento situacaoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO_MANIFESTO_N_FE")
    private TipoEventoManifestoNFe tipoEventoManifestoNFe;

    private Short tipoOperacao;

    /**
     * Double, so amounts carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double valorNF;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCNPJCpf() {
        return cNPJCpf;
    }

    public void setCNPJCpf(String cNPJCpf) {
        this.cNPJCpf = cNPJCpf;
    }

    public String getChNFe() {
        return chNFe;
    }

    public void setChNFe(String chNFe) {
        this.chNFe = chNFe;
    }

    public ConsultaNFeDest getConsultaNFeDest() {
        return consultaNFeDest;
    }

    public void setConsultaNFeDest(ConsultaNFeDest consultaNFeDest) {
        this.consultaNFeDest = consultaNFeDest;
    }

    public String getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(String dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getDigVal() {
        return digVal;
    }

    public void setDigVal(String digVal) {
        this.digVal = digVal;
    }

    public List<EvtNFeManifestoDest> getEventoNfeManifesto() {
        return eventoNfeManifesto;
    }

    /**
     * Replacing the list instance on a managed row can break Hibernate's orphan tracking at flush.
     * Clearing and refilling the list from the getter keeps that tracking intact.
     */
    public void setEventoNfeManifesto(List<EvtNFeManifestoDest> eventoNfeManifesto) {
        this.eventoNfeManifesto = eventoNfeManifesto;
    }

    public String getInscEst() {
        return inscEst;
    }

    public void setInscEst(String inscEst) {
        this.inscEst = inscEst;
    }

    public String getNomeEmitente() {
        return nomeEmitente;
    }

    public void setNomeEmitente(String nomeEmitente) {
        this.nomeEmitente = nomeEmitente;
    }

    public String getNrNota() {
        return nrNota;
    }

    public void setNrNota(String nrNota) {
        this.nrNota = nrNota;
    }

    public String getNsuDocFiscal() {
        return nsuDocFiscal;
    }

    public void setNsuDocFiscal(String nsuDocFiscal) {
        this.nsuDocFiscal = nsuDocFiscal;
    }

    public SituacaoManifestoNFe getSituacaoManifestoNFe() {
        return situacaoManifestoNFe;
    }

    public void setSituacaoManifestoNFe(SituacaoManifestoNFe situacaoManifestoNFe) {
        this.situacaoManifestoNFe = situacaoManifestoNFe;
    }

    public SituacaoDocumento getSituacaoNFe() {
        return situacaoNFe;
    }

    public void setSituacaoNFe(SituacaoDocumento situacaoNFe) {
        this.situacaoNFe = situacaoNFe;
    }

    public TipoEventoManifestoNFe getTipoEventoManifestoNFe() {
        return tipoEventoManifestoNFe;
    }

    public void setTipoEventoManifestoNFe(TipoEventoManifestoNFe tipoEventoManifestoNFe) {
        this.tipoEventoManifestoNFe = tipoEventoManifestoNFe;
    }

    public Short getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(Short tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public Double getValorNF() {
        return valorNF;
    }

    public void setValorNF(Double valorNF) {
        this.valorNF = valorNF;
    }

    /**
     * Matches the same instance or the same non-null id. Two unsaved rows with the same chNFe are
     * not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsultaNFeDestNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConsultaNFeDestNFe) obj).getIdentificador());
    }

    /**
     * Gives 0 until an id exists, then the id's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
