/*
 * Table of variables for price analyses. It holds a description, a list of AnalisePrVendaProdValor
 * rows and a list of AnalisePrVendaAvaliadores links, plus a version timestamp. Both lists are
 * owned by the child side and cascaded, so saving the table saves its rows, and removing a row
 * from either list deletes it.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "ANALISE_PR_VENDA_PROD_TAB")
public class AnalisePrVendaProdTab implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ANALISE_PR_VENDA_PROD_TAB")
    @SequenceGenerator(name = "GEN_ANALISE_PR_VENDA_PROD_TAB", sequenceName = "GEN_ANALISE_PR_VENDA_PROD_TAB", allocationSize = 1)
    @Column(name = "ID_ANALISE_PR_VENDA_PROD_TAB")
    private Long identificador;

    /**
     * mappedBy means each child's analisePrVendaProdTab field holds the key. Set that field to
     * this table when adding a child, or the link is not stored.
     */
    @OneToMany(mappedBy = "analisePrVendaProdTab", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AnalisePrVendaAvaliadores> avaliadoresVinculados = new ArrayList<>();

    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    /**
     * Each AnalisePrVendaProdValor keeps its link in ID_ANALISE_PR_VENDA_PROD_TAB, and
     * orphanRemoval deletes any value row dropped from this list.
     */
    @OneToMany(mappedBy = "analisePrVendaProdTab", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<AnalisePrVendaProdValor> tabelaVariaveis = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AnalisePrVendaAvaliadores> getAvaliadoresVinculados() {
        return avaliadoresVinculados;
    }

    public void setAvaliadoresVinculados(List<AnalisePrVendaAvaliadores> avaliadoresVinculados) {
        this.avaliadoresVinculados = avaliadoresVinculados;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<AnalisePrVendaProdValor> getTabelaVariaveis() {
        return tabelaVariaveis;
    }

    public void setTabelaVariaveis(List<AnalisePrVendaProdValor> tabelaVariaveis) {
        this.tabelaVariaveis = tabelaVariaveis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved table, with a null id, equals only itself.
        if (!(obj instanceof AnalisePrVendaProdTab) || identificador == null) {
            return false;
        }
        return identificador.equals(((AnalisePrVendaProdTab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description has been set.
        return descricao;
    }
}
