package mentor.service.impl.dirf.util.versao2020;

import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;

/**
 * One remuneration amount of a beneficiary (CPF) paid on one date, kept in one of the lists of
 * DifTipoEventosRemPeriodo (taxable base, indemnities, other bases or 13th salary).
 */
public class DirfRemuneracoesPeriodo {

    private Date dataPagamento;
    private int mes;
    private String cpf;
    private Long tipoColaborador;
    private Double valor = 0.0;

    public Date getDataPagamento() {
        return dataPagamento;
    }

    /**
     * mes follows the payment date, as in DirfValoresIRRFPer.
     */
    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
        this.mes = dataPagamento != null ? ToolDate.monthFromDate(dataPagamento) : 0;
    }

    public int getMes() {
        return mes;
    }

    public void setMes(int mes) {
        this.mes = mes;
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

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

}
