/*
 * Package-private holder for the INSS amounts of one payment, with its date, CPF and collaborator
 * type. It derives nothing: no total is kept and no month is taken from the date.
 */
package mentor.service.impl.dirf.util.versao2020;

import java.util.Date;

class DirfValoresInssPer {

    /**
     * Both amounts default to 0.0, so code summing them meets no null unless a setter was given
     * one.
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
