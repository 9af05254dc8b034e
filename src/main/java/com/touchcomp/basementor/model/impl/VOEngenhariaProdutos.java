/*
 * Carries one node of a product tree: a product with its quantities, costs, prices, classification
 * and routing data, and in itens the child nodes of the same type, so a whole structure hangs from
 * its root. Most values are typed Object, so they take whatever the filler puts in, and a reader
 * has to cast or check the type. Nothing is computed here: getters and setters only store and
 * return values, and the nested class works the same way. Neither list is created by the class, so
 * callers that walk the tree must handle null lists.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import java.util.List;

public class VOEngenhariaProdutos {

    /**
     * Only this field and capacidadeUtilizada are typed Double among the outer class's numeric
     * values; both are null until set.
     */
    private Double capacidadeRoteiro;

    private Double capacidadeUtilizada;

    /**
     * Object-typed like most fields below, so the setter accepts any value, whether a number, a
     * string or an entity, with no compiler check. A reader must cast to the type the filler used
     * or get a ClassCastException.
     */
    private Object codAuxProduto;

    private Object codigoItemSped;

    private Object custoCelula;

    private Object custoPrMedioMateriais;

    private Object custoRoteiro;

    private Object custoRoteiroCalc;

    private Object custoUltCustoMateriais;

    private Object especieProduto;

    private Object gradeProduto;

    private Object idFormulacao;

    private Object idGradeCor;

    /**
     * Kept as Object beside the typed produto field; the class does not keep the two in step, so
     * setting one leaves the other as it was.
     */
    private Object idProduto;

    /**
     * Child nodes of this same type, which makes the structure recursive. The field is null until
     * setItens is called, so a recursive walk must test for null before iterating.
     */
    private List<VOEngenhariaProdutos> itens;

    /**
     * Raw List with no element type, so any object may be added and each element read back must be
     * cast; the class does not tie it to the nested class.
     */
    private List itensRoteiro;

    /**
     * Object-typed and set by the caller; nothing here derives it from where the node sits in
     * itens.
     */
    private Object nivel;

    private Object precoMedio;

    private Produto produto;

    private Object quantidade;

    private Object quantidadeCalculada;

    private Object quantidadeMaxima;

    private Object quantidadeMinima;

    private Object quantidadeSuprimento;

    private Object subEspecieProduto;

    private TipoItemSped tipoItemSped;

    /**
     * Totals are stored as given; nothing here sums them over the child nodes in itens.
     */
    private Object totalGeralUltPrecoCusto;

    private Object totalGeralUltPrecoMedio;

    private Object ultPrecoCusto;

    private Object unProduto;

    public Double getCapacidadeRoteiro() {
        return capacidadeRoteiro;
    }

    public void setCapacidadeRoteiro(Double capacidadeRoteiro) {
        this.capacidadeRoteiro = capacidadeRoteiro;
    }

    public Double getCapacidadeUtilizada() {
        return capacidadeUtilizada;
    }

    public void setCapacidadeUtilizada(Double capacidadeUtilizada) {
        this.capacidadeUtilizada = capacidadeUtilizada;
    }

    public Object getCodAuxProduto() {
        return codAuxProduto;
    }

    public void setCodAuxProduto(Object codAuxProduto) {
        this.codAuxProduto = codAuxProduto;
    }

    public Object getCodigoItemSped() {
        return codigoItemSped;
    }

    public void setCodigoItemSped(Object codigoItemSped) {
        this.codigoItemSped = codigoItemSped;
    }

    public Object getCustoCelula() {
        return custoCelula;
    }

    public void setCustoCelula(Object custoCelula) {
        this.custoCelula = custoCelula;
    }

    public Object getCustoPrMedioMateriais() {
        return custoPrMedioMateriais;
    }

    public void setCustoPrMedioMateriais(Object custoPrMedioMateriais) {
        this.custoPrMedioMateriais = custoPrMedioMateriais;
    }

    public Object getCustoRoteiro() {
        return custoRoteiro;
    }

    public void setCustoRoteiro(Object custoRoteiro) {
        this.custoRoteiro = custoRoteiro;
    }

    public Object getCustoRoteiroCalc() {
        return custoRoteiroCalc;
    }

    public void setCustoRoteiroCalc(Object custoRoteiroCalc) {
        this.custoRoteiroCalc = custoRoteiroCalc;
    }

    public Object getCustoUltCustoMateriais() {
        return custoUltCustoMateriais;
    }

    public void setCustoUltCustoMateriais(Object custoUltCustoMateriais) {
        this.custoUltCustoMateriais = custoUltCustoMateriais;
    }

    public Object getEspecieProduto() {
        return especieProduto;
    }

    public void setEspecieProduto(Object especieProduto) {
        this.especieProduto = especieProduto;
    }

    public Object getGradeProduto() {
        return gradeProduto;
    }

    public void setGradeProduto(Object gradeProduto) {
        this.gradeProduto = gradeProduto;
    }

    public Object getIdFormulacao() {
        return idFormulacao;
    }

    public void setIdFormulacao(Object idFormulacao) {
        this.idFormulacao = idFormulacao;
    }

    public Object getIdGradeCor() {
        return idGradeCor;
    }

    public void setIdGradeCor(Object idGradeCor) {
        this.idGradeCor = idGradeCor;
    }

    public Object getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Object idProduto) {
        this.idProduto = idProduto;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it or removing from it changes this
     * node's children.
     */
    public List<VOEngenhariaProdutos> getItens() {
        return itens;
    }

    /**
     * Keeps the passed list by reference, so later edits the caller makes to that list show up
     * here.
     */
    public void setItens(List<VOEngenhariaProdutos> itens) {
        this.itens = itens;
    }

    /**
     * Returns the raw list as stored; elements come back untyped, and edits made through it change
     * this object.
     */
    public List getItensRoteiro() {
        return itensRoteiro;
    }

    public void setItensRoteiro(List itensRoteiro) {
        this.itensRoteiro = itensRoteiro;
    }

    public Object getNivel() {
        return nivel;
    }

    public void setNivel(Object nivel) {
        this.nivel = nivel;
    }

    public Object getPrecoMedio() {
        return precoMedio;
    }

    public void setPrecoMedio(Object precoMedio) {
        this.precoMedio = precoMedio;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Object getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Object quantidade) {
        this.quantidade = quantidade;
    }

    public Object getQuantidadeCalculada() {
        return quantidadeCalculada;
    }

    public void setQuantidadeCalculada(Object quantidadeCalculada) {
        this.quantidadeCalculada = quantidadeCalculada;
    }

    public Object getQuantidadeMaxima() {
        return quantidadeMaxima;
    }

    public void setQuantidadeMaxima(Object quantidadeMaxima) {
        this.quantidadeMaxima = quantidadeMaxima;
    }

    public Object getQuantidadeMinima() {
        return quantidadeMinima;
    }

    public void setQuantidadeMinima(Object quantidadeMinima) {
        this.quantidadeMinima = quantidadeMinima;
    }

    public Object getQuantidadeSuprimento() {
        return quantidadeSuprimento;
    }

    public void setQuantidadeSuprimento(Object quantidadeSuprimento) {
        this.quantidadeSuprimento = quantidadeSuprimento;
    }

    public Object getSubEspecieProduto() {
        return subEspecieProduto;
    }

    public void setSubEspecieProduto(Object subEspecieProduto) {
        this.subEspecieProduto = subEspecieProduto;
    }

    public TipoItemSped getTipoItemSped() {
        return tipoItemSped;
    }

    public void setTipoItemSped(TipoItemSped tipoItemSped) {
        this.tipoItemSped = tipoItemSped;
    }

    public Object getTotalGeralUltPrecoCusto() {
        return totalGeralUltPrecoCusto;
    }

    public void setTotalGeralUltPrecoCusto(Object totalGeralUltPrecoCusto) {
        this.totalGeralUltPrecoCusto = totalGeralUltPrecoCusto;
    }

    public Object getTotalGeralUltPrecoMedio() {
        return totalGeralUltPrecoMedio;
    }

    public void setTotalGeralUltPrecoMedio(Object totalGeralUltPrecoMedio) {
        this.totalGeralUltPrecoMedio = totalGeralUltPrecoMedio;
    }

    public Object getUltPrecoCusto() {
        return ultPrecoCusto;
    }

    public void setUltPrecoCusto(Object ultPrecoCusto) {
        this.ultPrecoCusto = ultPrecoCusto;
    }

    public Object getUnProduto() {
        return unProduto;
    }

    public void setUnProduto(Object unProduto) {
        this.unProduto = unProduto;
    }


    /**
     * Static nested class, so instances are made without an outer VOEngenhariaProdutos; it holds
     * capacity, cell, phase, id and time values, again mostly as Object.
     */
    public static class VOEngenhariaProdutosRoteiro {

        /**
         * The two capacities are typed Double and null until set; no code here relates
         * capacidadeRoteiro to capacidadeProdutiva.
         */
        private Double capacidadeProdutiva;

        private Double capacidadeRoteiro;

        private Object celulaProdutiva;

        private Object faseProdutiva;

        private Object idCelulaProdutiva;

        private Object idRoteiroProducao;

        /**
         * Object-typed, so the class fixes no unit or numeric type; the reader must know what the
         * filler stored.
         */
        private Object tempo;

        public Double getCapacidadeProdutiva() {
            return capacidadeProdutiva;
        }

        public void setCapacidadeProdutiva(Double capacidadeProdutiva) {
            this.capacidadeProdutiva = capacidadeProdutiva;
        }

        public Double getCapacidadeRoteiro() {
            return capacidadeRoteiro;
        }

        public void setCapacidadeRoteiro(Double capacidadeRoteiro) {
            this.capacidadeRoteiro = capacidadeRoteiro;
        }

        public Object getCelulaProdutiva() {
            return celulaProdutiva;
        }

        public void setCelulaProdutiva(Object celulaProdutiva) {
            this.celulaProdutiva = celulaProdutiva;
        }

        public Object getFaseProdutiva() {
            return faseProdutiva;
        }

        public void setFaseProdutiva(Object faseProdutiva) {
            this.faseProdutiva = faseProdutiva;
        }

        public Object getIdCelulaProdutiva() {
            return idCelulaProdutiva;
        }

        public void setIdCelulaProdutiva(Object idCelulaProdutiva) {
            this.idCelulaProdutiva = idCelulaProdutiva;
        }

        public Object getIdRoteiroProducao() {
            return idRoteiroProducao;
        }

        public void setIdRoteiroProducao(Object idRoteiroProducao) {
            this.idRoteiroProducao = idRoteiroProducao;
        }

        public Object getTempo() {
            return tempo;
        }

        public void setTempo(Object tempo) {
            this.tempo = tempo;
        }
    }
}
