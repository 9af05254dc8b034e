package com.touchcomp.basementortools.tools.jep;

import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;

import java.util.Map;

import org.nfunk.jep.JEP;

/**
 * Evaluates arithmetic expressions (with the standard functions and constants) by JEP.
 */
public class ToolJepExpressionParser {

    /**
     * The value of the expression; each entry of the map is a variable, its value read as a number.
     */
    public static Double evaluate(String expression, Map<String, Object> variables) throws ExceptionJEPParser {
        JEP jep = new JEP();
        jep.addStandardFunctions();
        jep.addStandardConstants();
        if (variables != null) {
            for (Map.Entry<String, Object> e : variables.entrySet()) {
                Object v = e.getValue();
                jep.addVariable(e.getKey(), v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v)));
                // a variable may be written as a @name@ token (the PCP consumption formula)
                expression = expression.replace("@" + e.getKey() + "@", e.getKey());
            }
        }
        jep.parseExpression(expression);
        if (jep.hasError()) {
            throw new ExceptionJEPParser("Expressão inválida: " + expression + " - " + jep.getErrorInfo());
        }
        double value = jep.getValue();
        if (Double.isNaN(value)) {
            throw new ExceptionJEPParser("A expressão não pôde ser calculada: " + expression);
        }
        return value;
    }
}
