/*
 * Evaluates freight with the JEP expression parser. Formulas are tried in the order the table
 * returns them. Each condition and calculation is parsed by a new parser loaded with the numeric
 * values of the map.
 */
package com.touchcomp.basementorservice.helpers.impl.calculofrete;

import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import java.util.HashMap;
import java.util.Map;
import org.nfunk.jep.JEP;
import org.springframework.stereotype.Component;

/**
 * Freight of a freight table: the first formula, in table order, whose condition evaluates to 1
 * gives the value of its calculation. Conditions and calculations name the values as @name@.
 */
@Component
public class HelperCalculoFrete {

    public Double calcularValorFrete(TabelaCalculoFrete tabela, HashMap valores) throws ExceptionJEPParser {
        for (FormulaCalculoFrete formula : tabela.getFormulas()) {
            String condicao = formula.getCondicaoAplicacao();
            // A blank or missing condition counts as applicable, so such a formula ends the search
            // and later formulas are never tried.
            if (condicao == null || condicao.trim().isEmpty() || avaliar(condicao, valores) == 1.0) {
                return avaliar(formula.getCalculo(), valores);
            }
        }
        // No formula applied, which includes a table with no formulas.
        return 0.0;
    }

    private double avaliar(String expressao, Map valores) throws ExceptionJEPParser {
        JEP parser = new JEP();
        parser.addStandardFunctions();
        parser.addStandardConstants();
        // Only entries whose value is a Number become variables; other entries are ignored, so an
        // expression naming them fails to parse.
        for (Object e : valores.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            if (entry.getValue() instanceof Number) {
                parser.addVariable(entry.getKey().toString(), ((Number) entry.getValue()).doubleValue());
            }
        }
        // Removing every @ turns "@peso@ * 2" into "peso * 2", which matches the variable named by
        // the key.
        parser.parseExpression(expressao.replace("@", ""));
        if (parser.hasError()) {
            throw new ExceptionJEPParser("Erro na expressao do calculo do frete: " + expressao + "\n" + parser.getErrorInfo());
        }
        return parser.getValue();
    }
}
