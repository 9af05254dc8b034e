/*
 * Number and text formatting helpers. Most methods pass straight through to ToolFormatter,
 * ToolString or DadosPorExtenso. Only the three-argument arrredondarNumero adds logic of its own,
 * truncating when asked.
 */
package mentorcore.tools;

import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formatacao de numeros e textos das telas e arquivos.
 */
public class ContatoFormatUtil {

    /**
     * Modo de arredondamento que trunca nas casas decimais.
     */
    public static final int TRUNCAR = 1;

    public static Double arrredondarNumero(Double value, int casas) {
        return ToolFormatter.arrredondarNumero(value, casas);
    }

    /**
     * Com modo TRUNCAR corta nas casas decimais; outro modo arredonda meio para cima.
     */
    public static Double arrredondarNumero(Double value, int casas, int modo) {
        // Any mode other than TRUNCAR (1) falls back to the two-argument rounding.
        if (modo != TRUNCAR) {
            return arrredondarNumero(value, casas);
        }
        double v = value == null ? 0 : value;
        // Null becomes 0.0 here; going through Double.toString truncates the printed decimal, so
        // 0.29 at 2 places stays 0.29 rather than 0.28 from its binary value, and
        // RoundingMode.DOWN cuts toward zero, so -1.239 gives -1.23.
        return new BigDecimal(Double.toString(v)).setScale(casas, RoundingMode.DOWN).doubleValue();
    }

    public static BigDecimal arrredondarNumeroBigDecimal(Double value, int casas) {
        return ToolFormatter.arrredondarNumeroBigDecimal(value, casas);
    }

    public static String formataNumero(Number value, int casas) {
        return ToolFormatter.formataNumero(value, casas);
    }

    public static String formataNumero(Number value, int casas, int inteiros) {
        return ToolFormatter.formataNumero(value, casas, inteiros);
    }

    public static String completaZerosEsquerda(String value, int size) {
        return ToolFormatter.completaZerosEsquerda(value, size);
    }

    public static String clearStringXml(String value) {
        return ToolString.clearStringXml(value);
    }

    public static String numeroPorExtensoReais(Double value) {
        return DadosPorExtenso.numeroPorExtensoReais(value);
    }
}
