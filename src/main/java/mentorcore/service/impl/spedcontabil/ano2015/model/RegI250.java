/*
 * Holds one item of a journal entry; every field is filled only through its setter, and no value
 * is derived from another.
 */
package mentorcore.service.impl.spedcontabil.ano2015.model;

/**
 * Item of a journal entry (register I250): account, value, debit or credit and history.
 */
public class RegI250 {

    private String codigoConta;
    /**
     * Boxed value, null until setValorPartida runs.
     */
    private Double valorPartida;
    private char indDebCred;
    /**
     * The history code and its text are independent fields; either one may be null.
     */
    private Long codigoHistorico;
    private String historico;

    public String getCodigoConta() {
        return codigoConta;
    }

    public void setCodigoConta(String codigoConta) {
        this.codigoConta = codigoConta;
    }

    public Double getValorPartida() {
        return valorPartida;
    }

    public void setValorPartida(Double valorPartida) {
        this.valorPartida = valorPartida;
    }

    public char getIndDebCred() {
        return indDebCred;
    }

    public void setIndDebCred(char indDebCred) {
        this.indDebCred = indDebCred;
    }

    public Long getCodigoHistorico() {
        return codigoHistorico;
    }

    public void setCodigoHistorico(Long codigoHistorico) {
        this.codigoHistorico = codigoHistorico;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }
}
