/*
 * Computes the freight value of an RPS or pre-RPS from its taker's freight table, using JEP
 * expressions. calcularValorFreteRPS loads the table's calculation, formulas, variables and their
 * values. It builds a map of values from the XML's units of measure and the taker's data, and adds
 * the calculation's constants. calcularFrete then picks a formula and evaluates it. One map is
 * shared by every step and grows as it goes: each formula tested writes its variables into it
 * before its own condition is evaluated. Conditions and calculations have every '@' removed before
 * JEP parses them.
 */
package mentor.service.impl.nfse;

import com.touchcomp.basementor.model.vo.ConstantsCalcFrete;
import com.touchcomp.basementor.model.vo.DeParaUnidMedidaRPS;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.ValorVariavelFormulaCalcFrete;
import com.touchcomp.basementor.model.vo.VariavelFormulaCalcFrete;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.utilities.calculofrete.CalculoFreteUtilities;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.exceptions.ExceptionService;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

import org.nfunk.jep.JEP;
import org.nfunk.jep.ParseException;

public class UtilCalcFreteRPS {

    private static final TLogger logger = TLogger.get(UtilCalcFreteRPS.class);

    public UtilCalcFreteRPS() {
    }

    /**
     * A taker with no freight table gives 0.0 without reading the XML; otherwise the first formula
     * whose condition holds is evaluated.
     */
    public Double calcularValorFreteRPS(PreRpsTransporte preRps, XMLNota xmlNota) throws ParseException, CalculoFreteException, ExceptionService {
        TabelaCalculoFrete tab = preRps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTabelaCalcFrete();
        if (tab == null)
            return 0.0;

        initializeCalculo(preRps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTabelaCalcFrete());
        HashMap valores = getValoresVariaveis(preRps, xmlNota);
        putConstants(tab, valores);

        return calcularFrete(tab, valores);

    }

    /**
     * Same steps as the pre-RPS overload, with the taker read from the RPS's unit.
     */
    public Double calcularValorFreteRPS(Rps rps, XMLNota xmlNota) throws ParseException, CalculoFreteException, ExceptionService {
        TabelaCalculoFrete tab = rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTabelaCalcFrete();
        if (tab == null)
            return 0.0;

        initializeCalculo(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTabelaCalcFrete());
        HashMap valores = getValoresVariaveis(rps, xmlNota);
        putConstants(tab, valores);

        return calcularFrete(tab, valores);

    }

    /**
     * Tests the table's formulas in order and returns the first whose condition evaluates to 1, or
     * null if none does. One parser is kept across formulas, so variables bound for an earlier
     * formula stay bound when later conditions are parsed.
     */
    private FormulaCalculoFrete getFormulaCalculoFreteCte(TabelaCalculoFrete tabela, HashMap valores) throws ParseException {
        JEP myParser = new JEP();
        FormulaCalculoFrete found = null;
        for (Iterator tb = tabela.getFormulas().iterator(); tb.hasNext();) {
            FormulaCalculoFrete formula = (FormulaCalculoFrete) tb.next();
            List tokens = ToolString.getReplaceTokens(formula.getCondicaoAplicacao());
            // The formula's variables are computed into the map before its condition is read, so
            // the condition can refer to them; they stay in the map for later formulas and for the
            // final calculation.
            putValoresVariaveis(formula, valores);
            for (Iterator item = tokens.iterator(); item.hasNext();) {
                StringToken token = (StringToken) item.next();
                // Keys with no value in the map are not bound to the parser.
                if (valores.get(token.getChave()) != null) {
                    myParser.addVariable(token.getChave(), valores.get(token.getChave()));
                }
            }
            String cond = clearArrobas(formula.getCondicaoAplicacao());
            Double resultado = 0.0;
            // When parsing yields no node, the result stays 0.0 and the formula is passed over;
            // otherwise the condition is parsed a second time to be evaluated.
            if (myParser.parseExpression(cond) != null) {
                resultado = (Double) myParser.evaluate(myParser.parseExpression(cond));
            }
            // Only an exact 1 selects the formula; e.g. a condition "@distancia@ > 100" with
            // distancia 150 evaluates to 1.0 and is chosen, while 80 gives 0.0 and the next
            // formula is tried.
            if (resultado == 1) {
                found = formula;
                break;
            }

        }
        return found;
    }

