/*
 * Maps each row of VERSAO_N_FE to a JPA entity with a sequence-generated key, a codigo text of up
 * to 100 characters and a day-only dataFinal. Equality and hashing follow the key, and toString
 * shows the codigo.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "VERSAO_N_FE")
public class VersaoNFe implements InterfaceVO, Serializable {

    /**
     * Each insert takes exactly one value from GEN_VERSAO_N_FE, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VERSAO_N_FE")
    @SequenceGenerator(name = "GEN_VERSAO_N_FE", sequenceName = "GEN_VERSAO_N_FE", allocationSize = 1)
    @Column(name = "ID_VERSAO_N_FE")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    /**
     * TemporalType.DATE stores just the calendar day and drops any time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    /**
     * True for the same object or for another VersaoNFe whose non-null key matches. With a null
     * key on this side the result is false, so unsaved instances never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersaoNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((VersaoNFe) obj).getIdentificador());
    }

    /**
     * 0 for a null key, otherwise the key's hash, which agrees with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns codigo directly and may return null.
     */
    @Override
    public String toString() {
        return codigo;
    }
}
