/*
 * Maps one DADOS_FICHA_FINANCEIRA row: a described value with extra free text, linked lazily to a
 * Cliente. Equality and hashing use the sequence id, but the string form uses descricao.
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

@Entity
@Table(name = "DADOS_FICHA_FINANCEIRA")
public class DadosFichaFinanceira implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert takes one value from GEN_DADOS_FICHA_FINANCEIRA.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DADOS_FICHA_FINANCEIRA")
    @SequenceGenerator(name = "GEN_DADOS_FICHA_FINANCEIRA", sequenceName = "GEN_DADOS_FICHA_FINANCEIRA", allocationSize = 1)
    @Column(name = "ID_DADOS_FICHA_FINANCEIRA")
    private Long identificador;

    /**
     * Lazy link through ID_CLIENTE, fetched on first access while the entity is managed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    /**
     * Column sized to 250 characters.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Large-object text column, with no length set, unlike descricao.
     */
    @Lob
    private String outrosDados;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getOutrosDados() {
        return outrosDados;
    }

    public void setOutrosDados(String outrosDados) {
        this.outrosDados = outrosDados;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Equal only to itself, or to another row with the same non-null id. Two rows with the same
     * descricao but different ids differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DadosFichaFinanceira) || identificador == null) {
            return false;
        }
        return identificador.equals(((DadosFichaFinanceira) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao directly, so the result is a null reference, not the text "null", when no
     * description is set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
