/*
 * Holds one collaborator's IRRF amounts for a payment: regular, 13th salary, vacation and
 * termination, together with cpf, tipoColaborador and the month. The month is taken from the
 * payment date, and valorTotal is recomputed as the sum of the four amounts whenever any amount
 * setter runs.
 */
package mentor.service.impl.dirf.util.versao2023;

import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;

/**
 * Classe que guarda os valores e as variáveis utilizadas no cálculo.
 */
public class DirfValoresIRRFPer {

    private Date dataPagamento;
    /**
     * All four amounts start at 0.0, here or in the constructor, so calcTotal can unbox them; a
     * null passed to any amount setter makes that setter's sum throw NullPointerException.
     */
    private Double valorIRRF = 0.0;
    private Double valorIRRF13;
    private Double valorIRRFFerias = 0.0;
    private Double valorIRRFRescisao;
    private String cpf;
    private int mes;
    private Double valorTotal;
    private Long tipoColaborador;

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
        // Overwrites mes with the month of the new date, so a setMes call must come after this one
        // if its value is to be kept.
        this.mes = ToolDate.monthFromDate(dataPagamento);
    }

    public Double getValorIRRF() {
        return valorIRRF;
    }

    public void setValorIRRF(Double valorIRRF) {
        this.valorIRRF = valorIRRF;
        calcTotal();
    }

    public Double getValorIRRF13() {
        return valorIRRF13;
    }

    public void setValorIRRF13(Double valorIRRF13) {
        this.valorIRRF13 = valorIRRF13;
        calcTotal();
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
        calcTotal();
    }

    public Double getValorIRRFRescisao() {
        return valorIRRFRescisao;
    }

    public void setValorIRRFRescisao(Double valorIRRFRescisao) {
        this.valorIRRFRescisao = valorIRRFRescisao;
        calcTotal();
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

    /**
     * A value stored here lasts only until the next amount setter replaces it with the computed
     * sum.
     */
    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    private void calcTotal() {

        // Example: valorIRRF 100.0 and valorIRRF13 50.0, with the other two still 0.0, give
        // valorTotal 150.0.
        valorTotal = valorIRRF + valorIRRF13 + valorIRRFFerias + valorIRRFRescisao;

    }

}
