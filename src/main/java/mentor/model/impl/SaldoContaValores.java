/*
 * Plain holder for a balance of a ContaValores account: the account, the amount, the date of the
 * balance, a description and an account number as text. Every field starts null and is filled only
 * through setters, since there is no constructor that takes values.
 */
package mentor.model.impl;

import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.Date;

public class SaldoContaValores {

    private ContaValores conta;
    private Double valor;
    private Date dataSaldo;
    private String descricao;
    private String nrConta;

    public ContaValores getConta() {
        return conta;
    }

    public void setConta(ContaValores conta) {
        this.conta = conta;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataSaldo() {
        return dataSaldo;
    }

    public void setDataSaldo(Date dataSaldo) {
        this.dataSaldo = dataSaldo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNrConta() {
        return nrConta;
    }

    public void setNrConta(String nrConta) {
        this.nrConta = nrConta;
    }
}
