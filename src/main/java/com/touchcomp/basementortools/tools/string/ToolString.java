package com.touchcomp.basementortools.tools.string;

import com.touchcomp.basementortools.model.string.StringToken;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mentor.utilities.buildtext.BuildMensagem;

/**
 * String helpers shared by the program.
 */
public class ToolString {

    /**
     * Replaces each @KEY@ of the template with the value the map holds for KEY.
     */
    public static String build(String modelo, Map params) {
        return new BuildMensagem().build(modelo, params);
    }

    /**
     * The @KEY@ tokens of the template, each once, as StringToken with no value yet.
     */
    public static Object[] getReplaceTokensInArray(String modelo) {
        if (modelo == null) {
            return null;
        }
        Object[] keys = new BuildMensagem().getReplaceTokens(modelo);
        Object[] tokens = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            tokens[i] = new StringToken((String) keys[i]);
        }
        return tokens;
    }

    /**
     * Plain text becomes HTML: line breaks turn into br tags; text already in HTML is kept.
     */
    public static String formatHTML(String texto) {
        if (texto == null) {
            return "";
        }
        if (texto.trim().toLowerCase().startsWith("<html")) {
            return texto;
        }
        return "<html>" + texto.replace("\r\n", "\n").replace("\n", "<br>") + "</html>";
    }

    /**
     * The @KEY@ tokens of the template, each once, as StringToken with no value yet.
     */
    public static List<StringToken> getReplaceTokens(String modelo) {
        List<StringToken> tokens = new ArrayList<>();
        if (modelo != null) {
            for (Object key : new BuildMensagem().getReplaceTokens(modelo)) {
                if (key != null) {
                    tokens.add(new StringToken((String) key));
                }
            }
        }
        return tokens;
    }


    /**
     * So letras e digitos (tira pontos, tracos, barras, virgulas e espacos de CPF, CNPJ, CEP, valores...).
     */
    public static String refina(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String onlyNumbers(String value) {
        if (value == null) {
            return null;
        }
        return value.replaceAll("[^0-9]", "");
    }

    /**
     * Troca letras acentuadas pela letra sem acento (c cedilha por c).
     */
    public static String substituiCaractereEspecial(String value) {
        if (value == null) {
            return null;
        }
        String n = Normalizer.normalize(value, Normalizer.Form.NFD);
        return n.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Texto proprio para valor de XML: sem acentos, sem os caracteres reservados (&lt; &gt; &amp; aspas),
     * sem quebras de linha e sem espacos repetidos.
     */
    public static String clearSpecialCharacXML(String value) {
        if (value == null) {
            return null;
        }
        String s = substituiCaractereEspecial(clearInvalidUTF8Char(value));
        s = s.replaceAll("[<>&\"']", "").replaceAll("[\\r\\n\\t]", " ");
        return clearMultipleSpaces(s).trim();
    }

    /**
     * Como clearSpecialCharacXML, mas mantendo as quebras de linha.
     */
    public static String clearSpecialCharacXMLFile(String value) {
        if (value == null) {
            return null;
        }
        String s = substituiCaractereEspecial(clearInvalidUTF8Char(value));
        return s.replaceAll("[<>&\"']", "").replace("\t", " ").trim();
    }

    /**
     * XML em uma linha: sem quebras, tabulacoes e espacos entre as tags.
     */
    public static String clearStringXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replaceAll("[\\r\\n\\t]", "").replaceAll(">\\s+<", "><").trim();
    }

    /**
     * Tira os caracteres que o XML 1.0 nao aceita.
     */
    public static String clearInvalidUTF8Char(String value) {
        if (value == null) {
            return null;
        }
        return value.replaceAll("[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD]", "");
    }

    public static String clearMultipleSpaces(String value) {
        if (value == null) {
            return null;
        }
        return value.replaceAll(" {2,}", " ");
    }

    public static String removerQuebraLinhas(String value) {
        if (value == null) {
            return null;
        }
        return value.replaceAll("[\\r\\n]", "");
    }

    public static String completaZeros(String value, int size) {
        return completaZeros(value, size, false);
    }

    /**
     * Completa com zeros ate o tamanho, a esquerda ou a direita; texto maior fica como esta.
     */
    public static String completaZeros(String value, int size, boolean esquerda) {
        return fill(value, size, '0', esquerda);
    }

    public static String completaEspacos(String value, int size) {
        return completaEspacos(value, size, false);
    }

    public static String completaEspacos(String value, int size, boolean esquerda) {
        return fill(value, size, ' ', esquerda);
    }

    static String fill(String value, int size, char c, boolean esquerda) {
        StringBuilder sb = new StringBuilder(value == null ? "" : value);
        while (sb.length() < size) {
            if (esquerda) {
                sb.insert(0, c);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String removerZerosAEsquerda(String value) {
        if (value == null) {
            return null;
        }
        return value.replaceFirst("^0+(?=.)", "");
    }

    public static String trim(String value) {
        return value == null ? null : value.trim();
    }

    /**
     * Os primeiros size caracteres.
     */
    public static String subString(String value, int size) {
        if (value == null || value.length() <= size) {
            return value;
        }
        return value.substring(0, size);
    }

    /**
     * Nome com a primeira letra de cada palavra maiuscula; de, da, do, das, dos e e ficam minusculas.
     */
    public static String corrigeNome(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String w : value.trim().toLowerCase().split("\\s+")) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            if (w.matches("d[aeo]s?|e") && sb.length() > 0) {
                sb.append(w);
            } else if (!w.isEmpty()) {
                sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
            }
        }
        return sb.toString();
    }

    public static boolean isAIntegerNumber(String value) {
        try {
            Long.parseLong(value.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean stringIsANumberInteger(String value) {
        return isAIntegerNumber(value);
    }

    public static boolean isALongNumber(String value) {
        try {
            Long.parseLong(value.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Parte o texto em cada um dos separadores dados; sem separadores (ou so caracteres nulos), em virgula,
     * ponto e virgula, espacos e barra. Partes vazias sao descartadas.
     */
    public static String[] splitString(String value, char[] separators) {
        if (value == null) {
            return new String[0];
        }
        String seps = separators == null || new String(separators).replace("\0", "").isEmpty() ? ",; \t/" : new String(separators);
        List<String> parts = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (seps.indexOf(c) >= 0) {
                if (sb.length() > 0) {
                    parts.add(sb.toString().trim());
                }
                sb.setLength(0);
            } else {
                sb.append(c);
            }
        }
        if (sb.length() > 0) {
            parts.add(sb.toString().trim());
        }
        parts.removeIf(String::isEmpty);
        return parts.toArray(new String[0]);
    }
}
