/*
 * Stores one dispatch entry in LOG_ENVIO_EMAIL_BI: the exact send time, the day of the next send
 * and a description. Equality and hashing follow the sequence-generated identificador, while
 * toString returns the description instead of the id.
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
@Table(name = "LOG_ENVIO_EMAIL_BI")
public class LogEnvioEmailBI implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_ENVIO_EMAIL_BI")
    @SequenceGenerator(name = "GEN_LOG_ENVIO_EMAIL_BI", sequenceName = "GEN_LOG_ENVIO_EMAIL_BI", allocationSize = 1)
    @Column(name = "ID_LOG_ENVIO_EMAIL_BI")
    private Long identificador;

    /**
     * Full date and time of this send, whereas dataProximoEnvio below keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraEnvio;

    @Temporal(TemporalType.DATE)
    private Date dataProximoEnvio;

    /**
     * Limited to 250 characters; this is also the text toString returns.
     */
    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataHoraEnvio() {
        return dataHoraEnvio;
    }

    public void setDataHoraEnvio(Date dataHoraEnvio) {
        this.dataHoraEnvio = dataHoraEnvio;
    }

    public Date getDataProximoEnvio() {
        return dataProximoEnvio;
    }

    public void setDataProximoEnvio(Date dataProximoEnvio) {
        this.dataProximoEnvio = dataProximoEnvio;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Entries without an id are equal only to themselves, so unsaved entries stay distinct
        // even with identical fields.
        if (!(obj instanceof LogEnvioEmailBI) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogEnvioEmailBI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description unchanged, so an entry with no description yields a null
        // reference rather than the text "null" that the id-based toString of the other log
        // entities gives.
        return descricao;
    }
}
