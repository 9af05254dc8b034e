/*
 * Persistent batch that groups generated events for one company, user, event type and environment,
 * along with the send status, description and protocol number. The batch owns its events'
 * lifecycle: saving, merging or deleting it cascades to them, and an event removed from its list
 * is deleted. A timestamp version column guards concurrent updates, and identity depends only on
 * the generated key.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "REINF_LOTE_EVENTOS")
public class ReinfLoteEventos implements InterfaceVO, Serializable {

    /**
     * Key fetched from its sequence one value per insert. It stays null until the batch is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REINF_LOTE_EVENTOS")
    @SequenceGenerator(name = "GEN_REINF_LOTE_EVENTOS", sequenceName = "GEN_REINF_LOTE_EVENTOS", allocationSize = 1)
    @Column(name = "ID_REINF_LOTE_EVENTOS")
    private Long identificador;

    private Long codStatusEnvio;

    /**
     * The JPA version column. The provider sets it on insert and changes it on each update, and an
     * update whose value no longer matches the row fails with an optimistic lock exception. That
     * happens when another transaction changed the same batch first.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.TIMESTAMP stores both date and time, unlike the day-only dates in ReinfEvento.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricaoEnvio;

    /**
     * Lazy: the company is loaded on first access, which needs an open session when the batch was
     * loaded detached.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * ReinfEvento.reinfLoteEventos holds the foreign key, so each event added here also needs that
     * field set to this batch. CascadeType.ALL saves and deletes events with the batch.
     * orphanRemoval deletes any event dropped from this list when the change is flushed.
     */
    @OneToMany(mappedBy = "reinfLoteEventos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ReinfEvento> eventos = new ArrayList<>();

    private Short excluirBaseTeste;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_IDENTIFICACAO_AMBIENTE")
    private ReinfIdentificacaoAmbiente identificacaoAmbiente;

    @Column(length = 100)
    private String numeroProtEnvio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO")
    private TipoEventoReinf tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getCodStatusEnvio() {
        return codStatusEnvio;
    }

    public void setCodStatusEnvio(Long codStatusEnvio) {
        this.codStatusEnvio = codStatusEnvio;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Assigning this by hand changes the version value that the next update compares against the
     * stored row.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricaoEnvio() {
        return descricaoEnvio;
    }

    public void setDescricaoEnvio(String descricaoEnvio) {
        this.descricaoEnvio = descricaoEnvio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ReinfEvento> getEventos() {
        return eventos;
    }

    /**
     * With orphanRemoval, Hibernate expects a managed batch to keep the same collection instance.
     * Replacing it here instead of changing its contents makes the flush fail.
     */
    public void setEventos(List<ReinfEvento> eventos) {
        this.eventos = eventos;
    }

    public Short getExcluirBaseTeste() {
        return excluirBaseTeste;
    }

    public void setExcluirBaseTeste(Short excluirBaseTeste) {
        this.excluirBaseTeste = excluirBaseTeste;
    }

    public ReinfIdentificacaoAmbiente getIdentificacaoAmbiente() {
        return identificacaoAmbiente;
    }

    public void setIdentificacaoAmbiente(ReinfIdentificacaoAmbiente identificacaoAmbiente) {
        this.identificacaoAmbiente = identificacaoAmbiente;
    }

    public String getNumeroProtEnvio() {
        return numeroProtEnvio;
    }

    public void setNumeroProtEnvio(String numeroProtEnvio) {
        this.numeroProtEnvio = numeroProtEnvio;
    }

    public TipoEventoReinf getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEventoReinf tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * A batch without a key is equal only to itself. Saved batches compare by key, read through
     * the other side's getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfLoteEventos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ReinfLoteEventos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Renders just the key, or the word "null" before the batch is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
