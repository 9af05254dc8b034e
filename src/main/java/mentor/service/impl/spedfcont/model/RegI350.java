/*
 * Groups balance data for a single date. dadosSaldos is stored by reference and stays null until
 * it is set.
 */
package mentor.service.impl.spedfcont.model;

import java.util.Date;
import java.util.List;

public class RegI350 {

    private Date data;
    private List dadosSaldos;

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public List getDadosSaldos() {
        return dadosSaldos;
    }

    public void setDadosSaldos(List dadosSaldos) {
        this.dadosSaldos = dadosSaldos;
    }
}
