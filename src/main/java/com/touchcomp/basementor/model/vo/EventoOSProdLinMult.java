/*
 * Maps table EVENTO_OS_PROD_LIN_MULT as a JPA entity holding a day-precision period, a Short code,
 * and lazy links to a ClassificacaoEvtOsPCP, a Colaborador, an Empresa, a TipoEvento and a
 * TurnoDeTrabalho. It owns a list of EventoOSProdLinMultGC children that are persisted, merged and
 * removed with it and deleted when dropped from the list. A @Version timestamp provides optimistic
 * locking, and the sequence-generated key alone drives equals, hashCode and toString.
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
@Table(name = "EVENTO_OS_PROD_LIN_MULT")
public class EventoOSProdLinMult implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take one value from sequence GEN_EVENTO_OS_PROD_LIN_MULT.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_OS_PROD_LIN_MULT")
    @SequenceGenerator(name = "GEN_EVENTO_OS_PROD_LIN_MULT", sequenceName = "GEN_EVENTO_OS_PROD_LIN_MULT", allocationSize = 1)
    @Column(name = "ID_EVENTO_OS_PROD_LIN_MULT")
    private Long identificador;

    /**
     * The field is named classificacaoEvento while its type is ClassificacaoEvtOsPCP; queries must
     * use the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_EVENTO")
    private ClassificacaoEvtOsPCP classificacaoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * The provider changes this value on each update and compares the old one when writing, so two
     * sessions editing the same row cannot both succeed; the second save fails with an optimistic
     * lock error.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Registration keeps date and time, unlike the period dates below, which keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Nothing in this class checks that dataInicial comes before dataFinal, and either may be
     * null.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Each child links back through its eventoOSProdLinMult field, which owns the foreign key, so
     * a child must point to this parent as well as sit in the list. CascadeType.ALL saves and
     * removes the children with the parent, and orphanRemoval deletes a child's row once it is
     * taken out of the list.
     */
    @OneToMany(mappedBy = "eventoOSProdLinMult", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EventoOSProdLinMultGC> eventos = new ArrayList<>();

    /**
     * A raw Short code that this class does not interpret.
     */
    private Short tipoApontEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO")
    private TipoEvento tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TURNO_DE_TRABALHO")
    private TurnoDeTrabalho turnoDeTrabalho;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoEvtOsPCP getClassificacaoEvento() {
        return classificacaoEvento;
    }

    public void setClassificacaoEvento(ClassificacaoEvtOsPCP classificacaoEvento) {
        this.classificacaoEvento = classificacaoEvento;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<EventoOSProdLinMultGC> getEventos() {
        return eventos;
    }

    /**
     * The list starts as an empty ArrayList so callers can add children straight away; passing
     * null here makes the getter return null.
     */
    public void setEventos(List<EventoOSProdLinMultGC> eventos) {
        this.eventos = eventos;
    }

    public Short getTipoApontEvento() {
        return tipoApontEvento;
    }

    public void setTipoApontEvento(Short tipoApontEvento) {
        this.tipoApontEvento = tipoApontEvento;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false when this key is null, so two unsaved events are never equal even when
        // every other field matches.
        if (!(obj instanceof EventoOSProdLinMult) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoOSProdLinMult) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 before the key exists and the Long hash after, e.g. 9 for key
        // 9.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key as text, or null before the first save.
        return String.valueOf(identificador);
    }
}
