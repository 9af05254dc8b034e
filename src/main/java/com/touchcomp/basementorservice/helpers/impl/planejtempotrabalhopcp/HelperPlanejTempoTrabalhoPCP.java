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
     * Days of the period whose weekday flag (Sunday to Saturday) is 1, with the productive
     * hours; dates already planned are kept as they are.
     */
    public List<DiaPlanejTempoTrabalhoPCP> criarDiasTrabalho(Date periodo, Short dom, Short seg, Short ter, Short qua, Short qui,
            Short sex, Short sab, Date dataInicial, Date dataFinal, Short horasProdutivas, String observacao,
            List<DiaPlanejTempoTrabalhoPCP> existentes) {
        Short[] semana = {dom, seg, ter, qua, qui, sex, sab};
        List<DiaPlanejTempoTrabalhoPCP> ret = new ArrayList<>(existentes);
        Set<Date> planejados = new HashSet<>();
        for (DiaPlanejTempoTrabalhoPCP d : existentes) {
            planejados.add(d.getDia());
        }
        Calendar c = Calendar.getInstance();
        c.setTime(dataInicial);
        while (!c.getTime().after(dataFinal)) {
            Short marcado = semana[c.get(Calendar.DAY_OF_WEEK) - 1];
            if (marcado != null && marcado == 1 && !planejados.contains(c.getTime())) {
                DiaPlanejTempoTrabalhoPCP d = new DiaPlanejTempoTrabalhoPCP();
                d.setDia(c.getTime());
                d.setNumeroHorasTrab(horasProdutivas == null ? 0.0 : horasProdutivas.doubleValue());
                ret.add(d);
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        ret.sort(Comparator.comparing(DiaPlanejTempoTrabalhoPCP::getDia));
        return ret;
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
