/*
 * Maps a row of TABELA_PRECO_BASE: a description, an active flag, a Double and a String field, and
 * the list of TabelaPrecoBaseProduto rows that belong to it. Each product row points back through
 * its tabelaPrecoBase field, which owns the ID_TABELA_PRECO_BASE column. Product rows are saved or
 * deleted along with this table. Equality rests on the id, and toString returns the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "TABELA_PRECO_BASE")
public class TabelaPrecoBase implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECO_BASE")
    @SequenceGenerator(name = "GEN_TABELA_PRECO_BASE", sequenceName = "GEN_TABELA_PRECO_BASE", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECO_BASE")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Adding a product here does not link it on its own: TabelaPrecoBaseProduto.setTabelaPrecoBase
     * must also be called, because that side writes the column. Removing a product from the list
     * deletes its row.
     */
    @OneToMany(mappedBy = "tabelaPrecoBase", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaPrecoBaseProduto> produtos = new ArrayList<>();

    private Double tabelaUsoInterno;

    private Short ativo;

    /**
     * Declared with a length of 100 characters, and no other limit is applied here.
     */
    @Column(length = 100)
    private String tabelaPrincipal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<TabelaPrecoBaseProduto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<TabelaPrecoBaseProduto> produtos) {
        this.produtos = produtos;
    }

    public Double getTabelaUsoInterno() {
        return tabelaUsoInterno;
    }

    public void setTabelaUsoInterno(Double tabelaUsoInterno) {
        this.tabelaUsoInterno = tabelaUsoInterno;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getTabelaPrincipal() {
        return tabelaPrincipal;
    }

    public void setTabelaPrincipal(String tabelaPrincipal) {
        this.tabelaPrincipal = tabelaPrincipal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two tables with id 12 are equal even if their descriptions differ.
        if (!(obj instanceof TabelaPrecoBase) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoBase) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when descricao is unset.
        return descricao;
    }
}
