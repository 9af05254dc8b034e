/*
 * Holds an amount and its date for a ContaValores account, with no constructor arguments or
 * defaults, so each field stays null until set. It keeps fewer fields than SaldoContaValores,
 * lacking descricao and nrConta.
 */
package mentor.model.impl;

import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.Date;

public class SaldoInstituicaoFinanceira {

    private ContaValores contaValor;
    private Double valor;
    private Date dataSaldo;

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

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }
}
