/*
 * Holds the income tax (IRRF) withheld from one beneficiary (CPF) on one payment date, split into
 * regular, 13th salary, vacation (ferias) and termination (rescisao) parts. Each setter of a part
 * calls calcTotal, so valorTotal always follows the latest parts, and setDataPagamento derives mes
 * from the date.
 */
package mentor.service.impl.dirf.util.versao2018;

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
     * All four parts start at 0.0, two here and two in their field initializers, so the first part
     * set sums against zeros. A null passed to any part setter makes calcTotal fail when unboxing.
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
        // mes is taken from the date here, so a later setMes overrides it until the date is set
        // again.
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
     * The value stored here lasts only until the next part setter recomputes the sum.
     */
    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * For example, valorIRRF 100.0 and valorIRRFFerias 30.0 with the others at 0.0 give 100 + 0 +
     * 30 + 0 = 130.0.
     */
    private void calcTotal(){
        this.valorTotal = this.valorIRRF + this.valorIRRF13 + this.valorIRRFFerias + this.valorIRRFRescisao;
    }

}
