package mentorcore.service.impl.rh;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * The balance of hours of a day of an electronic time card.
 */
public class UtilIntegracaoPontoEletronico {

    /**
     * The hours worked on the day (from the first to the last mark, in hours) less the hours due
     * (none on Sundays): positive is extra time, negative missing time; a difference within the
     * tolerance (in minutes) counts as none.
     */
    public Double getCreditosHorasColaborador(Date data, Double horaFinal, Double horaInicial, Double horasTrabalhadasDia, Double tempoTolerancia) throws ParseException {
        if (data == null || horaFinal == null || horaInicial == null) {
            throw new ParseException("Marcação de ponto incompleta.", 0);
        }
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        double devidas = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || horasTrabalhadasDia == null ? 0.0 : horasTrabalhadasDia;
        double saldo = (horaFinal - horaInicial) - devidas;
        double tolerancia = tempoTolerancia != null ? tempoTolerancia / 60.0 : 0.0;
        if (Math.abs(saldo) <= tolerancia) {
            return 0.0;
        }
        return Math.round(saldo * 100.0) / 100.0;
    }
}
