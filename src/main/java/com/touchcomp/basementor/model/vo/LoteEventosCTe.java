/*
 * Persists a batch of EventoCTe rows in table LOTE_EVENTOS_C_TE. Alongside the events it stores
 * the owning Empresa, the TipoEmissaoCTe and VersaoCTe it uses, numeric status, lot and URL type
 * codes, and a return reason of unbounded length. The batch owns its events: saving, merging or
 * deleting it cascades to every EventoCTe in eventosCTe, and an event dropped from the list is
 * deleted. Concurrent edits are guarded by the @Version timestamp. Equality, hashing and toString
 * key on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "LOTE_EVENTOS_C_TE")
public class LoteEventosCTe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_EVENTOS_C_TE")
    @SequenceGenerator(name = "GEN_LOTE_EVENTOS_C_TE", sequenceName = "GEN_LOTE_EVENTOS_C_TE", allocationSize = 1)
    @Column(name = "ID_LOTE_EVENTOS_C_TE")
    private Long identificador;

    /**
     * Optimistic lock: the provider bumps this timestamp on each update and puts the old value in
     * the UPDATE condition. A write from a stale copy therefore fails with an optimistic lock
     * exception instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy makes the loteEventosCTe field of EventoCTe own the foreign key. Adding an event
     * here without setting that field on the event stores no link. Because of orphanRemoval, an
     * event removed from this list is deleted at flush.
     */
    @OneToMany(mappedBy = "loteEventosCTe", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EventoCTe> eventosCTe = new ArrayList<>();

    @Lob
    private String motivoRetorno;

    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EMISSAO_C_TE")
    private TipoEmissaoCTe tipoEmissaoCTe;

    private Short tipoLote;

    private Short tipoUrl;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_C_TE")
    private VersaoCTe versaoCTe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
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

    public List<EventoCTe> getEventosCTe() {
        return eventosCTe;
    }

    /**
     * Hibernate tracks the list instance it loaded. With orphan removal, replacing that list on a
     * managed entity can be refused at flush, whereas changing the contents of the returned list
     * keeps the tracking intact.
     */
    public void setEventosCTe(List<EventoCTe> eventosCTe) {
        this.eventosCTe = eventosCTe;
    }

    public String getMotivoRetorno() {
        return motivoRetorno;
    }

    public void setMotivoRetorno(String motivoRetorno) {
        this.motivoRetorno = motivoRetorno;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public TipoEmissaoCTe getTipoEmissaoCTe() {
        return tipoEmissaoCTe;
    }

    public void setTipoEmissaoCTe(TipoEmissaoCTe tipoEmissaoCTe) {
        this.tipoEmissaoCTe = tipoEmissaoCTe;
    }

    public Short getTipoLote() {
        return tipoLote;
    }

    public void setTipoLote(Short tipoLote) {
        this.tipoLote = tipoLote;
    }

    public Short getTipoUrl() {
        return tipoUrl;
    }

    public void setTipoUrl(Short tipoUrl) {
        this.tipoUrl = tipoUrl;
    }

    public VersaoCTe getVersaoCTe() {
        return versaoCTe;
    }

    public void setVersaoCTe(VersaoCTe versaoCTe) {
        this.versaoCTe = versaoCTe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances match only themselves. A saved one equals any LoteEventosCTe, proxies
        // included, that has the same id.
        if (!(obj instanceof LoteEventosCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteEventosCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null, so the hash moves once the batch is first
        // persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
