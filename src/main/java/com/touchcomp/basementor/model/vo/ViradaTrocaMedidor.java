/*
 * Maps VIRADA_TROCA_MEDIDOR to a record linked to one Equipamento, one Empresa, one
 * TipoPontoControle and one Usuario. It holds two integer readings, each paired with its own date
 * and time, plus a registration timestamp and a Short type code. Two in-memory lists sit beside
 * the persisted fields; they are never written to the table. Equality and hashing use only the
 * generated key, so rows are told apart by the database sequence and not by their readings.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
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
import javax.persistence.Transient;

@Entity
@Table(name = "VIRADA_TROCA_MEDIDOR")
public class ViradaTrocaMedidor implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes every insert fetch a fresh value from GEN_VIRADA_TROCA_MEDIDOR, so
     * the increment of the database sequence must also be 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VIRADA_TROCA_MEDIDOR")
    @SequenceGenerator(name = "GEN_VIRADA_TROCA_MEDIDOR", sequenceName = "GEN_VIRADA_TROCA_MEDIDOR", allocationSize = 1)
    @Column(name = "ID_VIRADA_TROCA_MEDIDOR")
    private Long identificador;

    /**
     * LAZY means the Equipamento is read on the first call that touches it through getAtivo. That
     * call needs the persistence context still open. The foreign key is stored in this table's
     * ID_ATIVO column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATIVO")
    private Equipamento ativo;

    /**
     * Transient, so this list exists only on this object and starts empty. A record reloaded from
     * the database always has an empty list here. The raw List type means element types are not
     * checked.
     */
    @Transient
    private List coletaFinal = new java.util.ArrayList();

    @Transient
    private List coletaNovoMedidor = new java.util.ArrayList();

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike a DATE mapping.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraColetaFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraNovoMedidor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * A Short code whose allowed values are not fixed by this class. It is stored as given, and
     * null is accepted.
     */
    private Short tipo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PONTO_CONTROLE")
    private TipoPontoControle tipoPontoControle;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * Both readings are Integer. They can be null and cannot hold fractions, so a reading such as
     * 1234.5 cannot be stored.
     */
    private Integer valorColetaFinal;

    private Integer valorColetaNovoMedidor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public List getColetaFinal() {
        return coletaFinal;
    }

    /**
     * Replaces the list reference outright. Passing null makes getColetaFinal return null
     * afterwards instead of an empty list.
     */
    public void setColetaFinal(List coletaFinal) {
        this.coletaFinal = coletaFinal;
    }

    public List getColetaNovoMedidor() {
        return coletaNovoMedidor;
    }

    public void setColetaNovoMedidor(List coletaNovoMedidor) {
        this.coletaNovoMedidor = coletaNovoMedidor;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataHoraColetaFinal() {
        return dataHoraColetaFinal;
    }

    public void setDataHoraColetaFinal(Date dataHoraColetaFinal) {
        this.dataHoraColetaFinal = dataHoraColetaFinal;
    }

    public Date getDataHoraNovoMedidor() {
        return dataHoraNovoMedidor;
    }

    public void setDataHoraNovoMedidor(Date dataHoraNovoMedidor) {
        this.dataHoraNovoMedidor = dataHoraNovoMedidor;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Integer getValorColetaFinal() {
        return valorColetaFinal;
    }

    public void setValorColetaFinal(Integer valorColetaFinal) {
        this.valorColetaFinal = valorColetaFinal;
    }

    public Integer getValorColetaNovoMedidor() {
        return valorColetaNovoMedidor;
    }

    public void setValorColetaNovoMedidor(Integer valorColetaNovoMedidor) {
        this.valorColetaNovoMedidor = valorColetaNovoMedidor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for an unsaved instance, whose key is null, unless the same reference is
        // compared. Two new records with equal readings are never equal.
        if (!(obj instanceof ViradaTrocaMedidor) || identificador == null) {
            return false;
        }
        return identificador.equals(((ViradaTrocaMedidor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" before the record is saved, because String.valueOf turns a null
        // Long into that word.
        return String.valueOf(identificador);
    }
}
