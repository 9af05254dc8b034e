/*
 * Computes a production bonus for each driver returned by the driver DAO over a date range. For
 * each driver, calcularMotorista collects CTe documents plus either RPS or pre-RPS documents,
 * chosen by a global billing option read through StaticObjects. getVariaveis then turns those
 * documents into a map of numeric variables, which the model's formulas read through the JEP
 * expression parser. Formulas with calculation type 1 run once against totals over all documents.
 * Type 0 formulas run once per document, after that document's values overwrite entries in the
 * same map. The bonus is the largest result of any formula whose condition evaluates to 1, or 0 if
 * there is none.
 */
package mentor.service.impl.calcpremioprodtransp;

import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.FormModCalcPremioProdTrans;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ModCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.MotoCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.PreRpsCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.RpsCalcPremioProdTransp;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.nfunk.jep.JEP;

class UtilCalcPremioProdTransp {

    /**
     * Returns a raw list of MotoCalcPremioProdTransp, one per driver in DAO order, each already
     * valued by calcularMotorista; no drivers gives an empty list.
     */
    Object calcularPremioProducao(Date dataInicial, Date dataFinal, ModCalcPremioProdTransp mod, List tipoOperacao) throws ExceptionService {
        List<Motorista> motoristas = DAOFactory.getInstance().getMotoristaDAO().getMotoristasPropriosAtivos();
        List result = new ArrayList();
        for (Motorista m : motoristas) {
            result.add(calcularMotorista(dataInicial, dataFinal, mod, m, tipoOperacao));
        }
        return result;
    }

