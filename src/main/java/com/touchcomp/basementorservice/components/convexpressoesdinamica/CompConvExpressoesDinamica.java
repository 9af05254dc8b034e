package com.touchcomp.basementorservice.components.convexpressoesdinamica;

import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorservice.service.UtilTokens;
import com.touchcomp.basementortools.model.string.StringToken;
import java.util.List;
import org.nfunk.jep.JEP;
import org.springframework.stereotype.Component;

/**
 * Dynamic converters: an expression (the converter's observation) over @TOKEN@ values, where a
 * token names a property path of the record converted or gets a typed value.
 */
@Component
public class CompConvExpressoesDinamica {

    /** Token text for a property path, to be placed in the expression. */
    public String getAuxSubObs(String caminho, ConversorExpressoesDinamico conversor) {
        return "@" + caminho + "@";
    }

    /** Tokens of the converter's expression, keeping the values of those already typed. */
    public List<StringToken> getAuxTokens(ConversorExpressoesDinamico conversor, List<StringToken> existentes) {
        List<StringToken> tokens = UtilTokens.getTokens(conversor.getObservacao() == null ? null : conversor.getObservacao().toString());
        for (StringToken t : tokens) {
            for (StringToken e : existentes) {
                if (e.getChave().equals(t.getChave())) {
                    t.setValor(e.getValor());
                }
            }
        }
        return tokens;
    }

    /** Value of the expression: typed token values first, else the record's property. */
    public Double build(Object source, List<StringToken> tokens, ConversorExpressoesDinamico conversor) throws ExceptionJEPParser {
        String expressao = conversor.getObservacao() == null ? "" : conversor.getObservacao().toString();
        List<StringToken> valores = UtilTokens.getTokens(expressao, source);
        for (StringToken v : valores) {
            for (StringToken t : tokens) {
                if (t.getChave().equals(v.getChave()) && t.getValor() != null) {
                    v.setValor(t.getValor());
                }
            }
        }
        JEP parser = new JEP();
        parser.addStandardFunctions();
        int i = 0;
        for (StringToken v : valores) {
            String var = "v" + (i++);
            expressao = expressao.replace("@" + v.getChave() + "@", var);
            parser.addVariable(var, v.getValor() == null ? 0.0 : Double.parseDouble(String.valueOf(v.getValor()).replace(',', '.')));
        }
        parser.parseExpression(expressao);
        if (parser.hasError()) {
            throw new ExceptionJEPParser("Erro na expressao: " + parser.getErrorInfo());
        }
        return parser.getValue();
    }
}
