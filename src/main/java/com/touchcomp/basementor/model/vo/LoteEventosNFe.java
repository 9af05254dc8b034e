/*
 * Maps table LOTE_EVENTOS_N_FE: a sequence-numbered batch holding a list of EventoNFe rows. It
 * also has lazy links to its VersaoNFe, Empresa and TipoEmissaoNFe, a registration timestamp and a
 * numeric lot type. The event list is joined through column ID_LOTE_EVENTOS_N_FE in the event
 * table and is fully cascaded, so the batch is persisted, merged and removed together with its
 * events. Equality and hashing use identificador alone.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LOTE_EVENTOS_N_FE")
public class LoteEventosNFe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_EVENTOS_N_FE")
    @SequenceGenerator(name = "GEN_LOTE_EVENTOS_N_FE", sequenceName = "GEN_LOTE_EVENTOS_N_FE", allocationSize = 1)
    @Column(name = "ID_LOTE_EVENTOS_N_FE")
    private Long identificador;

    /**
     * Unidirectional mapping: with no mappedBy, this side writes ID_LOTE_EVENTOS_N_FE on each
     * event. Hibernate does this with a separate update after inserting the events. orphanRemoval
     * deletes any event taken out of the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_LOTE_EVENTOS_N_FE")
    private List<EventoNFe> eventosNFe = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_N_FE")
    private VersaoNFe versaoNFe;

    /**
     * Stored with date and time. No value is assigned here, so it stays null unless a caller sets
     * it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EMISSAO_N_FE")
    private TipoEmissaoNFe tipoEmissaoNFe;

    private Short tipoLote;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<EventoNFe> getEventosNFe() {
        return eventosNFe;
    }

    public void setEventosNFe(List<EventoNFe> eventosNFe) {
        this.eventosNFe = eventosNFe;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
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

    public TipoEmissaoNFe getTipoEmissaoNFe() {
        return tipoEmissaoNFe;
    }

    public void setTipoEmissaoNFe(TipoEmissaoNFe tipoEmissaoNFe) {
        this.tipoEmissaoNFe = tipoEmissaoNFe;
    }

    public Short getTipoLote() {
        return tipoLote;
    }

    public void setTipoLote(Short tipoLote) {
        this.tipoLote = tipoLote;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two new batches with null ids are never equal, even if every other field matches.
        if (!(obj instanceof LoteEventosNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteEventosNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the id is assigned, and the id's hash after that.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Produces "null" for an unsaved batch.
        return String.valueOf(identificador);
    }
}
