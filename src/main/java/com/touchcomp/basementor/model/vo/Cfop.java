/*
 * Maps the CFOP table: a sequence-generated id, a code and description, a text field
 * cfopReceitaVenda and three Short-coded settings. No uniqueness rule is declared for the code in
 * this mapping. Equality and hashing depend on the id alone and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CFOP")
public class Cfop implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 takes one sequence value per insert, leaving the id null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CFOP")
    @SequenceGenerator(name = "GEN_CFOP", sequenceName = "GEN_CFOP", allocationSize = 1)
    @Column(name = "ID_CFOP")
    private Long identificador;

    /**
     * Code and cfopReceitaVenda are limited to 100 characters and the description to 250.
     */
    @Column(length = 100)
    private String codigo;

    @Column(length = 250)
    private String descricao;

    /**
     * Stored as a String of up to 100 characters, unlike the three Short fields that follow.
     */
    @Column(length = 100)
    private String cfopReceitaVenda;

    /**
     * Short wrappers accept null; no value range is enforced in this class.
     */
    private Short cfopDevolucaoVenda;

    private Short cfopDevolucaoCompra;

    private Short cfopIndustrializacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCfopReceitaVenda() {
        return cfopReceitaVenda;
    }

    public void setCfopReceitaVenda(String cfopReceitaVenda) {
        this.cfopReceitaVenda = cfopReceitaVenda;
    }

    public Short getCfopDevolucaoVenda() {
        return cfopDevolucaoVenda;
    }

    public void setCfopDevolucaoVenda(Short cfopDevolucaoVenda) {
        this.cfopDevolucaoVenda = cfopDevolucaoVenda;
    }

    public Short getCfopDevolucaoCompra() {
        return cfopDevolucaoCompra;
    }

    public void setCfopDevolucaoCompra(Short cfopDevolucaoCompra) {
        this.cfopDevolucaoCompra = cfopDevolucaoCompra;
    }

    public Short getCfopIndustrializacao() {
        return cfopIndustrializacao;
    }

    public void setCfopIndustrializacao(Short cfopIndustrializacao) {
        this.cfopIndustrializacao = cfopIndustrializacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved Cfop (null id) never equals another instance, even one with the same code.
        if (!(obj instanceof Cfop) || identificador == null) {
            return false;
        }
        return identificador.equals(((Cfop) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, which may be null.
        return descricao;
    }
}
