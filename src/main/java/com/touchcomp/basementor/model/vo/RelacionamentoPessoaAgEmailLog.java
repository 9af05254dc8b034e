/*
 * Maps RELAC_PESSOA_AG_EMAIL_LOG entries belonging to a RelacionamentoPessoa. Each entry holds a
 * send date, a next-send date and a recipient text of up to 100 characters. It is the owning side
 * of the agendaEmailLog collection in RelacionamentoPessoa, so its relacionamentoPessoa field is
 * what writes the foreign key. Equality, hash and text form use only the sequence key.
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
@Table(name = "RELAC_PESSOA_AG_EMAIL_LOG")
public class RelacionamentoPessoaAgEmailLog implements InterfaceVO, Serializable {

    /**
     * Each insert takes its own sequence value, and the key is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RELAC_PESSOA_AG_EMAIL_LOG")
    @SequenceGenerator(name = "GEN_RELAC_PESSOA_AG_EMAIL_LOG", sequenceName = "GEN_RELAC_PESSOA_AG_EMAIL_LOG", allocationSize = 1)
    @Column(name = "ID_RELAC_PESSOA_AG_EMAIL_LOG")
    private Long identificador;

    /**
     * Day-only storage drops the time of day, so two sends on the same day store identical dates.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEnvio;

    /**
     * Also day-only, so comparisons against it work at whole-day granularity.
     */
    @Temporal(TemporalType.DATE)
    private Date dataProximoEnvio;

    /**
     * The 100-character schema limit applies to the whole text. For example, three 40-character
     * addresses (120 characters plus separators) exceed it.
     */
    @Column(length = 100)
    private String destinatarios;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEnvio() {
        return dataEnvio;
    }

    public void setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
    }

    public Date getDataProximoEnvio() {
        return dataProximoEnvio;
    }

    public void setDataProximoEnvio(Date dataProximoEnvio) {
        this.dataProximoEnvio = dataProximoEnvio;
    }

    public String getDestinatarios() {
        return destinatarios;
    }

    public void setDestinatarios(String destinatarios) {
        this.destinatarios = destinatarios;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself, and saved ones compare by key.
        if (!(obj instanceof RelacionamentoPessoaAgEmailLog) || identificador == null) {
            return false;
        }
        return identificador.equals(((RelacionamentoPessoaAgEmailLog) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the key as text, or "null".
        return String.valueOf(identificador);
    }

    /**
     * Owning side of RelacionamentoPessoa.agendaEmailLog. If this field stays null, the row is
     * saved with no parent even when it sits in the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RELACIONAMENTO_PESSOA")
    private RelacionamentoPessoa relacionamentoPessoa;

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    /**
     * Sets only this side. The parent's agendaEmailLog list is not touched, so within one session
     * it does not show this entry unless it is added there too.
     */
    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }
}
