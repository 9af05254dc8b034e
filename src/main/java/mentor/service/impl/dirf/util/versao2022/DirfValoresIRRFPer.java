/*
 * Holds the income tax withheld for one cpf on one payment date, split into regular, 13th,
 * vacation and termination amounts. Each amount setter recomputes valorTotal as the sum of the
 * four, and setting the payment date also sets the month.
 */
package mentor.service.impl.dirf.util.versao2022;

import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;

public class DirfValoresIRRFPer {

    private Date dataPagamento;
    private Double valorIRRF = 0.0;
    private Double valorIRRF13;
    private Double valorIRRFFerias = 0.0;
    private Double valorIRRFRescisao;
    private String cpf;
    private int mes;
    private Double valorTotal;
    private Long tipoColaborador;

    /**
     * The field initializers and this constructor start all four amounts and the total at 0.0.
     * calcTotal needs this because it unboxes every amount, and a null amount would throw
     * NullPointerException.
     */
    public DirfValoresIRRFPer() {
        this.valorIRRF13 = 0.0;
        this.valorIRRFRescisao = 0.0;
        this.valorTotal = 0.0;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
        // The month is derived from the date here, but setMes can later overwrite it without
        // changing the date.
        this.mes = ToolDate.monthFromDate(dataPagamento);
    }

    public Double getValorIRRF() {
        return valorIRRF;
    }

    public void setValorIRRF(Double valorIRRF) {
        this.valorIRRF = valorIRRF;
        // Example: after setValorIRRF(100.0), setValorIRRF13(20.0) and setValorIRRFFerias(30.0),
        // the total is 100 + 20 + 30 + 0 = 150.0.
        this.calcTotal();
    }

    public Double getValorIRRF13() {
        return valorIRRF13;
    }

    public void setValorIRRF13(Double valorIRRF13) {
        this.valorIRRF13 = valorIRRF13;
        this.calcTotal();
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Long getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(Long tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }

    public Double getValorIRRFFerias() {
        return valorIRRFFerias;
    }

    public void setValorIRRFFerias(Double valorIRRFFerias) {
        this.valorIRRFFerias = valorIRRFFerias;
        this.calcTotal();
    }

    public Double getValorIRRFRescisao() {
        return valorIRRFRescisao;
    }

    public void setValorIRRFRescisao(Double valorIRRFRescisao) {
        this.valorIRRFRescisao = valorIRRFRescisao;
        this.calcTotal();
    }

    public int getMes() {
        return mes;
    }

    public void setMes(int mes) {
        this.mes = mes;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        // A total set here holds only until the next amount setter runs, which recomputes it from
        // the four amounts.
        this.valorTotal = valorTotal;
    }

    private void calcTotal() {
        valorTotal = valorIRRF + valorIRRF13 + valorIRRFFerias + valorIRRFRescisao;
    }

}
