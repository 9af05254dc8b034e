/*
 * Holds a period label, a balance and an indicator as plain fields. Unlike the char flags in the
 * other records, indicador is a String, and nothing derives it from saldo.
 */
package mentor.service.impl.spedfcont.model;

public class RegM030 {

    private String periodoApuracao;
    private Double saldo;
    private String indicador;

    public String getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(String periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    public Double getSaldo() {
        return saldo;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    public String getIndicador() {
        return indicador;
    }

    public void setIndicador(String indicador) {
        this.indicador = indicador;
    }
}
