package com.touchcomp.basementorservice.components.eventocolaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import java.util.Calendar;
import java.util.Date;
import org.springframework.stereotype.Component;

/** Payroll events of the employees. */
@Component
public class CompEventoColaboradorBase {

    /** A new active event of the calculation type for the employee, valid in the period. */
    public static EventoColaborador criarEventoColaborador(TipoCalculoEvento tipoCalculo, Colaborador colaborador, Date dataInicial, Date dataFinal) {
        EventoColaborador e = new EventoColaborador();
        e.setTipoCalculoEvento(tipoCalculo);
        e.setColaborador(colaborador);
        e.setDataInicial(dataInicial);
        e.setDataFinal(dataFinal);
        e.setAtivo((short) 1);
        e.setValor(0.0);
        Calendar c = Calendar.getInstance();
        c.setTime(dataInicial);
        e.setMes((short) (c.get(Calendar.MONTH) + 1));
        return e;
    }
}
