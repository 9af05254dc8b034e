/*
 * Maps one row of table LOTE_EVENTO_MANIFESTO_CTE as a JPA entity. Each row has a
 * sequence-numbered identifier and lazy links to an EventoCancelamentoManifestoCte and an
 * EventoEncerramentoManifestoCte. It also carries registration and emission times, numeric status
 * and type codes, a reason text and a protocol number. Each accessor reads or writes its field
 * directly, with no checks. equals, hashCode and toString all work off the generated
 * identificador, so an instance only gains an identity once the provider has persisted it.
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
@Table(name = "LOTE_EVENTO_MANIFESTO_CTE")
public class LoteEventoManifestoCte implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider take one sequence value per insert, so no block of
     * identifiers is reserved in memory between inserts.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_EVENTO_MANIFESTO_CTE")
    @SequenceGenerator(name = "GEN_LOTE_EVENTO_MANIFESTO_CTE", sequenceName = "GEN_LOTE_EVENTO_MANIFESTO_CTE", allocationSize = 1)
    @Column(name = "ID_LOTE_EVENTO_MANIFESTO_CTE")
    private Long identificador;

    /**
     * Lazy: the linked event is loaded on first access to the returned proxy, which needs an open
     * persistence session. Both event links map to nullable foreign key columns.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_CANCELAMENTO")
    private EventoCancelamentoManifestoCte eventoCancelamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_ENCERRAMENTO")
    private EventoEncerramentoManifestoCte eventoEncerramento;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day, so a value set at 14:30 reads back at the start of that day. The
     * full time of emission lives separately in horaEmissao, mapped as a timestamp.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    private Integer enviadoReceita;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horaEmissao;

    private Integer status;

    private Short tipoEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoCancelamentoManifestoCte getEventoCancelamento() {
        return eventoCancelamento;
    }

    public void setEventoCancelamento(EventoCancelamentoManifestoCte eventoCancelamento) {
        this.eventoCancelamento = eventoCancelamento;
    }

    public EventoEncerramentoManifestoCte getEventoEncerramento() {
        return eventoEncerramento;
    }

    public void setEventoEncerramento(EventoEncerramentoManifestoCte eventoEncerramento) {
        this.eventoEncerramento = eventoEncerramento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Integer getEnviadoReceita() {
        return enviadoReceita;
    }

    public void setEnviadoReceita(Integer enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public Date getHoraEmissao() {
        return horaEmissao;
    }

    public void setHoraEmissao(Date horaEmissao) {
        this.horaEmissao = horaEmissao;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    @Override
    public boolean equals(Object obj) {
        // Unsaved instances (identificador null) are equal only to themselves. The other side's id
        // is read through its getter, so an uninitialised Hibernate proxy, being a subclass, still
        // compares by id.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteEventoManifestoCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteEventoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes when the entity is first
        // saved. An instance put into a hash set before saving is not found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Produces the text "null" for an instance that has not been saved yet.
        return String.valueOf(identificador);
    }

    /**
     * The length only shapes generated DDL. JPA does no length check before writing, so a longer
     * reason is handled by the database rather than here.
     */
    @Column(length = 500)
    private String motivo;

    @Column(length = 30)
    private String numeroProtocolo;

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumeroProtocolo() {
        return numeroProtocolo;
    }

    public void setNumeroProtocolo(String numeroProtocolo) {
        this.numeroProtocolo = numeroProtocolo;
    }
}
