/*
 * JPA entity for a batch of EsocEvento rows, carrying a send status code, a send description, a
 * protocol number and a lazy link to a TipoEvento. The events own a bidirectional relation: their
 * own esocLoteEventos field holds the foreign key. This list mirrors that link and cascades every
 * operation to the events. Identity is the sequence-generated id.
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
@Table(name = "ESOC_LOTE_EVENTOS")
public class EsocLoteEventos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_LOTE_EVENTOS")
    @SequenceGenerator(name = "GEN_ESOC_LOTE_EVENTOS", sequenceName = "GEN_ESOC_LOTE_EVENTOS", allocationSize = 1)
    @Column(name = "ID_ESOC_LOTE_EVENTOS")
    private Long identificador;

    @Column(length = 100)
    private String codStatusEnvio;

    @Column(length = 250)
    private String descricaoEnvio;

    /**
     * Because of mappedBy, adding an event to this list alone does not link it in the database,
     * and the event's esocLoteEventos must point to this batch as well. Cascade ALL saves and
     * deletes events with the batch, and orphanRemoval deletes an event once it leaves the list.
     */
    @OneToMany(mappedBy = "esocLoteEventos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EsocEvento> eventos = new ArrayList<>();

    @Column(length = 100)
    private String numeroProtEnvio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO")
    private TipoEvento tipoEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodStatusEnvio() {
        return codStatusEnvio;
    }

    public void setCodStatusEnvio(String codStatusEnvio) {
        this.codStatusEnvio = codStatusEnvio;
    }

    public String getDescricaoEnvio() {
        return descricaoEnvio;
    }

    public void setDescricaoEnvio(String descricaoEnvio) {
        this.descricaoEnvio = descricaoEnvio;
    }

    public List<EsocEvento> getEventos() {
        return eventos;
    }

    /**
     * Replaces only the reference. The events in the new list still need their esocLoteEventos set
     * for the link to be stored.
     */
    public void setEventos(List<EsocEvento> eventos) {
        this.eventos = eventos;
    }

    public String getNumeroProtEnvio() {
        return numeroProtEnvio;
    }

    public void setNumeroProtEnvio(String numeroProtEnvio) {
        this.numeroProtEnvio = numeroProtEnvio;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocLoteEventos) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocLoteEventos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, giving the text "null" for an unsaved batch.
        return String.valueOf(identificador);
    }
}
