/*
 * Maps CLIEN_FINAN_CONT_SIST_USUAR, pairing a ModuloSistema with a number of users. It holds no
 * reference to a parent record, and it compares and hashes by its database id only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "CLIEN_FINAN_CONT_SIST_USUAR")
public class ClienteFinancContSistUsuarios implements InterfaceVO, Serializable {

    /**
     * Null until persisted; each insert takes one value from GEN_CLIEN_FINAN_CONT_SIST_USUAR.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIEN_FINAN_CONT_SIST_USUAR")
    @SequenceGenerator(name = "GEN_CLIEN_FINAN_CONT_SIST_USUAR", sequenceName = "GEN_CLIEN_FINAN_CONT_SIST_USUAR", allocationSize = 1)
    @Column(name = "ID_CLIEN_FINAN_CONT_SIST_USUAR")
    private Long identificador;

    /**
     * Loaded lazily when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODULO_SISTEMA")
    private ModuloSistema moduloSistema;

    /**
     * Wrapper type that is null when unset, so unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer numeroUsuarios;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModuloSistema getModuloSistema() {
        return moduloSistema;
    }

    public void setModuloSistema(ModuloSistema moduloSistema) {
        this.moduloSistema = moduloSistema;
    }

    public Integer getNumeroUsuarios() {
        return numeroUsuarios;
    }

    public void setNumeroUsuarios(Integer numeroUsuarios) {
        this.numeroUsuarios = numeroUsuarios;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFinancContSistUsuarios) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteFinancContSistUsuarios) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the record is saved.
        return String.valueOf(identificador);
    }
}
