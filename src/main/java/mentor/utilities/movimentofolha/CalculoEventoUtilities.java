package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

/**
 * Helpers of the payroll calculation: days between dates and the collaborator's salary at a date
 * or in a month, read from the salary history (ColaboradorSalario).
 */
public class CalculoEventoUtilities {

    private static final long MILLIS_DIA = 24L * 60 * 60 * 1000;

    /**
     * Whole days from dataInicial to dataFinal (negative when dataFinal comes first); the time of
     * day is ignored.
     */
    public static Integer dataDiff(Date dataInicial, Date dataFinal) {
        return (int) Math.round((inicioDia(dataFinal).getTime() - inicioDia(dataInicial).getTime()) / (double) MILLIS_DIA);
    }

    /**
     * The salary in force at the date: the latest salary record at or before it; 0 when there is
     * none.
     */
    public static double getSalarioNominal(Colaborador colaborador, Date data) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select cs.valorSalario from ColaboradorSalario cs "
                + "where cs.colaborador = :colaborador and cs.periodo <= :data order by cs.periodo desc");
        q.setEntity("colaborador", colaborador);
        q.setDate("data", data != null ? data : new Date());
        q.setMaxResults(1);
        Number valor = (Number) q.uniqueResult();
        return valor != null ? valor.doubleValue() : 0.0;
    }

    /**
     * The highest salary in force during the month of the date: the one in force on its first day
     * and any set later in the month up to the date; 0 when there is none.
     */
    public static Double findVrSalarioMaiorColaboradorSalarioNoPeriodo(Colaborador colaborador, Date data) {
        Date fim = data != null ? data : new Date();
        GregorianCalendar inicioMes = new GregorianCalendar();
        inicioMes.setTime(inicioDia(fim));
        inicioMes.set(Calendar.DAY_OF_MONTH, 1);
        double maior = getSalarioNominal(colaborador, inicioMes.getTime());
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select max(cs.valorSalario) from ColaboradorSalario cs "
                + "where cs.colaborador = :colaborador and cs.periodo > :inicio and cs.periodo <= :fim");
        q.setEntity("colaborador", colaborador);
        q.setDate("inicio", inicioMes.getTime());
        q.setDate("fim", fim);
        Number noMes = (Number) q.uniqueResult();
        return noMes != null ? Math.max(maior, noMes.doubleValue()) : maior;
    }

    private static Date inicioDia(Date data) {
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * A line of the holidays for the collaborator's event, with its value and reference;
     * informarValor 1 marks a value typed in rather than calculated.
     */
    public static ItemMovimentoFerias createItemMovimentoFerias(FeriasColaborador ferias, EventoColaborador evento, Double valor,
            double referencia, int informarValor) {
        ItemMovimentoFerias item = new ItemMovimentoFerias();
        item.setFerias(ferias);
        item.setEventoColaborador(evento);
        item.setValor(valor);
        item.setReferencia(referencia);
        item.setInformarValor((short) informarValor);
        item.setRatearValores((short) 0);
        return item;
    }
}
