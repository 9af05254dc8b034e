/*
 * Provides static helpers that fit values into fixed-width text slots by padding and truncating.
 * They also format dates in fixed-width patterns and count calendar months between two dates.
 */
package mentor.utilities.geracaoarquivosrh;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang3.StringUtils;

public class RhUtilities {

    /**
     * A longer string is cut to its leftmost tam characters, e.g. "12345" with 3 gives "123"; a
     * shorter one is zero-padded on the left.
     */
    public static String completarComZeroEsquerda(String st, int tam) {
        if (st.length() > tam) {
            return st.substring(0, tam);
        }
        return StringUtils.leftPad(st, tam, "0");
    }

    public static String completarComBrancoDireita(String st, int tam) {
        if (st.length() > tam) {
            return st.substring(0, tam);
        }
        return StringUtils.rightPad(st, tam, " ");
    }

    /**
     * A null date gives "000000", while the other date formatters give blanks of their width.
     */
    public static String formatarDatas6Digitos(Date data) {
        if (data != null) {
            DateFormat dataFormatada = new SimpleDateFormat("ddMMyy");
            String dataVenc = dataFormatada.format(data);
            return dataVenc;
        }
        return "000000";
    }

    public static String formatarDatas6DigitosAnoMes(Date data) {
        if (data != null) {
            DateFormat dataFormatada = new SimpleDateFormat("yyyyMM");
            String dataVenc = dataFormatada.format(data);
            return dataVenc;
        }
        return "      ";
    }

    public static String formatarDatas8Digitos(Date data) {
        if (data != null) {
            DateFormat dataFormatada = new SimpleDateFormat("ddMMyyyy");
            String dataVenc = dataFormatada.format(data);
            return dataVenc;
        }
        return "        ";
    }

    /**
     * Unlike the other padding helpers, this one never truncates.
     */
    public static String completarComBrancoEsquerda(String st, int tam) {
        return StringUtils.leftPad(st, tam, " ");
    }

    public static String completarComNove(int tam) {
        String aux = "";
        for (int i = 0; i < tam; i++) {
            aux = aux + "9";
        }
        return aux;
    }

    /**
     * Counts months inclusively from date1's month to date2's month, ignoring the day, e.g.
     * January to March of one year gives 3 and the same month gives 1. A date2 in an earlier month
     * gives 0 or less.
     */
    public static final int getMonthsDifference(Date date1, Date date2) {
        GregorianCalendar g = new GregorianCalendar();
        GregorianCalendar g1 = new GregorianCalendar();
        g.setTime(date1);
        g1.setTime(date2);
        int m1 = g.get(Calendar.YEAR) * 12 + g.get(Calendar.MONTH);
        int m2 = g1.get(Calendar.YEAR) * 12 + g1.get(Calendar.MONTH);
        return m2 - m1 + 1;
    }
}
