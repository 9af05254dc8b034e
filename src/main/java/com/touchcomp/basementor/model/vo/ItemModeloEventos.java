/*
 * Persists one entry of ITEM_MODELO_EVENTOS. Each entry links many-to-one to a ModeloEventos and
 * to a TipoCalculoEvento, and carries a value, a date range, a month and several Short flags. Both
 * links are lazy, so loading an entry reads only its own row until a getter is called. No method
 * checks that dataInicial comes before dataFinal, or that mes lies in any range. Identity comes
 * from the sequence-generated identificador.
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
@Table(name = "ITEM_MODELO_EVENTOS")
public class ItemModeloEventos implements InterfaceVO, Serializable {

    /**
     * The id is drawn from GEN_ITEM_MODELO_EVENTOS, one value per insert because allocationSize is
     * 1. It stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MODELO_EVENTOS")
    @SequenceGenerator(name = "GEN_ITEM_MODELO_EVENTOS", sequenceName = "GEN_ITEM_MODELO_EVENTOS", allocationSize = 1)
    @Column(name = "ID_ITEM_MODELO_EVENTOS")
    private Long identificador;

    /**
     * A Short flag with no values defined or checked in this class.
     */
    private Short buscarDataInicio;

    /**
     * TemporalType.DATE stores only the calendar day, so a Date carrying 14:30 is read back with
     * its time of day cleared. The same holds for dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    private Short eventoFixo;

    /**
     * No bounds are checked, so any Short value is stored as given.
     */
    private Short mes;

    /**
     * A lazy, nullable link written to ID_TIPO_CALCULO_EVENTO. Reading it outside an open session
     * needs the proxy to have been loaded first.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    private Short tipoOcorrencia;

    private Double valor;

    /**
     * This is the owning side of the link to ModeloEventos: the ID_MODELO_EVENTOS column of this
     * table is written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_EVENTOS")
    private ModeloEventos modeloEventos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getBuscarDataInicio() {
        return buscarDataInicio;
    }

    public void setBuscarDataInicio(Short buscarDataInicio) {
        this.buscarDataInicio = buscarDataInicio;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Short getEventoFixo() {
        return eventoFixo;
    }

    public void setEventoFixo(Short eventoFixo) {
        this.eventoFixo = eventoFixo;
    }

    public Short getMes() {
        return mes;
    }

    public void setMes(Short mes) {
        this.mes = mes;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Short getTipoOcorrencia() {
        return tipoOcorrencia;
    }

    public void setTipoOcorrencia(Short tipoOcorrencia) {
        this.tipoOcorrencia = tipoOcorrencia;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public ModeloEventos getModeloEventos() {
        return modeloEventos;
    }

    public void setModeloEventos(ModeloEventos modeloEventos) {
        this.modeloEventos = modeloEventos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for any other type, and whenever this item's id is null, unless both
        // references point to the same object.
        if (!(obj instanceof ItemModeloEventos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemModeloEventos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Depends only on identificador, so changing dates or values never changes the hash of a
        // saved entry.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before the first persist.
        return String.valueOf(identificador);
    }
}
