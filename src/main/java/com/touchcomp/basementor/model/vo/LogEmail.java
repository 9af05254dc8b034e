/*
 * Records an outgoing e-mail in LOG_EMAIL: when it was sent, the recipient, the subject and a
 * status text. A Timestamp marked @Version lets the persistence provider detect concurrent updates
 * of the same row. Equality, hashing and the string form depend only on the sequence-generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "LOG_EMAIL")
public class LogEmail implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_EMAIL")
    @SequenceGenerator(name = "GEN_LOG_EMAIL", sequenceName = "GEN_LOG_EMAIL", allocationSize = 1)
    @Column(name = "ID_LOG_EMAIL")
    private Long identificador;

    /**
     * Optimistic-lock stamp: the provider writes it on each update and checks it while writing, so
     * saving a copy whose stamp is stale fails instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time of the send, unlike the date-only fields of other log
     * entities.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataEnvio;

    @Column(length = 250)
    private String destinatario;

    @Column(length = 250)
    private String assunto;

    /**
     * Free text up to 100 characters; no fixed set of values is enforced in this class.
     */
    @Column(length = 100)
    private String status;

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

    public Date getDataEnvio() {
        return dataEnvio;
    }

    public void setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
    }

    public String getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(String destinatario) {
        this.destinatario = destinatario;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the same reference is equal; a non-null id compared with an unsaved
        // entry yields false because Long.equals(null) is false.
        if (!(obj instanceof LogEmail) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogEmail) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
