/*
 * Maps one line of a TabelaPrecoCodigo price table in TABELA_PRECO_CODIGO_CODIGO. The line is
 * keyed by a codigo of up to 100 characters and carries valorCusto, valorVenda, valorMinimo,
 * valorMaximo, margemLucro and percentage fields, plus commission limits and an ativo flag. It
 * links to its parent through the tabelaPrecoCodigo field, which holds the foreign key that the
 * parent's list is mapped by. It owns a list of TabelaPrecoCodigoCodigoComissao rows that are
 * saved and deleted with it. No arithmetic happens here: every number is stored as given.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TABELA_PRECO_CODIGO_CODIGO")
public class TabelaPrecoCodigoCodigo implements InterfaceVO, Serializable {

    /**
     * One value per insert from GEN_TABELA_PRECO_CODIGO_CODIGO, because allocationSize 1 disables
     * pre-allocation of id blocks.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECO_CODIGO_CODIGO")
    @SequenceGenerator(name = "GEN_TABELA_PRECO_CODIGO_CODIGO", sequenceName = "GEN_TABELA_PRECO_CODIGO_CODIGO", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECO_CODIGO_CODIGO")
    private Long identificador;

    private Short ativo;

    @Column(length = 100)
    private String codigo;

    /**
     * Starts at 0.0, as do percentualMaximo, percentualMinimo, valorCusto, valorMaximo,
     * valorMinimo and valorVenda, so a new line persists zeros for these rather than nulls.
     */
    private Double margemLucro = 0.0;

    /**
     * percentualBonusRep, percentualComissaoPadrao and the two commission limits have no
     * initialiser and stay null until set.
     */
    private Double percentualBonusRep;

    private Double percentualComissaoPadrao;

    private Double percentualMaximo = 0.0;

    private Double percentualMaximoComissao;

    private Double percentualMinimo = 0.0;

    private Double percentualMinimoComissao;

    private Double valorCusto = 0.0;

    private Double valorMaximo = 0.0;

    private Double valorMinimo = 0.0;

    private Double valorVenda = 0.0;

    /**
     * Owning side of the parent's tabelaPrecoCodigoCodigo list. This field writes
     * ID_TABELA_PRECO_CODIGO, so a line added only to the parent's list is saved without a parent
     * link. The parent loads lazily, on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_PRECO_CODIGO")
    private TabelaPrecoCodigo tabelaPrecoCodigo;

    /**
     * A one-way one-to-many with a join column. The foreign key ID_TABELA_PRECO_CODIGO_CODIGO
     * lives in the commission table even though TabelaPrecoCodigoCodigoComissao has no field for
     * it, so the provider fills it from this list. Cascade ALL saves the commission rows with the
     * line, and orphanRemoval deletes a row once it leaves the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_TABELA_PRECO_CODIGO_CODIGO")
    private List<TabelaPrecoCodigoCodigoComissao> tabelaPrecoCodigoCodigoComissao = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Double getMargemLucro() {
        return margemLucro;
    }

    public void setMargemLucro(Double margemLucro) {
        this.margemLucro = margemLucro;
    }

    public Double getPercentualBonusRep() {
        return percentualBonusRep;
    }

    public void setPercentualBonusRep(Double percentualBonusRep) {
        this.percentualBonusRep = percentualBonusRep;
    }

    public Double getPercentualComissaoPadrao() {
        return percentualComissaoPadrao;
    }

    public void setPercentualComissaoPadrao(Double percentualComissaoPadrao) {
        this.percentualComissaoPadrao = percentualComissaoPadrao;
    }

    public Double getPercentualMaximo() {
        return percentualMaximo;
    }

    public void setPercentualMaximo(Double percentualMaximo) {
        this.percentualMaximo = percentualMaximo;
    }

    public Double getPercentualMaximoComissao() {
        return percentualMaximoComissao;
    }

    public void setPercentualMaximoComissao(Double percentualMaximoComissao) {
        this.percentualMaximoComissao = percentualMaximoComissao;
    }

    public Double getPercentualMinimo() {
        return percentualMinimo;
    }

    public void setPercentualMinimo(Double percentualMinimo) {
        this.percentualMinimo = percentualMinimo;
    }

    public Double getPercentualMinimoComissao() {
        return percentualMinimoComissao;
    }

    public void setPercentualMinimoComissao(Double percentualMinimoComissao) {
        this.percentualMinimoComissao = percentualMinimoComissao;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public TabelaPrecoCodigo getTabelaPrecoCodigo() {
        return tabelaPrecoCodigo;
    }

    public void setTabelaPrecoCodigo(TabelaPrecoCodigo tabelaPrecoCodigo) {
        this.tabelaPrecoCodigo = tabelaPrecoCodigo;
    }

    public List<TabelaPrecoCodigoCodigoComissao> getTabelaPrecoCodigoCodigoComissao() {
        return tabelaPrecoCodigoCodigoComissao;
    }

    public void setTabelaPrecoCodigoCodigoComissao(List<TabelaPrecoCodigoCodigoComissao> tabelaPrecoCodigoCodigoComissao) {
        this.tabelaPrecoCodigoCodigoComissao = tabelaPrecoCodigoCodigoComissao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved line equals only itself. A saved line equals any TabelaPrecoCodigoCodigo that
        // carries the same identificador, whatever its other fields hold.
        if (!(obj instanceof TabelaPrecoCodigoCodigo) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoCodigoCodigo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the first insert and the Long hash of the id after it, so the hash
        // changes when the sequence value arrives.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows codigo, which is null if none was set.
        return codigo;
    }
}
