/*
 * Holds one INSS amount record tied to a CPF and a payment date, with the regular and 13th-salary
 * contributions kept apart. The constructor sets both amounts to 0.0 so they can be summed right
 * away, while the date and CPF stay null until set.
 */
package mentor.service.impl.dirf.util.versao2018;

import java.util.Date;

class DirfValoresInssPer {

    private Double valorInss;
    private Double valorInss13;
    private Date dataPagamento;
    private String cpf;

    public DirfValoresInssPer() {
        valorInss = 0.0;
        valorInss13 = 0.0;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorInss13() {
        return valorInss13;
    }

    public void setValorInss13(Double valorInss13) {
        this.valorInss13 = valorInss13;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

}
