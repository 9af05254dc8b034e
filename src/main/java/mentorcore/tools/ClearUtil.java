package mentorcore.tools;

import com.touchcomp.basementortools.tools.string.ToolString;

/**
 * Limpeza de documentos e codigos digitados (pontos, tracos, barras).
 */
public class ClearUtil {

    /**
     * So letras e digitos; null fica null.
     */
    public static String refina(String value) {
        return ToolString.refina(value);
    }

    /**
     * Como refina, sem acentos e sem espacos nas pontas; null vira texto vazio.
     */
    public static String refinaAll(String value) {
        if (value == null) {
            return "";
        }
        return ToolString.refina(ToolString.substituiCaractereEspecial(value.trim()));
    }

    /**
     * Tira os pontos de milhar de um numero formatado (1.234,56 vira 1234,56).
     */
    public static String clearPontoNumeros(String value) {
        return value == null ? null : value.replace(".", "");
    }
}
