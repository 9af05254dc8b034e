/*
 * Maps table EVENTO_COLABORADOR as a JPA entity linking a Colaborador to a TipoCalculoEvento and a
 * CadastroEventoConsignado, with a day-precision date range, a month, a value and several Short
 * codes. All three links load lazily and new instances start with ativo set to 1. Identity, hash
 * and string form come only from the key drawn from sequence GEN_EVENTO_COLABORADOR.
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
@Table(name = "EVENTO_COLABORADOR")
public class EventoColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_COLABORADOR")
    @SequenceGenerator(name = "GEN_EVENTO_COLABORADOR", sequenceName = "GEN_EVENTO_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_EVENTO_COLABORADOR")
    private Long identificador;

    /**
     * The default 1 applies only to objects built with new; loading a row replaces it with the
     * stored value, which may be null.
     */
    private Short ativo = 1;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE stores only the calendar day, so a value set at 14:30 reads back at
     * midnight of that day after a reload; dataInicial below behaves the same way.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * A plain Short with no range check in this class.
     */
    private Short mes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * tipoOcorrencia and eventoFixo are raw Short codes whose values this class does not
     * interpret.
     */
    private Short tipoOcorrencia;

    private Double valor;

    /**
     * Queries must use the field name eventoConsignado, not the type name, while the foreign key
     * lives in column ID_EVENTO_CONSIGNADO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_CONSIGNADO")
    private CadastroEventoConsignado eventoConsignado;

    private Short eventoFixo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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

    public CadastroEventoConsignado getEventoConsignado() {
        return eventoConsignado;
    }

    public void setEventoConsignado(CadastroEventoConsignado eventoConsignado) {
        this.eventoConsignado = eventoConsignado;
    }

    public Short getEventoFixo() {
        return eventoFixo;
    }

    public void setEventoFixo(Short eventoFixo) {
        this.eventoFixo = eventoFixo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // False for a null key here, so unsaved events are only equal to themselves through the
        // reference check above; otherwise the two keys are compared with Long.equals.
        if (!(obj instanceof EventoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null key, so every unsaved instance shares the same
        // hash until it is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
