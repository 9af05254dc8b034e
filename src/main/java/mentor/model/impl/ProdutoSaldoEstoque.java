/*
 * Pairs a product with a SaldoEstoque balance; the balance may be passed at construction, set
 * later, or left null when only the product is given.
 */
package mentor.model.impl;

import com.touchcomp.basementor.model.vo.Produto;

public class ProdutoSaldoEstoque {

    private Produto produto;
    private SaldoEstoque saldoEstoque;

    public ProdutoSaldoEstoque(Produto produto, SaldoEstoque saldoEstoque) {
        this.produto = produto;
        this.saldoEstoque = saldoEstoque;
    }

    /**
     * Leaves saldoEstoque null until setSaldoEstoque is called.
     */
    public ProdutoSaldoEstoque(Produto produto) {
        this.produto = produto;
    }

    public ProdutoSaldoEstoque() {
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public SaldoEstoque getSaldoEstoque() {
        return saldoEstoque;
    }

    public void setSaldoEstoque(SaldoEstoque saldoEstoque) {
        this.saldoEstoque = saldoEstoque;
    }
}
