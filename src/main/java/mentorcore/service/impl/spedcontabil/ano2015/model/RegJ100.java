/*
 * Holds one balance sheet line; every field is filled through its setter, and no field is derived
 * from another, so the caller must keep the value and its indicators consistent.
 */
package mentorcore.service.impl.spedcontabil.ano2015.model;

/**
 * Line of the balance sheet (register J100).
 */
public class RegJ100 {

    private String codigoAglutinacao;
    private String descCodigoAglutinacao;
    /**
     * Primitive int group indicator; it reads 0 until setIndicadorGrupoBalanco runs.
     */
    private int indicadorGrupoBalanco;
    private char indicadorSaldo;
    private char nivelAglutinacao;
    /**
     * Primitive double, so an unset total reads 0.0 rather than null.
     */
    private double valorTotal;

    public String getCodigoAglutinacao() {
        return codigoAglutinacao;
    }

    public void setCodigoAglutinacao(String codigoAglutinacao) {
        this.codigoAglutinacao = codigoAglutinacao;
    }

    public String getDescCodigoAglutinacao() {
        return descCodigoAglutinacao;
    }

    public void setDescCodigoAglutinacao(String descCodigoAglutinacao) {
        this.descCodigoAglutinacao = descCodigoAglutinacao;
    }

    public int getIndicadorGrupoBalanco() {
        return indicadorGrupoBalanco;
    }

    public void setIndicadorGrupoBalanco(int indicadorGrupoBalanco) {
        this.indicadorGrupoBalanco = indicadorGrupoBalanco;
    }

    public char getIndicadorSaldo() {
        return indicadorSaldo;
    }

    public void setIndicadorSaldo(char indicadorSaldo) {
        this.indicadorSaldo = indicadorSaldo;
    }

    public char getNivelAglutinacao() {
        return nivelAglutinacao;
    }

    public void setNivelAglutinacao(char nivelAglutinacao) {
        this.nivelAglutinacao = nivelAglutinacao;
    }

    public double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(double valorTotal) {
        this.valorTotal = valorTotal;
    }
}
