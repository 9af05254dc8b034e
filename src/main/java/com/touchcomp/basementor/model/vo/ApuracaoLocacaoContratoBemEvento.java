/*
 * JPA entity for one row under an ApuracaoLocacaoContratoBem, holding an EventoCobrancaLocacao, a
 * referencia, four Double amounts and a large free-text observacao. It owns the relation that
 * ApuracaoLocacaoContratoBem exposes as its mappedBy list, so its own apuracaoLocacaoContratoBem
 * field is what writes the link column. No amount is derived inside the class; each is stored
 * exactly as set. Equality, hashing and text form use only the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

/**
 * Rows are kept in APURA_LOCAC_CONTR_BEM_EVENT. They are saved and removed through the parent's
 * cascade and orphan removal as well as directly.
 */
@Entity
@Table(name = "APURA_LOCAC_CONTR_BEM_EVENT")
public class ApuracaoLocacaoContratoBemEvento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURA_LOCAC_CONTR_BEM_EVENT")
    @SequenceGenerator(name = "GEN_APURA_LOCAC_CONTR_BEM_EVENT", sequenceName = "GEN_APURA_LOCAC_CONTR_BEM_EVENT", allocationSize = 1)
    @Column(name = "ID_APURA_LOCAC_CONTR_BEM_EVENT")
    private Long identificador;

    /**
     * LAZY lets the provider defer loading the event type until first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_COBRANCA_LOCACAO")
    private EventoCobrancaLocacao eventoCobrancaLocacao;

    @Lob
    private String observacao;

    /**
     * Held as a Double like the amounts; nothing in the class ties it to valor or the totals.
     */
    private Double referencia;

    /**
     * valor, valorDesconto, valorTotal and valorTotalLiquido are independent columns. For example,
     * setValor(100.0) and setValorDesconto(10.0) leave valorTotalLiquido null until it is set.
     */
    private Double valor;

    private Double valorDesconto;

    private Double valorTotal;

    private Double valorTotalLiquido;

    /**
     * Must be set to the parent for the row to get ID_APURA_LOCACAO_CONTRATO_BEM. The parent's
     * cascade persists the event but does not fill this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURA_LOCACAO_CONTRATO_BEM")
    private ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoCobrancaLocacao getEventoCobrancaLocacao() {
        return eventoCobrancaLocacao;
    }

    public void setEventoCobrancaLocacao(EventoCobrancaLocacao eventoCobrancaLocacao) {
        this.eventoCobrancaLocacao = eventoCobrancaLocacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalLiquido() {
        return valorTotalLiquido;
    }

    public void setValorTotalLiquido(Double valorTotalLiquido) {
        this.valorTotalLiquido = valorTotalLiquido;
    }

    public ApuracaoLocacaoContratoBem getApuracaoLocacaoContratoBem() {
        return apuracaoLocacaoContratoBem;
    }

    public void setApuracaoLocacaoContratoBem(ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem) {
        this.apuracaoLocacaoContratoBem = apuracaoLocacaoContratoBem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an id, an instance equals only itself.
        if (!(obj instanceof ApuracaoLocacaoContratoBemEvento) || identificador == null) {
            return false;
        }
        // The other side's id is read through its getter, so a subclass supplying it that way
        // compares by value.
        return identificador.equals(((ApuracaoLocacaoContratoBemEvento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and the id's hash after persist, in line with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text "null" before persist.
        return String.valueOf(identificador);
    }
}
