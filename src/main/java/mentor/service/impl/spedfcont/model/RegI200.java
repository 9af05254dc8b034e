/*
 * An immutable holder of one batch's header values, all fixed at construction, plus a list of its
 * detail lines that is set afterwards; the header has no setters, so a different batch means a new
 * instance.
 */
package mentor.service.impl.spedfcont.model;

import java.util.Date;
import java.util.List;

/**
 * I200 line of the FCONT file: one batch (number, date, value and entry type), followed by its
 * I250 lines.
 */
public class RegI200 {

    private final Long numero;
    private final Date dataLancamento;
    private final Double valorLancamento;
    private final String indicadorLancamento;
    /**
     * A raw list that stays null until setRegI250 is called; the getter returns this same list, so
     * changes the caller makes to it change this record.
     */
    private List regI250;

    public RegI200(Long numero, Date dataLancamento, Double valorLancamento, String indicadorLancamento) {
        this.numero = numero;
        this.dataLancamento = dataLancamento;
        this.valorLancamento = valorLancamento;
        this.indicadorLancamento = indicadorLancamento;
    }

    public Long getNumero() {
        return numero;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public Double getValorLancamento() {
        return valorLancamento;
    }

    public String getIndicadorLancamento() {
        return indicadorLancamento;
    }

    public List getRegI250() {
        return regI250;
    }

    public void setRegI250(List regI250) {
        this.regI250 = regI250;
    }
}
