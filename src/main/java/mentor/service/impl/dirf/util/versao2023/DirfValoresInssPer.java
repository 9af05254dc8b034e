/*
 * Holds one collaborator's INSS amounts for a payment, regular and 13th salary, with cpf, payment
 * date and tipoColaborador. Unlike DirfValoresIRRFPer, it keeps no total and derives no month from
 * the date.
 */
package mentor.service.impl.dirf.util.versao2023;

import java.util.Date;

class DirfValoresInssPer {

    /**
     * Both amounts default to 0.0, so a record whose setters were never called reads as zero
     * rather than null.
     */
    private Double valorInss = 0.0;
    private Double valorInss13 = 0.0;

    private Date dataPagamento;
    private String cpf;
    private Long tipoColaborador;

    public DirfValoresInssPer() {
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

    public Long getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(Long tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }
}