    /**
     * Sums the commercial quantity of every item of the first nfeProc whose commercial unit
     * matches the symbol, ignoring case; e.g. items of 10 KG, 5 kg and 3 UN with symbol "KG" give
     * 15.0.
     */
    private Double getQtdTotalUnidadeMedida(XMLNota xmlNota, String sigla) {

        Double qtdeTotal = 0.0;

        for (TNFe.InfNFe.Det det : xmlNota.getNfeProc().get(0).getNFe().getInfNFe().getDet()) {

            String qtdeStr = det.getProd().getQCom();

            // The quantity text is parsed for each item, whether its unit matches or not, so a
            // non-numeric quantity throws NumberFormatException.
            Double qtdeParc = new Double(qtdeStr);

            String unidade = det.getProd().getUCom();

            if (unidade.equalsIgnoreCase(sigla)) {

                qtdeTotal = qtdeTotal + qtdeParc;

            }

        }
        return qtdeTotal;
    }

    /**
     * Stores each unit-of-measure mapping of the XML under its unit's description, with the total
     * quantity in its symbol as the value. It then adds the taker's distance (0.0 when unset), its
     * service fee under both "taxaServico" and "valorRemDest", and "pesoTotal" at 0.0.
     */
    private HashMap getValoresVariaveis(PreRpsTransporte preRps, XMLNota xmlNota) throws ExceptionService {

        HashMap values = new HashMap();
        Double quantCarga = 0.0;
        Double distancia = preRps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getDistanciaKM();
        distancia = (Double) ((distancia == null) ? 0.0 : distancia.doubleValue());

        for (Object item : xmlNota.getUnidadesMed()) {
            DeParaUnidMedidaRPS deParaUnidMed = (DeParaUnidMedidaRPS) item;
            // Two mappings whose units share a description keep only the later total.
            values.put(deParaUnidMed.getUnidadeMedida().getDescricao(), getQtdTotalUnidadeMedida(xmlNota, deParaUnidMed.getSigla()));
        }

        values.put("distancia", distancia);
        values.put("taxaServico", preRps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTaxaServico());
        values.put("valorRemDest", preRps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTaxaServico());
        values.put("pesoTotal", quantCarga);

        return values;
    }

    /**
     * Builds the same map as the pre-RPS overload, with the taker read from the RPS's unit.
     */
    private HashMap getValoresVariaveis(Rps rps, XMLNota xmlNota) throws ExceptionService {

        HashMap values = new HashMap();
        Double quantCarga = 0.0;
        Double distancia = rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getDistanciaKM();
        distancia = (Double) ((distancia == null) ? 0.0 : distancia.doubleValue());

        for (Object item : xmlNota.getUnidadesMed()) {
            DeParaUnidMedidaRPS deParaUnidMed = (DeParaUnidMedidaRPS) item;
            values.put(deParaUnidMed.getUnidadeMedida().getDescricao(), getQtdTotalUnidadeMedida(xmlNota, deParaUnidMed.getSigla()));
        }

        values.put("distancia", distancia);
        values.put("taxaServico", rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTaxaServico());
        values.put("valorRemDest", rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTaxaServico());
        values.put("pesoTotal", quantCarga);

        return values;
    }

