/*
 * Splits a consigned deduction record into the per-month employee event entries it is charged
 * through. The single public method reads the employee, date range, total and installment count
 * from the record. It builds one entry for a single installment, or else one entry per month
 * starting at the start date. Every entry points back to the record and its calculation type.
 */
package mentor.utilities.evento;

import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.tools.DateUtil;

public class CadastroEventoConsignadoUtilities {

    public static List<EventoColaborador> createLancamentosConsignados(CadastroEventoConsignado vo) {
        List<EventoColaborador> evts = new ArrayList<>();
        Colaborador c = vo.getColaborador();
        boolean continua = true;
        Date dataInicial = vo.getDataInicioDesconto();
        Date dataFinal = vo.getDataFinalDesconto();
        // Per-installment share; if the call rounds to two places, a total of 100 over 3
        // installments gives 33.33.
        Double valor = ContatoFormatUtil.arrredondarNumero(vo.getValor() / vo.getNrParcelas(), 2);
        Integer numeroParcelas = vo.getNrParcelas();
        Double valorDebitado = 0d;
        Integer cont = 1;

        // A single installment keeps the record's own end date instead of being cut to month ends.
        if (vo.getNrParcelas() != 1) {

            //Cria um lancamento por mes, a partir da data inicial; o ultimo recebe o saldo restante
            do {
                // cont counts installments already built, so for 3 installments the first two
                // passes add 33.33 each (66.66 debited) and the third takes 100 - 66.66 = 33.34,
                // absorbing the rounding remainder so the entries sum to the total.
                if (cont < numeroParcelas) {
                    continua = true;
                    cont++;
                    valorDebitado += valor;
                } else {
                    valor = vo.getValor() - valorDebitado;
                    continua = false;
                }

                EventoColaborador evt = new EventoColaborador();
                evt.setColaborador(c);
                evt.setDataInicial(dataInicial);
                // Each monthly entry ends on the last day of its start month.
                evt.setDataFinal(getDataFinalEvento(dataInicial));
                evt.setEventoConsignado(vo);
                evt.setTipoCalculoEvento(vo.getEventoConsignado());
                evt.setValor(valor);
                evt.setTipoOcorrencia((short) 2);
                evts.add(evt);
                // Moves the next entry's start one month ahead.
                dataInicial = DateUtil.nextMonth(dataInicial, 1);
            } while (continua == true);

        } else {
            EventoColaborador evt = new EventoColaborador();
            evt.setColaborador(c);
            evt.setDataInicial(dataInicial);
            evt.setDataFinal(dataFinal);
            evt.setEventoConsignado(vo);
            evt.setTipoCalculoEvento(vo.getEventoConsignado());
            evt.setValor(valor);
            evt.setTipoOcorrencia((short) 2);
            evts.add(evt);
        }

        return evts;
    }

    /**
     * Wraps the month-end lookup used for each installment's end date.
     */
    private static Date getDataFinalEvento(Date dataInicial) {
        return DateUtil.getDateLastMonthDay(dataInicial);
    }

}
