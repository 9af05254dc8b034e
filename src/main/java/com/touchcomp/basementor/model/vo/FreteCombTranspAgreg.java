/*
 * Maps table FRETE_COMB_TRANSP_AGREG as a JPA entity for a freight entry of an aggregated
 * transporter. It references a transporter set, a Cte, an Rps, an Empresa and the
 * TransportadorAgregado, and holds an origin-type flag, a freight value, long-text notes and three
 * dates. The update timestamp serves as the optimistic-lock version. All associations are lazy
 * many-to-one links whose foreign keys live in this table. Identity, hashing and toString rest on
 * the sequence-generated identifier only.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "FRETE_COMB_TRANSP_AGREG")
public class FreteCombTranspAgreg implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FRETE_COMB_TRANSP_AGREG")
    @SequenceGenerator(name = "GEN_FRETE_COMB_TRANSP_AGREG", sequenceName = "GEN_FRETE_COMB_TRANSP_AGREG", allocationSize = 1)
    @Column(name = "ID_FRETE_COMB_TRANSP_AGREG")
    private Long identificador;

    /**
     * Lazy many-to-one through ID_CONJUNTO_TRANSPORTADOR; it may be null, and nothing here checks
     * it against transportadorAgregado.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * The cte and rps links are stored independently, and nothing in this class makes them
     * exclusive or ties them to tipoOrigemFrete; both may be set or null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    /**
     * The provider updates and checks this version on every write, so a concurrent update that
     * holds an older timestamp is rejected.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * dataCadastro keeps the date and time of day, whereas dataLancamento below keeps the date
     * only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores only the calendar date, so a Date set with a time of day, e.g.
     * 14:30, reads back without that time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    /**
     * Accepts any Short, including null, with no values enforced by this class.
     */
    private Short tipoOrigemFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR_AGREGADO")
    private TransportadorAgregado transportadorAgregado;

    /**
     * Boxed Double, null when unset; unboxing it without a check throws NullPointerException.
     */
    private Double valorFrete;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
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

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    public Short getTipoOrigemFrete() {
        return tipoOrigemFrete;
    }

    public void setTipoOrigemFrete(Short tipoOrigemFrete) {
        this.tipoOrigemFrete = tipoOrigemFrete;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses the identifier only, so two unsaved freight entries with identical values are still
        // unequal.
        if (!(obj instanceof FreteCombTranspAgreg) || identificador == null) {
            return false;
        }
        return identificador.equals(((FreteCombTranspAgreg) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The printed form is the identifier, or "null" before the entity is persisted.
        return String.valueOf(identificador);
    }
}
