/*
 * Records a collection note for a Titulo: the day, a free-text observation and the Usuario
 * involved. Its toString shows the Titulo when that reference is loaded and falls back to the
 * log's own id while it is still an uninitialised lazy proxy, so printing the log does not itself
 * load the Titulo. Identity rests on the sequence key alone.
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
import org.hibernate.Hibernate;

@Entity
@Table(name = "LOG_COBRANCA_TITULOS")
public class LogCobrancaTitulos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_COBRANCA_TITULOS")
    @SequenceGenerator(name = "GEN_LOG_COBRANCA_TITULOS", sequenceName = "GEN_LOG_COBRANCA_TITULOS", allocationSize = 1)
    @Column(name = "ID_LOG_COBRANCA_TITULOS")
    private Long identificador;

    /**
     * Day only; the time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCobranca;

    @Lob
    private String observacao;

    /**
     * Lazy, so this may hold a proxy, which toString checks before using.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCobranca() {
        return dataCobranca;
    }

    public void setDataCobranca(Date dataCobranca) {
        this.dataCobranca = dataCobranca;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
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
        // An unsaved log equals only itself.
        if (!(obj instanceof LogCobrancaTitulos) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogCobrancaTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // For a proxy not yet loaded, calling its toString would load it and, outside an open
        // session, throw a lazy-initialisation error, so the id is printed instead, e.g. "8" for
        // id 8.
        if (titulo != null && !Hibernate.isInitialized(titulo)) {
            return String.valueOf(identificador);
        }
        // A null titulo prints "null"; otherwise Titulo's own toString.
        return String.valueOf(titulo);
    }
}
