/*
 * Records one consultation by a UsuarioClienteContSistemas with its date and time. dataConsulta is
 * set by the caller, while dataAtualizacao is managed by the provider for optimistic locking and
 * changes on every update. Identity is the sequence-generated key alone.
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
import javax.persistence.Version;

@Entity
@Table(name = "LOG_CONSULTA_CLI_CONT_SIST")
public class LogConsultaCliContSistemas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_CONSULTA_CLI_CONT_SIST")
    @SequenceGenerator(name = "GEN_LOG_CONSULTA_CLI_CONT_SIST", sequenceName = "GEN_LOG_CONSULTA_CLI_CONT_SIST", allocationSize = 1)
    @Column(name = "ID_LOG_CONSULTA_CLI_CONT_SIST")
    private Long identificador;

    /**
     * The provider compares this on update, so a write from a stale copy fails instead of
     * overwriting a newer one.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Lazy; the user is loaded only when first read in a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO_CLI_CONT_SISTEMAS")
    private UsuarioClienteContSistemas usuarioClienteContSistemas;

    /**
     * TIMESTAMP keeps the time of day; null when the caller never sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataConsulta;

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

    public UsuarioClienteContSistemas getUsuarioClienteContSistemas() {
        return usuarioClienteContSistemas;
    }

    public void setUsuarioClienteContSistemas(UsuarioClienteContSistemas usuarioClienteContSistemas) {
        this.usuarioClienteContSistemas = usuarioClienteContSistemas;
    }

    public Date getDataConsulta() {
        return dataConsulta;
    }

    public void setDataConsulta(Date dataConsulta) {
        this.dataConsulta = dataConsulta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved entry equals only itself.
        if (!(obj instanceof LogConsultaCliContSistemas) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogConsultaCliContSistemas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
