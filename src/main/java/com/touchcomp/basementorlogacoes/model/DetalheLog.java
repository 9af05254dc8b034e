/*
 * JPA entity of the DETALHE_LOG table, mapped through its getters. Each row points at its logged
 * action through the plain number ID_LOG_ACAO rather than an entity relation, so the action must
 * be looked up separately.
 */
package com.touchcomp.basementorlogacoes.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** One changed field of a logged action: its description and the values before and after. */
@Entity
@Table(name = "DETALHE_LOG")
public class DetalheLog implements Serializable {

    private Long identificador;
    private Long idLogAcao;
    private String descricao;
    private String valorAnterior;
    private String valor;

    /**
     * The provider generates the key on persist with its default strategy, so a new row must leave
     * it null.
     */
    @Id
    @GeneratedValue
    @Column(name = "ID_DETALHE_LOG")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * A plain column with no foreign-key mapping, so the provider does not check that the action
     * exists.
     */
    @Column(name = "ID_LOG_ACAO")
    public Long getIdLogAcao() {
        return idLogAcao;
    }

    public void setIdLogAcao(Long idLogAcao) {
        this.idLogAcao = idLogAcao;
    }

    @Column(name = "DESCRICAO")
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Lob
    @Column(name = "VALOR_ANTERIOR")
    public String getValorAnterior() {
        return valorAnterior;
    }

    public void setValorAnterior(String valorAnterior) {
        this.valorAnterior = valorAnterior;
    }

    @Lob
    @Column(name = "VALOR")
    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