    private static String clearArrobas(String formula) {
        char[] aux = formula.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < aux.length; i++) {
            if (aux[i] != '@') {
                sb.append(aux[i]);
            }
        }
        return sb.toString();
    }

    /**
     * The totals formulas run before the per-document ones because calcularValoresDocDoc
     * overwrites "volume" and "qtde.total.nfe" and adds component keys in the same map.
     */
    private void calcularValoresMoto(MotoCalcPremioProdTransp mt, ModCalcPremioProdTransp mod) throws ExceptionService {
        HashMap variaveis = getVariaveis(mt);

        List<FormModCalcPremioProdTrans> formulasTodos = getFormulasTodos(mod.getFormulasCalcProducao(), (short) 1);
        List<FormModCalcPremioProdTrans> formulasDocDoc = getFormulasTodos(mod.getFormulasCalcProducao(), (short) 0);
        List<Double> valores = calcularValoresTodosDoc(variaveis, formulasTodos);
        valores.addAll(calcularValoresDocDoc(variaveis, mt, formulasDocDoc));
        // Starting at 0 floors the premium, e.g. results [-5, 12.5, 3] give 12.5, and
        // negative-only or empty results give 0.
        double maior = 0;
        for (Double d : valores) {
            if (d > maior) {
                maior = d;
            }
        }
        mt.setValorPremio(maior);
    }

    /**
     * Every value placed here is a Double, because getValor casts each variable it looks up to
     * Double.
     */
    private HashMap getVariaveis(MotoCalcPremioProdTransp mt) {
        HashMap h = new HashMap();

        double vlrTotal = (double) 0;
        double distanciaTotal = 0;
        double volume = 0;
        double qtdTotalNfe = (double) 0;
        for (CteCalcPremioProdTransp c : mt.getCteCalcPremioProdTransp()) {
            vlrTotal += c.getCte().getCteVlrImpostos().getVrReceber();
            distanciaTotal += c.getCte().getRemetenteDestinatario().getDistanciaKm();
            qtdTotalNfe += (double) getQtdTotalNfe(c.getCte());
            // volume is replaced rather than summed, so after all three loops it holds the vehicle
            // capacity of the last document processed.
            volume = (double) getVolume(c.getCte().getConjuntoTransportador());
            for (ItemCte item : c.getCte().getItemCte()) {
                // Per-component totals are summed across all CTes under a key with spaces turned
                // into underscores, e.g. component "Frete Peso" accumulates under
                // "TOTAL_Frete_Peso".
                String chave = ("TOTAL_" + item.getComponenteFrete().getDescricao()).replaceAll(" ", "_");
                if (h.containsKey(chave)) {
                    h.put(chave, (double) h.get(chave) + item.getValor());
                } else {
                    h.put(chave, item.getValor());
                }
            }
        }
        h.put("percentual_prod_motorista", mt.getMotorista().getPercProdMotorista());
        h.put("distancia", distanciaTotal);
        h.put("valorCte", vlrTotal);
        double vlrRps = (double) 0;
        double vlrLiquidoRps = (double) 0;
        for (RpsCalcPremioProdTransp c : mt.getRpsCalcPremioProdTransp()) {
            vlrRps += c.getRps().getValorServico();
            vlrLiquidoRps += c.getRps().getValorLiquidoNfse();
            volume = (double) getVolume(c.getRps().getConjuntoTransportador());
            // RPS cargo quantities are added to the same counter as the CTe note quantities, so
            // "qtde.total.nfe" mixes both sources.
            qtdTotalNfe += (double) c.getRps().getQuantidadeTotalCarga();
        }
        h.put("valorLiquidoRps", vlrLiquidoRps);
        h.put("valorTotalRps", vlrRps);
        double vlrPreRps = 0;
        for (PreRpsCalcPremioProdTransp c : mt.getPreRpsCalcPremioProdTransp()) {
            vlrPreRps += c.getPreRpsTransporte().getValorFrete();
            volume = (double) getVolume(c.getPreRpsTransporte().getConjuntoTransportador());
            qtdTotalNfe += (double) c.getPreRpsTransporte().getQuantidadeTotalCarga();
        }
        h.put("volume", volume);
        h.put("qtde.total.nfe", qtdTotalNfe);
        h.put("valorPreRps", vlrPreRps);
        // Document counts are stored as Double so formulas can use them like any other variable.
        h.put("nrPreRps", new Double(mt.getPreRpsCalcPremioProdTransp().size()));
        h.put("nrCtes", new Double(mt.getCteCalcPremioProdTransp().size()));
        h.put("nrRps", new Double(mt.getRpsCalcPremioProdTransp().size()));
        return h;
    }

    /**
     * Registers each token of the expression as a parser variable, then parses the '@'-free text
     * and returns its numeric value; the same method evaluates both conditions and formulas.
     */
    private Double getValor(HashMap variaveis, String condicaoAplicacao) {
        JEP myParser = new JEP();
        List<StringToken> tokens = ToolString.getReplaceTokens(condicaoAplicacao);
        for (StringToken o : tokens) {
            Double v = (Double) variaveis.get(o.getChave());
            // A token absent from the map counts as 0, so a formula naming a freight component
            // that no document carries still evaluates.
            if (v == null) {
                v = (double) 0;
            }
            myParser.addVariable(o.getChave(), v);
        }
        myParser.parseExpression(clearArrobas(condicaoAplicacao));
        return myParser.getValue();
    }

    private Object calcularMotorista(Date dataInicial, Date dataFinal, ModCalcPremioProdTransp mod, Motorista m, List tipoOperacao) throws ExceptionService {
        // Documents must be attached to mt before calcularValoresMoto runs, because both the
        // variables and the per-document formulas iterate these lists.
        MotoCalcPremioProdTransp mt = new MotoCalcPremioProdTransp();
        mt.setMotorista(m);
        mt.setCteCalcPremioProdTransp(getCtes(dataInicial, dataFinal, mt, tipoOperacao));
        // Option value 1 loads RPS; any other value loads pre-RPS, so only one of the two lists is
        // filled here.
        if (StaticObjects.getOpcoesFaturamentoTransp().getOpcaoRpsImpCte() == 1) {
            mt.setRpsCalcPremioProdTransp(getRps(dataInicial, dataFinal, mt, tipoOperacao));
        } else {
            mt.setPreRpsCalcPremioProdTransp(getPreRps(dataInicial, dataFinal, mt, tipoOperacao));
        }
        calcularValoresMoto(mt, mod);
        return mt;
    }

    private List<CteCalcPremioProdTransp> getCtes(Date dataInicial, Date dataFinal, MotoCalcPremioProdTransp m, List tipoOperacao) {
        List result = new ArrayList();
        List<Cte> ctes;
        // Type 2 and type 3 each choose their own DAO query; null or any other value falls back to
        // the query by CTe date.
        if ((StaticObjects.getOpcoesFaturamentoTransp().getTipoCteProdutividade() != null) && StaticObjects.getOpcoesFaturamentoTransp().getTipoCteProdutividade() == 2) {
            ctes = DAOFactory.getInstance().getDAOCalcPremioProdTransp().findCTeProdutividadeDataFatura(dataInicial, dataFinal, tipoOperacao, m.getMotorista());
        } else if ((StaticObjects.getOpcoesFaturamentoTransp().getTipoCteProdutividade() != null) && StaticObjects.getOpcoesFaturamentoTransp().getTipoCteProdutividade() == 3) {
            ctes = DAOFactory.getInstance().getDAOCalcPremioProdTransp().findCTeProdutividadeDataManifesto(dataInicial, dataFinal, tipoOperacao, m.getMotorista());
        } else {
            ctes = DAOFactory.getInstance().getDAOCalcPremioProdTransp().findCTeProdutividadeDataCte(dataInicial, dataFinal, tipoOperacao, m.getMotorista());
        }
        // Each CTe is wrapped with a back-reference to the driver's calculation record.
        for (Cte c : ctes) {
            CteCalcPremioProdTransp vo = new CteCalcPremioProdTransp();
            vo.setCte(c);
            vo.setMotoCalcPremio(m);
            result.add(vo);
        }
        return result;
    }

    private List<RpsCalcPremioProdTransp> getRps(Date dataInicial, Date dataFinal, MotoCalcPremioProdTransp mt, List tipoOperacao) {
        List result = new ArrayList();
        List<Rps> rps;
        // Value 1 chooses the emission-date query; null or any other value uses the billing-date
        // query.
        if (StaticObjects.getOpcoesFaturamentoTransp().getTipoRpsPgtoTransAgreg() != null && StaticObjects.getOpcoesFaturamentoTransp().getTipoRpsPgtoTransAgreg() == 1) {
            rps = DAOFactory.getInstance().getDAOCalcPremioProdTransp().findRpsProdutividadeDataEmissao(dataInicial, dataFinal, tipoOperacao, mt.getMotorista());
        } else {
            rps = DAOFactory.getInstance().getDAOCalcPremioProdTransp().findRpsProdutividadeDataFatura(dataInicial, dataFinal, tipoOperacao, mt.getMotorista());
        }
        for (Rps c : rps) {
            RpsCalcPremioProdTransp vo = new RpsCalcPremioProdTransp();
            vo.setRps(c);
            vo.setMotoCalcPremio(mt);
            result.add(vo);
        }
        return result;
    }

    private List<PreRpsCalcPremioProdTransp> getPreRps(Date dataInicial, Date dataFinal, MotoCalcPremioProdTransp mt, List tipoOperacao) {
        List result = new ArrayList();
        List<PreRpsTransporte> rps;
        // Same option and branching as getRps, applied to pre-RPS transport documents.
        if (StaticObjects.getOpcoesFaturamentoTransp().getTipoRpsPgtoTransAgreg() != null && StaticObjects.getOpcoesFaturamentoTransp().getTipoRpsPgtoTransAgreg() == 1) {
            rps = DAOFactory.getInstance().getDAOCalcPremioProdTransp().findPreRpsProdutividadeDataEmissao(dataInicial, dataFinal, tipoOperacao, mt.getMotorista());
        } else {
            rps = DAOFactory.getInstance().getDAOCalcPremioProdTransp().findPreRpsProdutividadeDataFatura(dataInicial, dataFinal, tipoOperacao, mt.getMotorista());
        }
        for (PreRpsTransporte c : rps) {
            PreRpsCalcPremioProdTransp vo = new PreRpsCalcPremioProdTransp();
            vo.setPreRpsTransporte(c);
            vo.setMotoCalcPremio(mt);
            result.add(vo);
        }
        return result;
    }

    /**
     * Sums the transported volumetric capacity of every vehicle in the set, e.g. 30 and 45 give
     * 75; an empty set gives 0. The result is returned boxed so it can go straight into the
     * variable map.
     */
    private Object getVolume(ConjuntoTransportador conjuntoTransportador) {
        double volume = 0;
        for (ConjuntoTranspVeiculo c : conjuntoTransportador.getConjuntoTranspVeiculo()) {
            volume += c.getVeiculo().getCapVolumetricaTransportada();
        }
        return volume;
    }

    /**
     * Keeps formulas whose tipoCalculo equals tipoCalc; callers pass 1 for totals and 0 for
     * per-document, so any other code is never evaluated.
     */
    private List getFormulasTodos(List<FormModCalcPremioProdTrans> formulasCalcProducao, short tipoCalc) {
        List result = new ArrayList();
        for (FormModCalcPremioProdTrans f : formulasCalcProducao) {
            if (f.getTipoCalculo() == tipoCalc) {
                result.add(f);
            }
        }
        return result;
    }

    private List calcularValoresTodosDoc(HashMap variaveis, List<FormModCalcPremioProdTrans> formulasTodos) {
        List valores = new ArrayList();
        for (FormModCalcPremioProdTrans f : formulasTodos) {
            Double b = getValor(variaveis, f.getCondicaoAplicacao());
            // The formula applies only when its condition evaluates to exactly 1, the value JEP
            // gives for a true comparison such as "distancia>100".
            if (b == (double) 1) {
                valores.add(getValor(variaveis, f.getFormula()));
            }
        }
        return valores;
    }

    private Collection calcularValoresDocDoc(HashMap variaveis, MotoCalcPremioProdTransp mt, List<FormModCalcPremioProdTrans> formulasDocDoc) {
        List valores = new ArrayList();
        for (CteCalcPremioProdTransp c : mt.getCteCalcPremioProdTransp()) {
            // Each document overwrites the shared map, so a formula sees its own document's volume
            // and quantity on top of the totals from getVariaveis.
            variaveis.put("volume", getVolume(c.getCte().getConjuntoTransportador()));
            variaveis.put("qtde.total.nfe", getQtdTotalNfe(c.getCte()));
            for (ItemCte i : c.getCte().getItemCte()) {
                // Component keys here have no "TOTAL_" prefix, e.g. "Frete_Peso". Keys persist
                // across iterations, so a component set by an earlier CTe stays visible to later
                // documents that lack it.
                variaveis.put(i.getComponenteFrete().getDescricao().replaceAll(" ", "_"), i.getValor());
            }
            for (FormModCalcPremioProdTrans f : formulasDocDoc) {
                Double b = getValor(variaveis, f.getCondicaoAplicacao());
                if (b == (double) 1) {
                    valores.add(getValor(variaveis, f.getFormula()));
                }
            }

        }
        // Pre-RPS and RPS documents set only volume and quantity. Their formulas still see the
        // component values left by the last CTe.
        for (PreRpsCalcPremioProdTransp c : mt.getPreRpsCalcPremioProdTransp()) {
            variaveis.put("volume", getVolume(c.getPreRpsTransporte().getConjuntoTransportador()));
            // The pre-RPS cargo total replaces the note quantity for this document's formulas.
            variaveis.put("qtde.total.nfe", c.getPreRpsTransporte().getQuantidadeTotalCarga());
            for (FormModCalcPremioProdTrans f : formulasDocDoc) {
                Double b = getValor(variaveis, f.getCondicaoAplicacao());
                if (b == (double) 1) {
                    valores.add(getValor(variaveis, f.getFormula()));
                }
            }

        }
        for (RpsCalcPremioProdTransp c : mt.getRpsCalcPremioProdTransp()) {
            variaveis.put("volume", getVolume(c.getRps().getConjuntoTransportador()));
            variaveis.put("qtde.total.nfe", c.getRps().getQuantidadeTotalCarga());
            for (FormModCalcPremioProdTrans f : formulasDocDoc) {
                Double b = getValor(variaveis, f.getCondicaoAplicacao());
                if (b == (double) 1) {
                    valores.add(getValor(variaveis, f.getFormula()));
                }
            }
        }
        return valores;
    }

    /**
     * Adds the QtdTotalNF of every linked note across the three note lists; a CTe with none gives
     * 0.
     */
    private Object getQtdTotalNfe(Cte cte) {
        double qtde = 0;
        for (CteNf cteNf : cte.getCteNf()) {
            qtde += (double) cteNf.getQtdTotalNF();
        }
        for (CTeNFe cteNf : cte.getCteNfe()) {
            qtde += (double) cteNf.getQtdTotalNF();
        }
        for (CTeOutros cteNf : cte.getCteOutros()) {
            qtde += (double) cteNf.getQtdTotalNF();
        }
        return qtde;
    }
}
