/*
 * Holds the statements of one period: its dates and type are set through setters, and the balance
 * sheet and income statement lines are attached as two separate lists.
 */
package mentorcore.service.impl.spedcontabil.ano2015.model;

import java.util.Date;
import java.util.List;

/**
 * Statements of a period (register J005): balance sheet (J100) and result (J150).
 */
public class RegJ005 {

    private Date dataInicial;
    private Date dataFinal;
    /**
     * Primitive int, so it reads 0 until setTipoDemBalancete runs.
     */
    private int tipoDemBalancete;
    /**
     * Raw list of balance sheet lines, null until setRegJ100 runs.
     */
    private List regJ100;
    /**
     * Raw list of income statement lines, null until setRegJ150 runs.
     */
    private List regJ150;

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public int getTipoDemBalancete() {
        return tipoDemBalancete;
    }

    public void setTipoDemBalancete(int tipoDemBalancete) {
        this.tipoDemBalancete = tipoDemBalancete;
    }

    public List getRegJ100() {
        return regJ100;
    }

    public void setRegJ100(List regJ100) {
        this.regJ100 = regJ100;
    }

    public List getRegJ150() {
        return regJ150;
    }

    public void setRegJ150(List regJ150) {
        this.regJ150 = regJ150;
    }
}
