/*
 * Plain holder of a balance period: the dates and the list of balances are set one by one through
 * setters, none is filled at construction, so each stays null until its setter runs.
 */
package mentorcore.service.impl.spedcontabil.ano2015.model;

import java.util.Date;
import java.util.List;

/**
 * Balance period (register I150) with the balances of its accounts (I155).
 */
public class RegI150 {

    private Date dataIn;
    private Date dataFim;
    /**
     * Raw list of balances, null until setDadosSaldos runs; its elements are not type-checked.
     */
    private List dadosSaldos;

    public Date getDataIn() {
        return dataIn;
    }

    public void setDataIn(Date dataIn) {
        this.dataIn = dataIn;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    public List getDadosSaldos() {
        return dadosSaldos;
    }

    public void setDadosSaldos(List dadosSaldos) {
        this.dadosSaldos = dadosSaldos;
    }
}
