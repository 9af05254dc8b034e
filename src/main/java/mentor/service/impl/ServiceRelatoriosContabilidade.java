/*
 * Expands an economic index expression by inlining, recursively, the expressions of the lines it
 * references until no reference is left. expandir resolves each match through getLinha and
 * recurses with a level one higher per nesting. Past MAX_NIVEL it stops with a circular reference
 * error.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Accounting reports: the economic indexes.
 */
public class ServiceRelatoriosContabilidade extends CoreService {

    public static final String CALCULAR_EXPRESSAO_STRING = "calcularExpressaoString";

    /**
     * Only digits count as the line number (group 1), so a malformed token stays in the text as it
     * is.
     */
    private static final Pattern LINHA = Pattern.compile("@linha_(\\d+)@");

    private static final int MAX_NIVEL = 50;

    /**
     * The expression of an economic index line with every line reference (@linha_N@) replaced, in
     * parentheses, by the expression of line N of linhas (its description when it has none), so
     * only account terms are left.
     */
    public String calcularExpressaoString(CoreRequestContext request) throws ExceptionService {
        List<LinhasIndiceEconomico> linhas = (List<LinhasIndiceEconomico>) request.getAttribute("linhas");
        return expandir(linhas, (String) request.getAttribute("expressao"), 0);
    }

    private String expandir(List<LinhasIndiceEconomico> linhas, String expressao, int nivel) throws ExceptionService {
        if (nivel > MAX_NIVEL) {
            throw new ExceptionService("Referência circular entre as linhas do índice.");
        }
        StringBuffer sb = new StringBuffer();
        // A null expression yields an empty string.
        Matcher m = LINHA.matcher(expressao == null ? "" : expressao);
        while (m.find()) {
            LinhasIndiceEconomico l = getLinha(linhas, Integer.parseInt(m.group(1)));
            // A line with a blank expression contributes its description, which is not expanded
            // further.
            String exp = l.getExpressao() == null || l.getExpressao().trim().isEmpty() ? l.getDescricao()
                    : expandir(linhas, l.getExpressao(), nivel + 1);
            m.appendReplacement(sb, Matcher.quoteReplacement("(" + exp + ")"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static LinhasIndiceEconomico getLinha(List<LinhasIndiceEconomico> linhas, int indice) throws ExceptionService {
        for (LinhasIndiceEconomico l : linhas) {
            if (l.getIndice() != null && l.getIndice() == indice) {
                return l;
            }
        }
        if (indice >= 0 && indice < linhas.size()) {
            return linhas.get(indice);
        }
        throw new ExceptionService("Linha " + indice + " não encontrada no índice.");
    }
}
