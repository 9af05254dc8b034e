/*
 * Decides whether a message is due at a given moment from its schedules, and converts
 * repeat-interval codes to and from combo box labels. verifyMessage walks the schedules: one-off
 * schedules need an exact Date match, while repeating ones are stepped forward by their interval
 * and then compared to the minute. The codes 0 to 3 mean daily, weekly, fortnightly and monthly in
 * both the label mapping and the stepping.
 */
package mentor.utilities.mensagensmural;

import com.touchcomp.basementor.model.vo.MensagemMural;
import com.touchcomp.basementor.model.vo.MensagemMuralAgendamento;

import contatocore.util.ContatoDateUtil;

import java.util.Calendar;
import java.util.Date;

public class MensagensMuralAgendamentosUtilities {
    
    
    /**
     * Null stays null, and an unknown code yields an empty label rather than null.
     */
    public static String shortToComboModel(Short value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case 0:
                return "Diariamente";
            case 1:
                return "Semanalmente";
            case 2:
                return "Quinzenalmente";
            case 3:
                return "Mensalmente";
            default:
                return "";
        }
    }

    /**
     * value must be non-null, since equals is called on it; an unrecognised label yields null.
     */
    public static Short comboModelToShort(String value) {
        if (value.equals("Diariamente")) {
            return 0;
        } else if (value.equals("Semanalmente")) {
            return 1;
        } else if (value.equals("Quinzenalmente")) {
            return 2;
        } else if (value.equals("Mensalmente")) {
            return 3;
        }
        return null;
    }
    
    public static Boolean verifyMessage(MensagemMural mensagem, Date data) {
        for (MensagemMuralAgendamento agendamento : mensagem.getAgendamentos()) {
            // Returns at the first matching schedule. A one-off schedule must equal the date to
            // the millisecond, seconds included.
            if (agendamento.getRepetir() == 1) {
                if (processaRepeticao(agendamento, data)) {
                    return true;
                }
            } else if (agendamento.getHorario().equals(data)) {
                return true;
            }
        }
        return false;
    }
    

    private static Boolean processaRepeticao(MensagemMuralAgendamento agendamento, Date data) {
        // advances the scheduled date by the repeat interval until it reaches the given date
        Date dataAgendamento = agendamento.getHorario();
        // Example: weekly from 01/03 09:00 checked at 15/03 09:00:30 steps to 08/03, then to 15/03
        // 09:00, which matches to the minute, so the method returns true. Checked at 15/03 10:00,
        // it overshoots to 22/03 and returns false. A schedule later than the date skips the loop
        // entirely.
        while(dataAgendamento.before(data) && 
                !compareDateIgnoringSeconds(dataAgendamento, data)) {
            dataAgendamento = extractNextDateFromAgendamento(agendamento, dataAgendamento);
        };
        if (dataAgendamento == null) {
            return false;
        }
        return compareDateIgnoringSeconds(dataAgendamento, data);
    }
    
    private static Boolean compareDateIgnoringSeconds(Date data1, Date data2) {
        // Formatting both dates to minute precision makes any two moments in the same minute
        // compare equal.
        String dataStr1 = ContatoDateUtil.dateToStr(data1, "dd/MM/yyyy HH:mm");
        String dataStr2 = ContatoDateUtil.dateToStr(data2, "dd/MM/yyyy HH:mm");
        return dataStr1.equals(dataStr2);
    }

    
    private static Date extractNextDateFromAgendamento(MensagemMuralAgendamento agendamento, Date data) {
        // Unknown interval codes yield null.
        switch (agendamento.getIntervaloRepeticao()) {
        case 0:
            return extractNextDateFromAgendamentoDiariamente(data);
        case 1:
            return extractNextDateFromAgendamentoSemanalmente(data);
        case 2:
            return extractNextDateFromAgendamentoQuinzenalmente(data);
        case 3:
            return extractNextDateFromAgendamentoMensalmente(data);
        }
        return null;
    }
    
    private static Date extractNextDateFromAgendamentoDiariamente(Date dataAgendamento) {
        return ContatoDateUtil.nextPreviousDays(dataAgendamento, 1);
    }
    
    private static Date extractNextDateFromAgendamentoSemanalmente(Date dataAgendamento) {
        return ContatoDateUtil.nextPreviousDays(dataAgendamento, 7);
    }
    
    private static Date extractNextDateFromAgendamentoQuinzenalmente(Date dataAgendamento) {
        // Fortnightly steps by 15 days, not 14.
        return ContatoDateUtil.nextPreviousDays(dataAgendamento, 15);
    }
    
    private static Date extractNextDateFromAgendamentoMensalmente(Date dataAgendamento) {
        // Calendar adds the month in the default time zone and clamps to the month's last day. So
        // 31/01 becomes 28/02 (29/02 in leap years), and later steps continue from that clamped
        // day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dataAgendamento);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }
    
    
}
