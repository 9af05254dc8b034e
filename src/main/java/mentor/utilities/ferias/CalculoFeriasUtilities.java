package mentor.utilities.ferias;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.exceptions.ExceptionService;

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
        return periodo;
    }

    /**
     * The values of the fixed events (eventoFixo 1) of the vacation that were not typed in: the
     * event's formula over the vacation's variables (SALARIO = highest salary of the period, or the
     * registered one (salarioNominal) when no salary record gives one,
     * SALARIO_HORA, HORAS_MES, REFERENCIA, DIAS_GOZO, DIAS_DIREITO, DIAS_ABONO, NR_DEP_IRRF), or the
     * collaborator event's own value when the event has no formula.
     */
    public static void calcularValoresEventosFixos(FeriasColaborador ferias) throws ExceptionService {
        Colaborador colaborador = ferias.getPeriodoAqFeriasColab() != null ? ferias.getPeriodoAqFeriasColab().getColaborador() : null;
        for (ItemMovimentoFerias item : ferias.getItemMovimentoFerias()) {
            EventoColaborador eventoColaborador = item.getEventoColaborador();
            if (eventoColaborador == null || eventoColaborador.getEventoFixo() == null || eventoColaborador.getEventoFixo() != 1
                    || (item.getInformarValor() != null && item.getInformarValor() == 1)) {
                continue;
            }
            Evento evento = eventoColaborador.getTipoCalculoEvento() != null ? eventoColaborador.getTipoCalculoEvento().getEvento() : null;
            if (evento == null || evento.getFormula() == null || evento.getFormula().trim().isEmpty()) {
                if (eventoColaborador.getValor() != null) {
                    item.setValor(eventoColaborador.getValor());
                }
                continue;
            }
            Map<String, Object> valores = new LinkedHashMap<>();
            double salario = CalculoEventoUtilities.num(ferias.getMaiorSalario());
            if (salario == 0.0) {
                salario = CalculoEventoUtilities.num(ferias.getSalarioNominal());
            }
            double horasMes = CalculoEventoUtilities.getHorasMes(colaborador);
            valores.put("SALARIO", salario);
            valores.put("SALARIO_HORA", horasMes > 0 ? salario / horasMes : 0.0);
            valores.put("HORAS_MES", horasMes);
            valores.put("REFERENCIA", CalculoEventoUtilities.num(item.getReferencia()));
            valores.put("DIAS_GOZO", CalculoEventoUtilities.num(ferias.getDiasGozoFerias()));
            valores.put("DIAS_DIREITO", CalculoEventoUtilities.num(ferias.getDiasDireitoFerias()));
            valores.put("DIAS_ABONO", ferias.getPeriodoAqFeriasColab() != null && ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario() != null
                    ? ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario().doubleValue() : 0.0);
            valores.put("NR_DEP_IRRF", ferias.getNrDepIrrf() != null ? ferias.getNrDepIrrf().doubleValue() : 0.0);
            item.setValor(CalculoEventoUtilities.avaliarFormula(evento.getFormula().trim().toUpperCase(), valores, evento));
        }
    }
}
