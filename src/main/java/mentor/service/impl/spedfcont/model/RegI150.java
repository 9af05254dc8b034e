/*
 * Groups balance data for one period bounded by dataIn and dataFim. The dadosSaldos list is stored
 * by reference, with no check on its elements or on the order of the two dates.
 */
package mentor.service.impl.spedfcont.model;

import java.util.Date;
import java.util.List;

public class RegI150 {

    private Date dataIn, dataFim;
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
