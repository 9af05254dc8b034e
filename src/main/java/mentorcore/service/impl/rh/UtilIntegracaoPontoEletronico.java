package mentorcore.service.impl.rh;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Hours of a punch-clock day. Clock values are written as hours.minutes (17.30 is 17h30), as the
 * punch-clock profile and the day table take them.
 */
public class UtilIntegracaoPontoEletronico {

    private static final long MINUTOS_DIA = 24 * 60;

    /**
     * Time worked on the day from the first to the last punch, less the profile's daily hours: a
     * negative result is missing time, a positive one extra time, both as hours.minutes. A
     * difference within the tolerance counts as none; a last punch before the first one ends on the
     * next day; a day with no punches misses the whole daily hours.
     */
    public Double getCreditosHorasColaborador(Date dataArquivo, Double horaFinal, Double horaInicial, Double horasTrabalhadasDia, Double tempoTolerancia) throws ParseException {
        long jornada = toMinutos(horasTrabalhadasDia);
        if (horaInicial == null || horaFinal == null) {
            return -toHoras(jornada);
        }
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String dia = new SimpleDateFormat("dd/MM/yyyy").format(dataArquivo);
        Date inicio = formato.parse(dia + " " + toHorario(horaInicial));
        Date fim = formato.parse(dia + " " + toHorario(horaFinal));
        long trabalhado = (fim.getTime() - inicio.getTime()) / 60000;
        if (trabalhado < 0) {
            trabalhado += MINUTOS_DIA;
        }
        long diferenca = trabalhado - jornada;
        if (Math.abs(diferenca) <= toMinutos(tempoTolerancia)) {
            return 0.0;
        }
        return diferenca < 0 ? -toHoras(-diferenca) : toHoras(diferenca);
    }

    private long toMinutos(Double horario) {
        if (horario == null) {
            return 0;
        }
        long horas = (long) Math.floor(horario);
        return horas * 60 + Math.round((horario - horas) * 100);
    }

    private String toHorario(Double horario) {
        long minutos = toMinutos(horario) % MINUTOS_DIA;
        return String.format("%02d:%02d", minutos / 60, minutos % 60);
    }

    private double toHoras(long minutos) {
        return (minutos / 60) + (minutos % 60) / 100.0;
    }
}
