package mentor.utilities.ferias;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;

import java.util.Date;

/**
 * Helpers of the vacation calculation.
 */
public class CalculoFeriasUtilities {

    /**
     * A new (unsaved) acquisition period of the collaborator from dataInicial to dataFinal.
     */
    public static PeriodoAqFeriasColab createPeriodoAquisitivo(Date dataInicial, Date dataFinal, Colaborador colaborador) {
        PeriodoAqFeriasColab periodo = new PeriodoAqFeriasColab();
        periodo.setColaborador(colaborador);
        periodo.setDataInicial(dataInicial);
        periodo.setDataFinal(dataFinal);
        periodo.setFechado((short) 0);
        return periodo;
    }
}
