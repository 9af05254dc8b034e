/*
 * Turns "MM/yyyy" text and a period type into the start and end dates of an assessment period, and
 * gives the first and last day of a year. Types 0, 1 and 2 split the month into days 1–10, 11–20
 * and 21 to the month's end, and type 3 covers the whole month. Parse errors are logged and null
 * is returned.
 */
package mentor.utilities.apuracao;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentorcore.tools.DateUtil;

public class ApuracaoData {

    /**
     * mesAno must be "MM/yyyy": characters 0–1 give the month and 3–6 the year. For example, type
     * 1 gives "20/" + mesAno, and type 2 or 3 asks DateUtil for the month's last day, which is 29
     * for a leap-year February. A null type fails when it is unboxed.
     */
    public static Date dataFinal(String mesAno, Short tipoAputacao) {
        Integer mes = new Integer(mesAno.substring(0, 2));
        Integer ano = new Integer(mesAno.substring(3, 7));

        HashMap params = new HashMap();

        // Any other type leaves the day empty, so "/MM/yyyy" fails to parse and the method returns
        // null.
        String diaFinal = "";

        if (tipoAputacao == 0) {
            diaFinal = "10";
        } else if (tipoAputacao == 1) {
            diaFinal = "20";
        } else if (tipoAputacao == 2) {
            diaFinal = Integer.valueOf(DateUtil.getLastDayOnMonth(ano, mes)).toString();
        } else if (tipoAputacao == 3) {
            diaFinal = Integer.valueOf(DateUtil.getLastDayOnMonth(ano, mes)).toString();
        }

        String dataFinal = diaFinal + '/' + mesAno;

        Date dateFinal = null;

        try {
            // The result is midnight in the default time zone.
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            dateFinal = formatter.parse(dataFinal);
        } catch (ParseException ex) {
            Logger.getLogger(ApuracaoData.class.getName()).log(Level.SEVERE, null, ex);
        }

        return dateFinal;
    }

    public static Date primeiroDiaAno(String ano) {
        String dia = "01";
        String mes = "01";
        String data = dia + '/' + mes + '/' + ano;
        Date primeiroDia = null;
        try {
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            primeiroDia = formatter.parse(data);
        } catch (ParseException ex) {
            Logger.getLogger(ApuracaoData.class.getName()).log(Level.SEVERE, null, ex);
        }
        return primeiroDia;
    }

    /**
     * Returns midnight at the start of the last day of the year, so a later time on that same day
     * compares after it.
     */
    public static Date UltimoDiaAno(String ano) {
        String dia = "31";
        String mes = "12";
        String data = dia + '/' + mes + '/' + ano;

        Date ultimoDia = null;

        try {
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            ultimoDia = formatter.parse(data);
        } catch (ParseException ex) {
            Logger.getLogger(ApuracaoData.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ultimoDia;
    }

    /**
     * Start days mirror dataFinal: types 0 and 3 begin on the 1st, type 1 on the 11th and type 2
     * on the 21st; other types give null.
     */
    public static Date dataInicial(String mesAno, Short tipoAputacao) {
        Integer mes = new Integer(mesAno.substring(0, 2));
        Integer ano = new Integer(mesAno.substring(3, 7));

        HashMap params = new HashMap();

        String diaInicio = "";

        if (tipoAputacao == 0) {
            diaInicio = "01";
        } else if (tipoAputacao == 1) {
            diaInicio = "11";
        } else if (tipoAputacao == 2) {
            diaInicio = "21";
        } else if (tipoAputacao == 3) {
            diaInicio = "01";
        }

        String dataInicio = diaInicio + '/' + mesAno;

        Date dateInicio = null;

        try {
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            dateInicio = formatter.parse(dataInicio);
        } catch (ParseException ex) {
            Logger.getLogger(ApuracaoData.class.getName()).log(Level.SEVERE, null, ex);
        }

        return dateInicio;
    }
}
