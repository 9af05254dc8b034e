/*
 * Maps one travel advance as a JPA entity in ADIANTAMENTO_VIAGEM: the person, company and carrier
 * set it belongs to, the advanced value, issue and closing dates, and links to a closing record, a
 * closing Titulo and an integration record. Every relation is lazy and none cascades, so saving or
 * deleting an advance touches only its own row. Identity, hash and text form rest on the
 * sequence-generated id.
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
@Table(name = "ADIANTAMENTO_VIAGEM")
public class AdiantamentoViagem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ADIANTAMENTO_VIAGEM")
    @SequenceGenerator(name = "GEN_ADIANTAMENTO_VIAGEM", sequenceName = "GEN_ADIANTAMENTO_VIAGEM", allocationSize = 1)
    @Column(name = "ID_ADIANTAMENTO_VIAGEM")
    private Long identificador;

    /**
     * Calendar date only; any time on the Date is dropped when saved.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    /**
     * fechamAdiantamentoViagem and tituloFechamento are separate columns; nothing here keeps them
     * in step, so setting one leaves the other unchanged.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAM_ADIANTAMENTO_VIAGEM")
    private FechamAdiantamentoViagem fechamAdiantamentoViagem;

    /**
     * Lazy like the other relations: it is loaded on first read, which needs an open persistence
     * context, so reading it on a detached object can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTE_ADIAN_VIAGE_ADIAN_VIAGE")
    private IntegAdiantViagemAdiantViagem integAdiantViagemAdiantViagem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO_FECHAMENTO")
    private Titulo tituloFechamento;

    /**
     * Boxed Double, null until set; unboxing a null value throws NullPointerException.
     */
    private Double valorAdiantamento;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Column ID_CONJUNTO_TRANSPORTADOR is lazy with no cascade like the rest, so the carrier set
     * must already be saved before this advance is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public FechamAdiantamentoViagem getFechamAdiantamentoViagem() {
        return fechamAdiantamentoViagem;
    }

    public void setFechamAdiantamentoViagem(FechamAdiantamentoViagem fechamAdiantamentoViagem) {
        this.fechamAdiantamentoViagem = fechamAdiantamentoViagem;
    }

    public IntegAdiantViagemAdiantViagem getIntegAdiantViagemAdiantViagem() {
        return integAdiantViagemAdiantViagem;
    }

    public void setIntegAdiantViagemAdiantViagem(IntegAdiantViagemAdiantViagem integAdiantViagemAdiantViagem) {
        this.integAdiantViagemAdiantViagem = integAdiantViagemAdiantViagem;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Titulo getTituloFechamento() {
        return tituloFechamento;
    }

    public void setTituloFechamento(Titulo tituloFechamento) {
        this.tituloFechamento = tituloFechamento;
    }

    public Double getValorAdiantamento() {
        return valorAdiantamento;
    }

    public void setValorAdiantamento(Double valorAdiantamento) {
        this.valorAdiantamento = valorAdiantamento;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an advance with an id can equal another object; a new one equals itself alone. The
        // other side is read through getIdentificador, which a lazy proxy answers with its id.
        if (!(obj instanceof AdiantamentoViagem) || identificador == null) {
            return false;
        }
        return identificador.equals(((AdiantamentoViagem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null; it changes once the id is assigned, so hash-based sets should
        // get the object only after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or the text null before it is set.
        return String.valueOf(identificador);
    }
}
