/*
 * Persists one line of a values calculation in ITEM_APURACAO_VALORES_COOPE. It links a Cliente, a
 * Pessoa and a Titulo to an amount and to three Short codes. The Short fields are stored as raw
 * numbers, and this class neither gives meaning to their values nor checks them. Identity is the
 * generated key alone.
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
@Table(name = "ITEM_APURACAO_VALORES_COOPE")
public class ItemApuracaoValoresCooperados implements InterfaceVO, Serializable {

    /**
     * The key comes from its own sequence, fetched one value at a time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_APURACAO_VALORES_COOPE")
    @SequenceGenerator(name = "GEN_ITEM_APURACAO_VALORES_COOPE", sequenceName = "GEN_ITEM_APURACAO_VALORES_COOPE", allocationSize = 1)
    @Column(name = "ID_ITEM_APURACAO_VALORES_COOPE")
    private Long identificador;

    /**
     * This Short flag is nullable, so "not set" (null) and any stored number are distinct states
     * that callers must handle.
     */
    @Column(length = 100)
    private Short boletoGerado;

    /**
     * The client and the person are separate lazy references, each loaded only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    /**
     * Another nullable Short code, independent of boletoGerado.
     */
    private Short debitoContaGerado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * This numeric code is persisted as given, with no enum or range check guarding it here.
     */
    private Short tipoCobrancaApuracao;

    /**
     * A lazily loaded title stored under ID_TITULO_MES_SEGUINTE. There is no cascade, so the
     * Titulo must already be persistent, or be saved separately, when this item is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO_MES_SEGUINTE")
    private Titulo tituloMesSeguinte;

    /**
     * The amount is nullable, and null is not the same as zero.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getBoletoGerado() {
        return boletoGerado;
    }

    public void setBoletoGerado(Short boletoGerado) {
        this.boletoGerado = boletoGerado;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Short getDebitoContaGerado() {
        return debitoContaGerado;
    }

    public void setDebitoContaGerado(Short debitoContaGerado) {
        this.debitoContaGerado = debitoContaGerado;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getTipoCobrancaApuracao() {
        return tipoCobrancaApuracao;
    }

    public void setTipoCobrancaApuracao(Short tipoCobrancaApuracao) {
        this.tipoCobrancaApuracao = tipoCobrancaApuracao;
    }

    public Titulo getTituloMesSeguinte() {
        return tituloMesSeguinte;
    }

    public void setTituloMesSeguinte(Titulo tituloMesSeguinte) {
        this.tituloMesSeguinte = tituloMesSeguinte;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows match only themselves.
        if (!(obj instanceof ItemApuracaoValoresCooperados) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemApuracaoValoresCooperados) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Key as text, or "null" before the insert.
        return String.valueOf(identificador);
    }
}
