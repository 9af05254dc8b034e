/*
 * One named variable of an analysis table: a chave and a descricao of up to 250 characters each, a
 * Double valor, a lazy link to its parent AnalisePrVendaProdTab, and a lazy link to an
 * AvaliadorExpressoes. The parent's tabelaVariaveis list is mapped by this class's
 * analisePrVendaProdTab field, so that field decides which table the row belongs to.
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
@Table(name = "ANALISE_PR_VENDA_PROD_VALOR")
public class AnalisePrVendaProdValor implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALISE_PR_VENDA_PROD_VALOR")
    @SequenceGenerator(name = "GEN_ANALISE_PR_VENDA_PROD_VALOR", sequenceName = "GEN_ANALISE_PR_VENDA_PROD_VALOR", allocationSize = 1)
    @Column(name = "ID_ANALISE_PR_VENDA_PROD_VALOR")
    private Long identificador;

    /**
     * Optional lazy link to an expression evaluator, stored in ID_AVAL_EXPRESSOES_ANA_VENDA; it
     * stays null when none is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVAL_EXPRESSOES_ANA_VENDA")
    private AvaliadorExpressoes avalExpressoesAnaVenda;

    @Column(length = 250)
    private String chave;

    @Column(length = 250)
    private String descricao;

    private Double valor;

    /**
     * This is the owning side of the table relationship. Adding the row only to the parent's list,
     * without setting this field, leaves the foreign key empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANALISE_PR_VENDA_PROD_TAB")
    private AnalisePrVendaProdTab analisePrVendaProdTab;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AvaliadorExpressoes getAvalExpressoesAnaVenda() {
        return avalExpressoesAnaVenda;
    }

    public void setAvalExpressoesAnaVenda(AvaliadorExpressoes avalExpressoesAnaVenda) {
        this.avalExpressoesAnaVenda = avalExpressoesAnaVenda;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public AnalisePrVendaProdTab getAnalisePrVendaProdTab() {
        return analisePrVendaProdTab;
    }

    public void setAnalisePrVendaProdTab(AnalisePrVendaProdTab analisePrVendaProdTab) {
        this.analisePrVendaProdTab = analisePrVendaProdTab;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, an instance equals only itself, so new rows with the same chave are
        // still different.
        if (!(obj instanceof AnalisePrVendaProdValor) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnalisePrVendaProdValor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before persist and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when descricao is unset.
        return descricao;
    }
}
