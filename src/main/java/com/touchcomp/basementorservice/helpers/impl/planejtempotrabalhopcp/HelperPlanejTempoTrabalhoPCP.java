package com.touchcomp.basementorservice.helpers.impl.planejtempotrabalhopcp;

import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.springframework.stereotype.Component;

/** Working-time plan of production: one day per date of the period on the weekdays marked. */
@Component
public class HelperPlanejTempoTrabalhoPCP {

    /**
     * Days of the period's month whose weekday flag (Sunday to Saturday) is 1, each with one time
     * range from the start to the end time given (productive or not, with the observation) and
     * its hours; dates already planned are kept as they are.
     */
    public List<DiaPlanejTempoTrabalhoPCP> criarDiasTrabalho(Date periodo, Short dom, Short seg, Short ter, Short qua, Short qui,
            Short sex, Short sab, Date horaInicial, Date horaFinal, Short horarioProdutivo, String observacao,
            List<DiaPlanejTempoTrabalhoPCP> existentes) {
        Short[] semana = {dom, seg, ter, qua, qui, sex, sab};
        List<DiaPlanejTempoTrabalhoPCP> ret = new ArrayList<>(existentes);
        Set<Date> planejados = new HashSet<>();
        for (DiaPlanejTempoTrabalhoPCP d : existentes) {
            planejados.add(d.getDia());
        }
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int mes = c.get(Calendar.MONTH);
        while (c.get(Calendar.MONTH) == mes) {
            Short marcado = semana[c.get(Calendar.DAY_OF_WEEK) - 1];
            if (marcado != null && marcado == 1 && !planejados.contains(c.getTime())) {
                DiaPlanejTempoTrabalhoPCP d = new DiaPlanejTempoTrabalhoPCP();
                d.setDia(c.getTime());
                DiaPlanejTempoTrabalhoPCPHor h = new DiaPlanejTempoTrabalhoPCPHor();
                h.setDiaPlanejTempoTrabPCP(d);
                h.setDataInicio(naData(c.getTime(), horaInicial));
                h.setDataTermino(naData(c.getTime(), horaFinal));
                h.setNumHoras((h.getDataTermino().getTime() - h.getDataInicio().getTime()) / 3600000.0);
                h.setTipoTempo(horarioProdutivo);
                h.setObservacao(observacao);
                d.getDiaPlanejHorarios().add(h);
                d.setNumeroHorasTrab(h.getNumHoras());
                ret.add(d);
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        ret.sort(Comparator.comparing(DiaPlanejTempoTrabalhoPCP::getDia));
        return ret;
    }

    /** The time of day of hora on the date dia. */
    private static Date naData(Date dia, Date hora) {
        Calendar h = Calendar.getInstance();
        h.setTime(hora);
        Calendar c = Calendar.getInstance();
        c.setTime(dia);
        c.set(Calendar.HOUR_OF_DAY, h.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, h.get(Calendar.MINUTE));
        return c.getTime();
    }

    /** Sets each day's working hours to the sum of its time ranges. */
    public void somarHorasTrabDias(List<DiaPlanejTempoTrabalhoPCP> dias) {
        for (DiaPlanejTempoTrabalhoPCP d : dias) {
            if (d.getDiaPlanejHorarios() == null || d.getDiaPlanejHorarios().isEmpty()) {
                continue;
            }
            double horas = 0.0;
            for (DiaPlanejTempoTrabalhoPCPHor h : d.getDiaPlanejHorarios()) {
                horas += h.getNumHoras() == null ? 0.0 : ((Number) h.getNumHoras()).doubleValue();
            }
            d.setNumeroHorasTrab(horas);
        }
    }
}
