package mentorcore.utilities.impl.agenciavalores;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Text of a cheque printed on a dot-matrix printer, from the cheque model of the agency.
 */
public class UtilityImpChequeAgenciaValores {

    /**
     * The model with each ${name} replaced by the value of that name: dates as dd/MM/yyyy,
     * amounts with two decimals (comma), anything else as its text; an unknown name stays blank.
     */
    public String getTextoCheque(String modelo, Map valores) {
        StringBuilder ret = new StringBuilder();
        int pos = 0;
        while (pos < modelo.length()) {
            int ini = modelo.indexOf("${", pos);
            int fim = ini < 0 ? -1 : modelo.indexOf('}', ini);
            if (fim < 0) {
                ret.append(modelo.substring(pos));
                break;
            }
            ret.append(modelo, pos, ini);
            ret.append(formatar(valores.get(modelo.substring(ini + 2, fim).trim())));
            pos = fim + 1;
        }
        return ret.toString();
    }

    private static String formatar(Object valor) {
        if (valor == null) {
            return "";
        }
        if (valor instanceof Date) {
            return new SimpleDateFormat("dd/MM/yyyy").format((Date) valor);
        }
        if (valor instanceof Number) {
            return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(valor);
        }
        return valor.toString();
    }
}
