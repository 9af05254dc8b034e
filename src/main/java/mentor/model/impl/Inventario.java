/*
 * Groups a product with its stock balance, an optional outgoing-movement balance and a grade list
 * for inventory results. The three argument constructors fill decreasing subsets of these fields
 * and leave the rest null; setters can fill them later.
 */
package mentor.model.impl;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

public class Inventario {

    private Produto produto;
    private SaldoEstoque saldoEstoque;
    private SaldoEstoque saldoMovimentoSaida;
    /**
     * Raw List; its element type is not fixed here.
     */
    private List grade;

    public Inventario(Produto produto, SaldoEstoque saldoEstoque, SaldoEstoque saldoMovimentoSaida, List grade) {
        this.produto = produto;
        this.saldoEstoque = saldoEstoque;
        this.saldoMovimentoSaida = saldoMovimentoSaida;
        this.grade = grade;
    }

    /**
     * Leaves saldoMovimentoSaida null.
     */
    public Inventario(Produto produto, SaldoEstoque saldoEstoque, List grade) {
        this.produto = produto;
        this.saldoEstoque = saldoEstoque;
        this.grade = grade;
    }

    /**
     * Leaves both saldoMovimentoSaida and grade null, so readers of either must check for null.
     */
    public Inventario(Produto produto, SaldoEstoque saldoEstoque) {
        this.produto = produto;
        this.saldoEstoque = saldoEstoque;
    }

    public Inventario() {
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

    public List getGrade() {
        return grade;
    }

    public void setGrade(List grade) {
        this.grade = grade;
    }

    public SaldoEstoque getSaldoMovimentoSaida() {
        return saldoMovimentoSaida;
    }

    public void setSaldoMovimentoSaida(SaldoEstoque saldoMovimentoSaida) {
        this.saldoMovimentoSaida = saldoMovimentoSaida;
    }
}
