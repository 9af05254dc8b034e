/*
 * Records one event for a Cte: the day, a free-text reason and the Usuario involved. The Cte
 * reference cascades save-update, so saving this log also writes the Cte object it points to.
 * Identity is the sequence key alone.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LOG_BLOQUEIO_DESB_FAT_CTE")
public class LogBloqueioDesbFatCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_BLOQUEIO_DESB_FAT_CTE")
    @SequenceGenerator(name = "GEN_LOG_BLOQUEIO_DESB_FAT_CTE", sequenceName = "GEN_LOG_BLOQUEIO_DESB_FAT_CTE", allocationSize = 1)
    @Column(name = "ID_LOG_BLOQUEIO_DESB_FAT_CTE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    /**
     * Day only: the time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLog;

    /**
     * Large text column, so the reason has no declared length limit.
     */
    @Lob
    private String motivo;

    /**
     * Lazy; reading the user's fields needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Date getDataLog() {
        return dataLog;
    }

    public void setDataLog(Date dataLog) {
        this.dataLog = dataLog;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any unsaved log equals only itself.
        if (!(obj instanceof LogBloqueioDesbFatCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogBloqueioDesbFatCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the Long hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, e.g. "5", or "null" before persisting.
        return String.valueOf(identificador);
    }
}
