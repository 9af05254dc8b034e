/*
 * Maps one LOCAL_TICKET_AT_SOL_REAB row as a JPA entity holding a request date, a reason text of
 * up to 5000 characters and an Integer nrReciboMsg, tied lazily to one LocalTicketAtendTouch.
 * Several such rows may point to the same LocalTicketAtendTouch through
 * ID_LOCAL_TICKET_ATEND_TOUCH. Identity follows the sequence-generated key, and toString prints
 * that key.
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
@Table(name = "LOCAL_TICKET_AT_SOL_REAB")
public class LocalTicketAtSolReab implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_LOCAL_TICKET_AT_SOL_REAB (allocationSize 1). The key is
     * null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCAL_TICKET_AT_SOL_REAB")
    @SequenceGenerator(name = "GEN_LOCAL_TICKET_AT_SOL_REAB", sequenceName = "GEN_LOCAL_TICKET_AT_SOL_REAB", allocationSize = 1)
    @Column(name = "ID_LOCAL_TICKET_AT_SOL_REAB")
    private Long identificador;

    /**
     * Only the day is kept, so any time of day set on dataSolicitacao is lost after a reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataSolicitacao;

    /**
     * length 5000 sizes the column when the schema is generated. Text longer than the column can
     * hold may be rejected by the database on write.
     */
    @Column(length = 5000)
    private String descMotivo;

    /**
     * The lazy link reads only the foreign key with this row. The LocalTicketAtendTouch itself
     * loads on first access within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCAL_TICKET_ATEND_TOUCH")
    private LocalTicketAtendTouch localTicketAtendTouch;

    private Integer nrReciboMsg;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataSolicitacao() {
        return dataSolicitacao;
    }

    public void setDataSolicitacao(Date dataSolicitacao) {
        this.dataSolicitacao = dataSolicitacao;
    }

    public String getDescMotivo() {
        return descMotivo;
    }

    public void setDescMotivo(String descMotivo) {
        this.descMotivo = descMotivo;
    }

    public LocalTicketAtendTouch getLocalTicketAtendTouch() {
        return localTicketAtendTouch;
    }

    public void setLocalTicketAtendTouch(LocalTicketAtendTouch localTicketAtendTouch) {
        this.localTicketAtendTouch = localTicketAtendTouch;
    }

    public Integer getNrReciboMsg() {
        return nrReciboMsg;
    }

    public void setNrReciboMsg(Integer nrReciboMsg) {
        this.nrReciboMsg = nrReciboMsg;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes an unsaved request equal only to itself. Otherwise keys alone decide
        // equality.
        if (!(obj instanceof LocalTicketAtSolReab) || identificador == null) {
            return false;
        }
        return identificador.equals(((LocalTicketAtSolReab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This prints the key, for example "7", or "null" before the row is saved, and never
        // returns null.
        return String.valueOf(identificador);
    }
}
