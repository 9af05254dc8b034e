package contatocore.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rounding and formatting of numbers the Brazilian way, and a few text helpers.
 */
public class ContatoFormatUtil {

    private static final DecimalFormatSymbols PT_BR = DecimalFormatSymbols.getInstance(new Locale("pt", "BR"));

    private ContatoFormatUtil() {
    }

    /**
     * The value rounded half up to the decimal places; null stays null.
     */
    public static Double arrredondarNumero(Double value, int decimalPlaces) {
        if (value == null) {
            return null;
        }
        if (value.isNaN() || value.isInfinite()) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(decimalPlaces, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The value rounded to the decimal places: mode 0 up (away from zero), 1 down (cut), any
     * other half up.
     */
    public static Double arrredondarNumero(Double value, int decimalPlaces, int mode) {
        if (value == null) {
            return null;
        }
        if (value.isNaN() || value.isInfinite()) {
            return value;
        }
        RoundingMode rounding = mode == 0 ? RoundingMode.UP : (mode == 1 ? RoundingMode.DOWN : RoundingMode.HALF_UP);
        return new BigDecimal(Double.toString(value)).setScale(decimalPlaces, rounding).doubleValue();
    }

    /**
     * The value rounded half up to the decimal places, as a BigDecimal; null stays null.
     */
    public static BigDecimal arrredondarNumeroBigDecimal(Number value, int decimalPlaces) {
        if (value == null) {
            return null;
        }
        return new BigDecimal(value.toString()).setScale(decimalPlaces, RoundingMode.HALF_UP);
    }

    /**
     * The value with the decimal places given, as in 1.234,56.
     */
    public static String formataNumero(Number value, int decimalPlaces) {
        if (value == null) {
            return "";
        }
        DecimalFormat format = new DecimalFormat("#,##0", PT_BR);
        format.setMinimumFractionDigits(decimalPlaces);
        format.setMaximumFractionDigits(decimalPlaces);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * The value with the decimal places given and at least integerDigits digits before the
     * comma (zeros on the left), without thousands separators, as in 0012,50.
     */
    public static String formataNumero(Number value, int decimalPlaces, int integerDigits) {
        if (value == null) {
            return "";
        }
        DecimalFormat format = new DecimalFormat("0", PT_BR);
        format.setGroupingUsed(false);
        format.setMinimumIntegerDigits(integerDigits);
        format.setMinimumFractionDigits(decimalPlaces);
        format.setMaximumFractionDigits(decimalPlaces);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value.doubleValue());
    }

    /**
     * The text with zeros on the left up to size characters; a longer text is kept whole.
     */
    public static String completaZerosEsquerda(String text, int size) {
        StringBuilder sb = new StringBuilder(text != null ? text : "");
        while (sb.length() < size) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * The text without accents and without the characters XML does not take (&lt; &gt; &amp; quotes).
     */
    public static String clearStringXml(String text) {
        if (text == null) {
            return null;
        }
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        return plain.replaceAll("[<>&\"']", "").trim();
    }

    /**
     * The amount in words, in reais and centavos ("cento e dez reais e cinquenta centavos").
     */
    public static String numeroPorExtensoReais(Double value) {
        if (value == null) {
            return "";
        }
        BigDecimal v = new BigDecimal(Double.toString(Math.abs(value))).setScale(2, RoundingMode.HALF_UP);
        long reais = v.longValue();
        int centavos = v.remainder(BigDecimal.ONE).movePointRight(2).intValue();
        StringBuilder sb = new StringBuilder();
        if (reais > 0) {
            sb.append(porExtenso(reais));
            if (reais >= 1000000 && reais % 1000000 == 0) {
                sb.append(" de");
            }
            sb.append(reais == 1 ? " real" : " reais");
        }
        if (centavos > 0) {
            if (sb.length() > 0) {
                sb.append(" e ");
            }
            sb.append(porExtenso(centavos)).append(centavos == 1 ? " centavo" : " centavos");
        }
        if (sb.length() == 0) {
            sb.append("zero reais");
        }
        return sb.toString();
    }

    private static final String[] UNIDADES = {"", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove", "dez",
        "onze", "doze", "treze", "quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove"};

    private static final String[] DEZENAS = {"", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta", "oitenta", "noventa"};

    private static final String[] CENTENAS = {"", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos", "seiscentos",
        "setecentos", "oitocentos", "novecentos"};

    private static final String[][] ESCALAS = {{"", ""}, {"mil", "mil"}, {"milhão", "milhões"}, {"bilhão", "bilhões"}, {"trilhão", "trilhões"}};

    private static String porExtenso(long n) {
        if (n == 0) {
            return "zero";
        }
        List<String> partes = new ArrayList<>();
        int ultimoGrupo = 0;
        int escala = 0;
        while (n > 0 && escala < ESCALAS.length) {
            int grupo = (int) (n % 1000);
            if (grupo > 0) {
                String texto = escala == 1 && grupo == 1 ? "mil" : (ate999(grupo) + (escala > 0 ? " " + (grupo == 1 ? ESCALAS[escala][0] : ESCALAS[escala][1]) : ""));
                if (partes.isEmpty()) {
                    ultimoGrupo = grupo;
                }
                partes.add(0, texto);
            }
            n /= 1000;
            escala++;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < partes.size(); i++) {
            if (i > 0) {
                // "e" before the last group when it is below one hundred or a round hundred
                boolean e = i == partes.size() - 1 && (ultimoGrupo < 100 || ultimoGrupo % 100 == 0);
                sb.append(e ? " e " : ", ");
            }
            sb.append(partes.get(i));
        }
        return sb.toString();
    }

    private static String ate999(int n) {
        if (n == 100) {
            return "cem";
        }
        StringBuilder sb = new StringBuilder();
        int c = n / 100;
        int resto = n % 100;
        if (c > 0) {
            sb.append(CENTENAS[c]);
        }
        if (resto > 0) {
            if (sb.length() > 0) {
                sb.append(" e ");
            }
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
}
