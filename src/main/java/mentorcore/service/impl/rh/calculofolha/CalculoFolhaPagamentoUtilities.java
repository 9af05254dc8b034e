package mentorcore.service.impl.rh.calculofolha;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import mentorcore.exceptions.ExceptionService;

/**
 * Day counts of a payroll period.
 */
public class CalculoFolhaPagamentoUtilities {

    /**
     * National holidays on a fixed date (day, month): 1/1, 21/4, 1/5, 7/9, 12/10, 2/11, 15/11,
     * 20/11 and 25/12.
     */
    private static final int[][] FERIADOS_FIXOS = {{1, 1}, {21, 4}, {1, 5}, {7, 9}, {12, 10}, {2, 11}, {15, 11}, {20, 11}, {25, 12}};

    /**
     * The days from dataInicial to dataFinal (both included): DIAS_FOLGA (Sundays), DIAS_FERIADOS
     * (national holidays, with Good Friday, on other days) and DIAS_UTEIS (the rest), each a Double.
     * descricao (the collaborator, or the period opening) names the period in the message when the
     * dates are missing or reversed.
     */
    public HashMap findDiasPeriodoApuracao(Date dataInicial, Date dataFinal, Long idEmpresa, String descricao) throws ExceptionService {
        if (dataInicial == null || dataFinal == null || dataInicial.after(dataFinal)) {
            throw new ExceptionService("Período de apuração inválido: " + descricao);
        }
        double folgas = 0;
        double feriados = 0;
        double uteis = 0;
        GregorianCalendar dia = inicioDia(dataInicial);
        GregorianCalendar fim = inicioDia(dataFinal);
        GregorianCalendar sextaSanta = null;
        while (!dia.after(fim)) {
            if (sextaSanta == null || sextaSanta.get(Calendar.YEAR) != dia.get(Calendar.YEAR)) {
                sextaSanta = getPascoa(dia.get(Calendar.YEAR));
                sextaSanta.add(Calendar.DAY_OF_MONTH, -2);
            }
            if (dia.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                folgas++;
            } else if (isFeriadoFixo(dia) || dia.equals(sextaSanta)) {
                feriados++;
            } else {
                uteis++;
            }
            dia.add(Calendar.DAY_OF_MONTH, 1);
        }
        HashMap h = new HashMap();
        h.put("DIAS_FOLGA", folgas);
        h.put("DIAS_FERIADOS", feriados);
        h.put("DIAS_UTEIS", uteis);
        return h;
    }

    private static boolean isFeriadoFixo(GregorianCalendar dia) {
        for (int[] f : FERIADOS_FIXOS) {
            if (dia.get(Calendar.DAY_OF_MONTH) == f[0] && dia.get(Calendar.MONTH) + 1 == f[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Easter Sunday of the year (Gregorian computus).
     */
    private static GregorianCalendar getPascoa(int ano) {
        int a = ano % 19;
        int b = ano / 100;
        int c = ano % 100;
        int d = b / 4;
        int e = b % 4;
        int f = (b + 8) / 25;
        int g = (b - f + 1) / 3;
        int h = (19 * a + b - d - g + 15) % 30;
        int i = c / 4;
        int k = c % 4;
        int l = (32 + 2 * e + 2 * i - h - k) % 7;
        int m = (a + 11 * h + 22 * l) / 451;
        int mes = (h + l - 7 * m + 114) / 31;
        int diaMes = ((h + l - 7 * m + 114) % 31) + 1;
        return new GregorianCalendar(ano, mes - 1, diaMes);
    }

    private static GregorianCalendar inicioDia(Date data) {
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(data);
        return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }
}
