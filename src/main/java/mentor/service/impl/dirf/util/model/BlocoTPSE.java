package mentor.service.impl.dirf.util.model;

/**
 * One TPSE register of the DIRF file: a holder of a health plan and the value paid in the year.
 */
public class BlocoTPSE {

    private String cpfTitular;
    private String nomeTitular;
    private Double valorPagoAno = 0.0;

    public String getCpfTitular() {
        return cpfTitular;
    }

    public void setCpfTitular(String cpfTitular) {
        this.cpfTitular = cpfTitular;
    }

    public String getNomeTitular() {
        return nomeTitular;
    }

    public void setNomeTitular(String nomeTitular) {
        this.nomeTitular = nomeTitular;
    }

    public Double getValorPagoAno() {
        return valorPagoAno;
    }

    public void setValorPagoAno(Double valorPagoAno) {
        this.valorPagoAno = valorPagoAno;
    }
}
