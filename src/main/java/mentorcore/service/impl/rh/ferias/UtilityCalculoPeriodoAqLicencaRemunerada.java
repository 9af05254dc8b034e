package mentorcore.service.impl.rh.ferias;

import com.touchcomp.basementor.model.vo.LicencaRemuneradaColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Paid leave of more than 30 days in an acquisition period of holidays loses the period: a new
 * one starts the day after the leave ends.
 */
public class UtilityCalculoPeriodoAqLicencaRemunerada {

    private static final int DIAS_LIMITE = 30;

    /**
     * Moves the acquisition period to start after the last paid leave of more than 30 days of
     * the collaborator that falls in it (one year from the day after the leave).
     */
    public void verificarExistenciaLicencaRemunerada(PeriodoAqFeriasColab periodo) throws ExceptionService {
        LicencaRemuneradaColaborador licenca;
        try {
            licenca = (LicencaRemuneradaColaborador) CoreBdUtil.getInstance().getSession()
                    .createQuery("from LicencaRemuneradaColaborador l where l.colaborador = :colaborador and l.diasLicenca > :limite"
                            + " and l.dataInicial <= :fim and l.dataFinal >= :inicio order by l.dataFinal desc")
                    .setParameter("colaborador", periodo.getColaborador())
                    .setParameter("limite", DIAS_LIMITE)
                    .setParameter("inicio", periodo.getDataInicial())
                    .setParameter("fim", periodo.getDataFinal())
                    .setMaxResults(1)
                    .uniqueResult();
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar as licenças remuneradas: " + ex.getMessage(), ex);
        }
        if (licenca != null) {
            Date inicio = somar(licenca.getDataFinal(), Calendar.DAY_OF_YEAR, 1);
            periodo.setDataInicial(inicio);
            periodo.setDataFinal(somar(somar(inicio, Calendar.YEAR, 1), Calendar.DAY_OF_YEAR, -1));
        }
    }

    private static Date somar(Date data, int campo, int quantidade) {
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(data);
        c.add(campo, quantidade);
        return c.getTime();
    }
}
