/*
 * Writes amounts in reais and dates out in Portuguese words. The amount is split into whole reais
 * and centavos, and each part is spelled by inteiroPorExtenso. That method walks the number in
 * groups of three digits from the right, spells each group with grupoPorExtenso and adds the scale
 * word from ESCALAS.
 */
package mentorcore.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;

/**
 * Valores em reais e datas escritos por extenso.
 */
public class DadosPorExtenso {

    /**
     * Indexed directly by 0 to 19; index 0 is empty because zero groups and zero remainders are
     * skipped.
     */
    private static final String[] UNIDADES = {"", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove",
        "dez", "onze", "doze", "treze", "quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove"};
    private static final String[] DEZENAS = {"", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta", "oitenta", "noventa"};
    private static final String[] CENTENAS = {"", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos", "seiscentos",
        "setecentos", "oitocentos", "novecentos"};
    /**
     * One row per power of 1000, singular then plural; a group of 1 takes the singular, so "um
     * milhão" but "dois milhões".
     */
    private static final String[][] ESCALAS = {{"", ""}, {"mil", "mil"}, {"milhão", "milhões"}, {"bilhão", "bilhões"}, {"trilhão", "trilhões"}};
    private static final String[] MESES = {"janeiro", "fevereiro", "março", "abril", "maio", "junho", "julho", "agosto",
        "setembro", "outubro", "novembro", "dezembro"};

    /**
     * Ex.: 1.250,30 = "um mil, duzentos e cinquenta reais e trinta centavos"; null ou zero = "zero real".
     */
    public static String numeroPorExtensoReais(Double value) {
        // The sign is dropped and the value is rounded half up to cents, so -3.456 reads as 3.46.
        BigDecimal v = BigDecimal.valueOf(value == null ? 0 : Math.abs(value)).setScale(2, RoundingMode.HALF_UP);
        long reais = v.longValue();
        // Cents are the fraction times 100: 1250.30 gives 1250 reais and 30 centavos.
        int centavos = v.subtract(BigDecimal.valueOf(reais)).movePointRight(2).intValue();
        StringBuilder sb = new StringBuilder();
        if (reais > 0) {
            sb.append(inteiroPorExtenso(reais));
            // Whole millions take "de": 2000000 gives "dois milhões de reais", while 1000 gives
            // "um mil reais".
            boolean exato = reais >= 1000000 && reais % 1000000 == 0;
            sb.append(exato ? " de " : " ").append(reais == 1 ? "real" : "reais");
        }
        if (centavos > 0) {
            if (sb.length() > 0) {
                sb.append(" e ");
            }
            sb.append(inteiroPorExtenso(centavos)).append(centavos == 1 ? " centavo" : " centavos");
        }
        return sb.length() == 0 ? "zero real" : sb.toString();
    }

    private static String inteiroPorExtenso(long value) {
        StringBuilder sb = new StringBuilder();
        int escala = 0;
        // Holds the lowest group so that only the first join, just before it, can be " e ": 1100
        // gives "um mil e cem" and 1250 gives "um mil, duzentos e cinquenta"; it is then zeroed,
        // so later joins use ", ".
        int unidades = (int) (value % 1000);
        while (value > 0) {
            int grupo = (int) (value % 1000);
            if (grupo > 0) {
                String g = grupoPorExtenso(grupo);
                if (escala > 0) {
                    g = g + " " + ESCALAS[escala][grupo == 1 ? 0 : 1];
                }
                if (sb.length() > 0) {
                    sb.insert(0, unidades > 0 && (unidades < 100 || unidades % 100 == 0) ? " e " : ", ");
                    unidades = 0;
                }
                sb.insert(0, g);
            }
            value /= 1000;
            escala++;
        }
        return sb.toString();
    }

    private static String grupoPorExtenso(int n) {
        // Exactly 100 is "cem"; 101 to 199 take "cento" from CENTENAS.
        if (n == 100) {
            return "cem";
        }
        StringBuilder sb = new StringBuilder(CENTENAS[n / 100]);
        int resto = n % 100;
        if (resto > 0) {
            if (sb.length() > 0) {
                sb.append(" e ");
            }
            // Below 20 the word comes whole from UNIDADES; from 20 up, the tens word is joined to
            // the unit with " e ", so 45 gives "quarenta e cinco".
            if (resto < 20) {
                sb.append(UNIDADES[resto]);
            } else {
                sb.append(DEZENAS[resto / 10]);
                if (resto % 10 > 0) {
                    sb.append(" e ").append(UNIDADES[resto % 10]);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Ex.: "12 de dezembro de 2026".
     */
    public static String dataPorExtenso(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH counts from 0, matching MESES; the default time zone decides the day and
        // month.
        return c.get(Calendar.DAY_OF_MONTH) + " de " + MESES[c.get(Calendar.MONTH)] + " de " + c.get(Calendar.YEAR);
    }
}
