/*
 * Holds one journal entry: number, date, value and indicator arrive through the constructor, and
 * only the value and the item list can change afterwards.
 */
package mentorcore.service.impl.spedcontabil.ano2015.model;

import java.util.Date;
import java.util.List;

/**
 * Journal entry (register I200) with its items (I250).
 */
public class RegI200 {

    private long numero;
    private Date dataLancamento;
    private Double valorLancamento;
    /**
     * The int from the constructor is boxed here, so this getter never returns null for an object
     * built through that constructor.
     */
    private Integer indicadorLancamento;
    /**
     * Raw list of entry items, null until setRegI250 runs.
     */
    private List regI250;

    public RegI200(long numero, Date dataLancamento, double valorLancamento, int indicadorLancamento) {
        this.numero = numero;
        this.dataLancamento = dataLancamento;
        this.valorLancamento = valorLancamento;
        this.indicadorLancamento = indicadorLancamento;
    }

    /**
     * Overwrites the value given to the constructor; the number, date and indicator have no
     * setter.
     */
    public void setValorLancamento(double valorLancamento) {
        this.valorLancamento = valorLancamento;
    }

    public long getNumero() {
        return numero;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public Double getValorLancamento() {
        return valorLancamento;
    }

    public Integer getIndicadorLancamento() {
        return indicadorLancamento;
    }

    public List getRegI250() {
        return regI250;
    }

    public void setRegI250(List regI250) {
        this.regI250 = regI250;
    }
}
