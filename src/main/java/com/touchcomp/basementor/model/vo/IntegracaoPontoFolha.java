/*
 * Maps INTEGRACAO_PONTO_FOLHA as a JPA entity that records a date range, the AberturaPeriodo,
 * Empresa and Usuario it relates to, and a creation timestamp. The three references are lazy
 * many-to-one joins whose foreign keys live in this table. dataAtualizacao is the version column
 * used for optimistic locking. Identity rests on the sequence identificador alone.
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
@Table(name = "INTEGRACAO_PONTO_FOLHA")
public class IntegracaoPontoFolha implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert fetch a single value from GEN_INTEGRACAO_PONTO_FOLHA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEGRACAO_PONTO_FOLHA")
    @SequenceGenerator(name = "GEN_INTEGRACAO_PONTO_FOLHA", sequenceName = "GEN_INTEGRACAO_PONTO_FOLHA", allocationSize = 1)
    @Column(name = "ID_INTEGRACAO_PONTO_FOLHA")
    private Long identificador;

    /**
     * Lazy join on ID_ABERTURA_PERIODO. The getter may return a proxy that only loads while a
     * session is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ABERTURA_PERIODO")
    private AberturaPeriodo aberturaPeriodo;

    /**
     * The provider updates this version timestamp on every update and compares it in the update's
     * condition. A stale copy's save therefore fails instead of overwriting a newer change.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time, unlike dataFinal and dataInicial, which keep only the
     * day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as DATE with a default column name from the field, so any time of day on the Date is
     * dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Lazy references, including usuario on ID_USUARIO, are not cascaded, so each must already be
     * persistent when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAberturaPeriodo() {
        return aberturaPeriodo;
    }

    public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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
        // An unsaved instance equals only itself, so two new records with the same dates and
        // empresa are still distinct.
        if (!(obj instanceof IntegracaoPontoFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoPontoFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, so the hash changes when the row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, or "null".
        return String.valueOf(identificador);
    }
}
