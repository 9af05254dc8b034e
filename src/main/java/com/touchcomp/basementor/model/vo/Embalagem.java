/*
 * Defines an EMBALAGEM row with name, weight, volume, registration date and owning company; the
 * name must be unique within one company. An @Version timestamp guards concurrent updates.
 * Equality and hashing follow the sequence identifier, and toString shows the name.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

@Entity
@Table(name = "EMBALAGEM", uniqueConstraints = @UniqueConstraint(name = "UNQ1_EMBALAGEM_NOME", columnNames = {"nome", "ID_EMPRESA"}))
public class Embalagem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMBALAGEM")
    @SequenceGenerator(name = "GEN_EMBALAGEM", sequenceName = "GEN_EMBALAGEM", allocationSize = 1)
    @Column(name = "ID_EMBALAGEM")
    private Long identificador;

    // The provider manages this optimistic-lock column and sets it on each update. An update whose
    // loaded value no longer matches the stored one fails instead of overwriting, so setting this
    // field by hand makes the next update check against the wrong value.
    @Version
    private Timestamp dataAtualizacao;

    // TIMESTAMP keeps the time of day. Nothing in this class fills the field automatically.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 250)
    private String nome;

    // peso and volume are nullable Doubles with no unit or range stated in the mapping.
    private Double peso;

    private Double volume;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the name is not compared, two instances with the same nome and company but
        // different identifiers are unequal, even though the constraint above would not let both
        // be saved.
        if (!(obj instanceof Embalagem) || identificador == null) {
            return false;
        }
        return identificador.equals(((Embalagem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text form is the name, so it is null when nome is unset.
        return nome;
    }
}
