package mentorcore.service.impl.spedcontabil.ano2015.model;

import java.util.Date;
import java.util.List;

/**
 * Date of a closing result (register I350) with its account balances before closing (I355).
 */
public class RegI350 {

    private Date dataResultado;
    private List regI355;

    public RegI350(Date dataResultado) {
        this.dataResultado = dataResultado;
    }

    public Date getDataResultado() {
        return dataResultado;
    }

    public List getRegI355() {
        return regI355;
    }

    public void setRegI355(List regI355) {
        this.regI355 = regI355;
    }
}
