/*
 * Maps table SERIAL_SISTEMA, storing a chave text of up to 500 characters for an Empresa together
 * with a dataCadastro timestamp and a dataLimite date. It only holds the data: nothing here
 * compares dataLimite with the current date or checks the chave. Equality and hash rest on the
 * sequence-generated id.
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

/**
 * A licence key of a company.
 */
@Entity
@Table(name = "SERIAL_SISTEMA")
public class SerialSistema implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SERIAL_SISTEMA")
    @SequenceGenerator(name = "GEN_SERIAL_SISTEMA", sequenceName = "GEN_SERIAL_SISTEMA", allocationSize = 1)
    @Column(name = "ID_SERIAL_SISTEMA")
    private Long identificador;

    /**
     * Lazy link to the Empresa through ID_EMPRESA. There is no cascade, so the Empresa must
     * already be saved when this row is written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Length 500 sets the column size. Java does not check it.
     */
    @Column(length = 500)
    private String chave;

    /**
     * TIMESTAMP keeps both date and time, unlike dataLimite.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps the day only, so a time of day set on dataLimite is not stored and the reloaded
     * value carries only the date.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLimite;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLimite() {
        return dataLimite;
    }

    public void setDataLimite(Date dataLimite) {
        this.dataLimite = dataLimite;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerialSistema) || identificador == null) {
            return false;
        }
        return identificador.equals(((SerialSistema) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, and the hash changes when the id is assigned.
        return Objects.hashCode(identificador);
    }
}
