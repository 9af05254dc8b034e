/*
 * Holds one entry line: account, cost centre, amount, debit/credit flag, history code and text,
 * participant, lot number, and at most one nested RegI256. The debit/credit flag is set
 * independently of valorPartida, so the caller must keep the sign of the amount and the flag
 * consistent.
 */
package mentor.service.impl.spedfcont.model;

public class RegI250 {

    private String codigoConta;
    private String codigoCC;
    private Double valorPartida;
    private char indDebCred;
    private Long codigoHistorico;
    private String historico;
    private Long codParticipante;
    private Long loteFcont;
    /**
     * A single optional child that stays null unless setRegI256 is called.
     */
    private RegI256 regI256;


    public String getCodigoConta() {
        return codigoConta;
    }

    public void setCodigoConta(String codigoConta) {
        this.codigoConta = codigoConta;
    }

    public String getCodigoCC() {
        return codigoCC;
    }

    public void setCodigoCC(String codigoCC) {
        this.codigoCC = codigoCC;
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

    public Long getCodParticipante() {
        return codParticipante;
    }

    public void setCodParticipante(Long codParticipante) {
        this.codParticipante = codParticipante;
    }

    public Long getLoteFcont() {
        return loteFcont;
    }

    public void setLoteFcont(Long loteFcont) {
        this.loteFcont = loteFcont;
    }

    public RegI256 getRegI256() {
        return regI256;
    }

    public void setRegI256(RegI256 regI256) {
        this.regI256 = regI256;
    }
}
