/*
 * Maps TIPO_BANDEIRA_TEF rows that tie a BandeiraTEF, a Pessoa and a TipoPagamento together with a
 * card rate stored as a Double. Each link is its own lazily fetched foreign key, and no rule here
 * requires any of them to be filled. Identity rests on the generated identifier only.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TIPO_BANDEIRA_TEF")
public class TipoBandeiraTEF implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_BANDEIRA_TEF")
    @SequenceGenerator(name = "GEN_TIPO_BANDEIRA_TEF", sequenceName = "GEN_TIPO_BANDEIRA_TEF", allocationSize = 1)
    @Column(name = "ID_TIPO_BANDEIRA_TEF")
    private Long identificador;

    /**
     * Joined through ID_BANDEIRA_TEF. Lazy fetch may hand back an unloaded placeholder, so read it
     * while the persistence context is open. The ID_PESSOA and ID_TIPO_PAGAMENTO links below
     * behave the same way.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BANDEIRA_TEF")
    private BandeiraTEF bandeiraTEF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * This is a nullable wrapper type, so an unset rate is null rather than 0, and callers that
     * unbox it must handle null.
     */
    private Double taxaCartao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PAGAMENTO")
    private TipoPagamento tipoPagamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BandeiraTEF getBandeiraTEF() {
        return bandeiraTEF;
    }

    public void setBandeiraTEF(BandeiraTEF bandeiraTEF) {
        this.bandeiraTEF = bandeiraTEF;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getTaxaCartao() {
        return taxaCartao;
    }

    public void setTaxaCartao(Double taxaCartao) {
        this.taxaCartao = taxaCartao;
    }

    public TipoPagamento getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(TipoPagamento tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    /**
     * Only identifiers are compared, so two instances pointing at different Pessoa records are
     * still equal if both have identifier 9. An unsaved instance equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoBandeiraTEF) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoBandeiraTEF) obj).getIdentificador());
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
