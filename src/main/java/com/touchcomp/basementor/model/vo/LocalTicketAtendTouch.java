/*
 * Maps one support ticket row of LOCAL_TICKET_ATEND_TOUCH, together with the records that hang off
 * it, for a JPA provider to load and save. Saving or removing the ticket cascades to its
 * attendance logs (and through them to their tasks), its reopening requests, its attached files
 * and its rating note. The ticket itself writes the foreign key for the logs. Files and reopening
 * requests carry that link themselves and must point back at the ticket. Equality and hashing rest
 * on the database id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.Transient;

@Entity
@Table(name = "LOCAL_TICKET_ATEND_TOUCH")
public class LocalTicketAtendTouch implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from the GEN_LOCAL_TICKET_ATEND_TOUCH sequence (allocation size 1),
     * so each insert reads the sequence and no block of ids is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCAL_TICKET_ATEND_TOUCH")
    @SequenceGenerator(name = "GEN_LOCAL_TICKET_ATEND_TOUCH", sequenceName = "GEN_LOCAL_TICKET_ATEND_TOUCH", allocationSize = 1)
    @Column(name = "ID_LOCAL_TICKET_ATEND_TOUCH")
    private Long identificador;

    @Column(length = 100)
    private String dadosAtendimento;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Only the date part is stored, so any time of day set here is lost on reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    /**
     * The ticket owns this link, and the foreign key column ID_LOCAL_TICKET_ATEND_TOUCH_LOG in the
     * log table is written from this list. That name differs by one letter from the log's own
     * primary key column, ID_LOCAL_TICKE_ATEND_TOUCH_LOG. A log removed from the list is deleted
     * on flush.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_LOCAL_TICKET_ATEND_TOUCH_LOG")
    private List<LocalTicketAtendTouchLog> logsAtendimento = new ArrayList<>();

    /**
     * Not persisted and not initialised, so it is null on a loaded ticket until a caller sets it;
     * the raw List leaves the element type to the caller.
     */
    @Transient
    private List logsPrevisoes;

    /**
     * Cascade ALL on a many-to-one means persisting, merging or removing the ticket does the same
     * to the referenced note, even though the note is loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_NOTA_ATENDIMENTO")
    private LocalTicketAtendNotaTouch notaAtendimento;

    private Integer nrProtocolo;

    @Lob
    private String observacao;

    /**
     * The reopening request owns this link through its localTicketAtendTouch field, so a request
     * added here without that field set has no foreign key. A request dropped from the list is
     * deleted.
     */
    @OneToMany(mappedBy = "localTicketAtendTouch", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LocalTicketAtSolReab> solicitacoesReabertura = new ArrayList<>();

    private Short status;

    /**
     * Same ownership as the reopening requests: each file's localTicketAtendTouch must point at
     * this ticket for its row to be linked.
     */
    @OneToMany(mappedBy = "localTicketAtendTouch", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LocalTicketAtendTouchFile> arquivos = new ArrayList<>();

    @Column(length = 100)
    private String codigoVersao;

    @Column(length = 250)
    private String email;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NODO")
    private Nodo nodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * A plain timestamp, not a JPA version, so updates are not checked against it for concurrent
     * changes.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDadosAtendimento() {
        return dadosAtendimento;
    }

    public void setDadosAtendimento(String dadosAtendimento) {
        this.dadosAtendimento = dadosAtendimento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public List<LocalTicketAtendTouchLog> getLogsAtendimento() {
        return logsAtendimento;
    }

    public void setLogsAtendimento(List<LocalTicketAtendTouchLog> logsAtendimento) {
        this.logsAtendimento = logsAtendimento;
    }

    public List getLogsPrevisoes() {
        return logsPrevisoes;
    }

    public void setLogsPrevisoes(List logsPrevisoes) {
        this.logsPrevisoes = logsPrevisoes;
    }

    public LocalTicketAtendNotaTouch getNotaAtendimento() {
        return notaAtendimento;
    }

    public void setNotaAtendimento(LocalTicketAtendNotaTouch notaAtendimento) {
        this.notaAtendimento = notaAtendimento;
    }

    public Integer getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(Integer nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<LocalTicketAtSolReab> getSolicitacoesReabertura() {
        return solicitacoesReabertura;
    }

    public void setSolicitacoesReabertura(List<LocalTicketAtSolReab> solicitacoesReabertura) {
        this.solicitacoesReabertura = solicitacoesReabertura;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public List<LocalTicketAtendTouchFile> getArquivos() {
        return arquivos;
    }

    public void setArquivos(List<LocalTicketAtendTouchFile> arquivos) {
        this.arquivos = arquivos;
    }

    public String getCodigoVersao() {
        return codigoVersao;
    }

    public void setCodigoVersao(String codigoVersao) {
        this.codigoVersao = codigoVersao;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two tickets without an id are equal only when they are the same instance. Otherwise the
        // ids decide: ids 5 and 5 are equal, and 5 and 6 are not. The other side's id is read
        // through its getter.
        if (!(obj instanceof LocalTicketAtendTouch) || identificador == null) {
            return false;
        }
        return identificador.equals(((LocalTicketAtendTouch) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the Long hash once saved (5 for id 5), so an unsaved
        // ticket held in a hash-based set or map changes bucket when it gets an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" for an unsaved ticket.
        return String.valueOf(identificador);
    }
}