    /**
     * Loads the calculation, the table, and each formula, variable and variable value one level
     * deep before the map and the parser walk them. An ExceptionService is logged and the
     * calculation goes on.
     */
    private void initializeCalculo(TabelaCalculoFrete tabela) {
        try {
            Service.initialize(DAOFactory.getInstance().getCalculoFreteDAO(), tabela.getCalculoFrete(), 1);
            Service.initialize(DAOFactory.getInstance().getCalculoFreteDAO(), tabela, 1);
            for (Iterator tb = tabela.getFormulas().iterator(); tb.hasNext();) {
                FormulaCalculoFrete formula = (FormulaCalculoFrete) tb.next();
                Service.initialize(DAOFactory.getInstance().getCalculoFreteDAO(), formula, 1);
                for (Iterator item = formula.getVariavelFormulaCalcFrete().iterator(); item.hasNext();) {
                    VariavelFormulaCalcFrete variavel = (VariavelFormulaCalcFrete) item.next();
                    Service.initialize(DAOFactory.getInstance().getCalculoFreteDAO(), variavel, 1);
                    for (Iterator valor = variavel.getValoresVariavel().iterator(); valor.hasNext();) {
                        Object valorVariavel = valor.next();
                        Service.initialize(DAOFactory.getInstance().getCalculoFreteDAO(), valorVariavel, 1);
                    }
                }
            }
        } catch (ExceptionService ex) {
            Logger.getLogger(CalculoFreteUtilities.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Adds each constant of the table's calculation under its description as a Double; since this
     * runs after the variable values are built, a constant replaces any entry with the same name.
     */
    private void putConstants(TabelaCalculoFrete tabela, HashMap valores) {
        for (Iterator it = tabela.getCalculoFrete().getConstantsCalcFrete().iterator(); it.hasNext();) {
            ConstantsCalcFrete constante = (ConstantsCalcFrete) it.next();
            valores.put(constante.getDescricao(), new Double(constante.getValor()));
        }
    }

    /**
     * Handles each variable of the formula in order. The first value whose condition evaluates to
     * 1 has its calculation evaluated and stored under the variable's description; with no such
     * value, the variable is stored as 1. Because the map is updated inside the loop, a later
     * variable's condition or calculation can use an earlier variable's result.
     */
    private void putValoresVariaveis(FormulaCalculoFrete formula, HashMap valores) throws ParseException {
        JEP myParser = new JEP();
        for (Iterator it = formula.getVariavelFormulaCalcFrete().iterator(); it.hasNext();) {
            VariavelFormulaCalcFrete variavel = (VariavelFormulaCalcFrete) it.next();
            ValorVariavelFormulaCalcFrete found = null;
            for (Iterator v = variavel.getValoresVariavel().iterator(); v.hasNext();) {
                ValorVariavelFormulaCalcFrete valorVariavel = (ValorVariavelFormulaCalcFrete) v.next();
                List tokens = ToolString.getReplaceTokens(valorVariavel.getCondicaoAplicacao());
                for (Iterator oc = tokens.iterator(); oc.hasNext();) {
                    StringToken token = (StringToken) oc.next();
                    myParser.addVariable(token.getChave(), valores.get(token.getChave()));
                }
                String cond = clearArrobas(valorVariavel.getCondicaoAplicacao());
                Double resultado = (Double) myParser.evaluate(myParser.parseExpression(cond));
                if (resultado == 1) {
                    found = valorVariavel;
                    break;
                }
            }
            if (found != null) {
                List tokens = ToolString.getReplaceTokens(found.getCalculo());
                for (Iterator oc = tokens.iterator(); oc.hasNext();) {
                    StringToken token = (StringToken) oc.next();
                    myParser.addVariable(token.getChave(), valores.get(token.getChave()));
                }
                String cond = clearArrobas(found.getCalculo());
                // getValue evaluates the parsed calculation again, giving the number stored for
                // the variable.
                myParser.evaluate(myParser.parseExpression(cond));
                Double valor = myParser.getValue();
                valores.put(found.getVariavelFormCalcFrete().getDescricao(), valor);
            } else {
                valores.put(variavel.getDescricao(), 1);
            }
        }
    }

    private String clearArrobas(String formula) {
        char[] aux = formula.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < aux.length; i++) {
            if (!(aux[i] == '@')) {
                sb.append(aux[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Keeps the first token of each key, comparing keys without regard to case and preserving
     * order; e.g. keys peso, PESO and distancia give peso and distancia.
     */
    private List filtrarTokens(List tokens) {
        List filtrados = new ArrayList();
        for (Iterator oc = tokens.iterator(); oc.hasNext();) {
            StringToken token = (StringToken) oc.next();
            boolean duplicado = false;
            for (Iterator item = filtrados.iterator(); item.hasNext();) {
                StringToken existente = (StringToken) item.next();
                if (existente.getChave().equalsIgnoreCase(token.getChave())) {
                    duplicado = true;
                    break;
                }
            }
            if (!duplicado) {
                filtrados.add(token);
            }
        }
        return filtrados;
    }

    /**
     * Registers JEP's Round, Ceil and Floor functions; only the final calculation's parser gets
     * them.
     */
    private void setFunctions(JEP myParser) {
        myParser.addFunction("arredondar", new org.nfunk.jep.function.Round());
        myParser.addFunction("teto", new org.nfunk.jep.function.Ceil());
        myParser.addFunction("piso", new org.nfunk.jep.function.Floor());
    }

    /**
     * A fresh parser binds only the chosen formula's tokens, each once after duplicates are
     * dropped; when no formula is chosen, the freight is 0.0.
     */
    private Double calcularFrete(TabelaCalculoFrete tab, HashMap valores) throws ParseException {
        JEP myParser = new JEP();
        FormulaCalculoFrete found = getFormulaCalculoFreteCte(tab, valores);
        double valorFrete = 0.0;
        if (found != null) {
            List tokens = ToolString.getReplaceTokens(found.getCalculo());
            tokens = filtrarTokens(tokens);
            for (Iterator item = tokens.iterator(); item.hasNext();) {
                StringToken token = (StringToken) item.next();
                myParser.addVariable(token.getChave(), valores.get(token.getChave()));
            }
            setFunctions(myParser);
            myParser.parseExpression(clearArrobas(found.getCalculo()));
            valorFrete = myParser.getValue();
            // A NaN result, which JEP's getValue gives when the expression cannot be evaluated, is
            // rethrown as ParseException carrying the parser's error text.
            if (String.valueOf(valorFrete).equalsIgnoreCase("nan")) {
                throw new ParseException(myParser.getErrorInfo());
            }
        }
        return valorFrete;
    }
}
