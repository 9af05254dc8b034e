package com.touchcomp.basementorservice.service;

import com.touchcomp.basementorservice.service.impl.feriado.ServiceFeriadoImpl;
import java.util.Calendar;
import java.util.Date;

/** Working days (Monday to Friday, not national holidays) of a period. */
public final class UtilDiasUteis {

    private UtilDiasUteis() {
    }

    public static int contar(Date inicio, Date fim) {
        if (inicio == null || fim == null) {
            return 0;
        }
        ServiceFeriadoImpl feriados = new ServiceFeriadoImpl();
        Calendar c = Calendar.getInstance();
        c.setTime(inicio);
        Calendar f = Calendar.getInstance();
        f.setTime(fim);
        int dias = 0;
        while (!c.after(f)) {
            int dow = c.get(Calendar.DAY_OF_WEEK);
            if (dow != Calendar.SATURDAY && dow != Calendar.SUNDAY && !feriados.isFeriado(c.getTime(), null)) {
                dias++;
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dias;
    }

    /** The value as a number, 0 when it is empty. */
    public static double num(Object valor) {
        return valor instanceof Number ? ((Number) valor).doubleValue() : 0.0;
    }
}
