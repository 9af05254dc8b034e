/*
 * Evaluates a rental contract item's stored formula with the JEP expression parser over six
 * measured quantities. A fresh parser is built on each call, missing quantities count as zero, and
 * a formula that fails to parse raises an error instead of returning a value.
 */
package com.touchcomp.basementorservice.components.contratolocacao;

import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;
import com.touchcomp.basementor.model.vo.ItemContratoLocacao;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.contratolocacao.ExceptionValidacaoContratoLocacao;
import org.nfunk.jep.JEP;
import org.springframework.stereotype.Component;

/**
 * Value of a rental contract item: the item's formula (its expression evaluator) applied to the
 * quantities measured. The formula names them QUANTIDADE_BRUTO, PESO_LIQUIDO_AVALIACAO,
 * DIAS_ESTADIA, UMIDADE, DIAS_APURADOS and PESO_LIQUIDO_BALANCA.
 */
@Component
public class CompValidacaoContatoLocacao {

    /**
     * item must be non-null. When the formula is missing, the product's name goes into the
     * message, so the product must also be set.
     */
    public Double calcularValorTotalEntradaSaidaEstadia(ItemContratoLocacao item, Double quantidadeBruto, Double pesoLiquidoAvaliacao,
            Double diasEstadia, Double umidade, Double diasApurados, Double pesoLiquidoBalanca)
            throws ExceptionValidacaoContratoLocacao, ExceptionAvaliadorExpressoes {
        AvaliadorExpFormulas formula = item.getAvaliadorExpFormulas();
        if (formula == null || formula.getFormula() == null) {
            throw new ExceptionValidacaoContratoLocacao("Item do contrato sem formula de calculo: " + item.getProduto().getNome());
        }
        JEP parser = new JEP();
        parser.addStandardFunctions();
        parser.addVariable("QUANTIDADE_BRUTO", n(quantidadeBruto));
        parser.addVariable("PESO_LIQUIDO_AVALIACAO", n(pesoLiquidoAvaliacao));
        parser.addVariable("DIAS_ESTADIA", n(diasEstadia));
        parser.addVariable("UMIDADE", n(umidade));
        parser.addVariable("DIAS_APURADOS", n(diasApurados));
        parser.addVariable("PESO_LIQUIDO_BALANCA", n(pesoLiquidoBalanca));
        // Every @ is dropped, so @DIAS_ESTADIA@ becomes the bare variable DIAS_ESTADIA. For
        // example, @QUANTIDADE_BRUTO@ * @DIAS_ESTADIA@ with 1000 and 3 gives 3000.
        parser.parseExpression(formula.getFormula().toString().replace("@", ""));
        // Only parse errors are checked here, after parseExpression.
        if (parser.hasError()) {
            throw new ExceptionAvaliadorExpressoes("Erro na formula " + formula.getFormula() + ": " + parser.getErrorInfo());
        }
        return parser.getValue();
    }

    /**
     * Null maps to 0.0, so an unmeasured quantity adds nothing to a sum and makes a product zero.
     */
    private static double n(Double v) {
        return v == null ? 0.0 : v;
    }
}
