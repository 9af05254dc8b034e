package mentor.service.impl.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.ObsFaturamento;

public class UtilCalcImpostosCTe {

    private static final short STATUS_AUTORIZADO = 100;

    /**
     * Recalculates the amounts and taxes of a CT-e still open: one already authorized, or
     * cancelled, keeps the values it was issued with.
     */
    public void calcularValoresImpostos(Cte cte) {
        if (cte.getEvtCTeCancelamento() != null
                || (cte.getCteInfo() != null && cte.getCteInfo().getStatus() != null && cte.getCteInfo().getStatus() == STATUS_AUTORIZADO)) {
            return;
        }
        calcularValoresImpostosIndependenteSit(cte);
    }

    /**
     * Service value (sum of the freight components), amount to receive, ICMS by the incidence of
     * the fiscal model (taxed, reduced base, exempt or other), ICMS of the other UF when the model
     * asks for it, then PIS and COFINS.
     */
    public void calcularValoresImpostosIndependenteSit(Cte cte) {
        double vrPrestacao = 0;
        if (cte.getItemCte() != null) {
            for (ItemCte i : cte.getItemCte()) {
                vrPrestacao += valor(i.getValor());
            }
        }
        vrPrestacao = arredondar(vrPrestacao);
        cte.setVrPrestacao(vrPrestacao);
        if (cte.getVrReceber() == null || cte.getVrReceber() <= 0 || cte.getVrReceber() > vrPrestacao) {
            cte.setVrReceber(vrPrestacao);
        }
        CteVlrImpostos imp = getImpostos(cte);
        ModeloFiscalCte modelo = cte.getModeloFiscalCte();
        imp.setVrPrestacao(vrPrestacao);
        imp.setVrReceber(cte.getVrReceber());
        if (modelo != null) {
            if (imp.getIncidenciaIcms() == null) {
                imp.setIncidenciaIcms(modelo.getIncidenciaIcms());
            }
            if (imp.getAliqIcms() == null) {
                imp.setAliqIcms(modelo.getAliquotaIcms());
            }
            if (imp.getPercRedBaseCalcIcms() == null) {
                imp.setPercRedBaseCalcIcms(modelo.getReducaoBaseCalcIcms());
            }
        }
        String cst = imp.getIncidenciaIcms() != null ? imp.getIncidenciaIcms().getCodigo() : "00";
        // The incidence's code is the origin of the goods followed by the CST ("040"): the CST is
        // its last two digits.
        if (cst != null && cst.length() > 2) {
            cst = cst.substring(cst.length() - 2);
        }
        double reducao = valor(imp.getPercRedBaseCalcIcms());
        double base = 0;
        imp.setVrIcmsTributado(0d);
        imp.setVrIcmsIsento(0d);
        imp.setVrIcmsOutros(0d);
        imp.setVrNaoTribIcms(0d);
        if ("40".equals(cst) || "41".equals(cst) || "51".equals(cst)) {
            imp.setVrIcmsIsento(vrPrestacao);
        } else if ("60".equals(cst)) {
            imp.setVrIcmsOutros(vrPrestacao);
        } else {
            base = arredondar(vrPrestacao * (1 - reducao / 100));
            if ("90".equals(cst)) {
                imp.setVrIcmsOutros(base);
            } else {
                imp.setVrIcmsTributado(base);
            }
            imp.setVrNaoTribIcms(arredondar(vrPrestacao - base));
        }
        double vrIcms = arredondar(base * valor(imp.getAliqIcms()) / 100);
        imp.setBaseCalcIcms(base);
        imp.setVrIcms(vrIcms);
        cte.setBaseCalcIcms(base);
        cte.setVrIcms(vrIcms);
        if (modelo != null && valor(modelo.getCalcIcmsOutraUf()) == 1) {
            double baseOutraUf = vrPrestacao * (1 - valor(imp.getPercRedBaseCalcIcmsOutraUf()) / 100);
            imp.setVrIcmsOutraUf(arredondar(baseOutraUf * valor(imp.getAliqIcmsOutraUf()) / 100));
        } else {
            imp.setVrIcmsOutraUf(0d);
        }
        calcularValorPisCofins(cte);
    }

    /**
     * PIS and COFINS on the service value, with the rates of the CT-e or, when not set, of its
     * fiscal model.
     */
    public void calcularValorPisCofins(Cte cte) {
        CteVlrImpostos imp = getImpostos(cte);
        ModeloFiscalCte modelo = cte.getModeloFiscalCte();
        if (modelo != null) {
            if (imp.getAliqPis() == null) {
                imp.setAliqPis(modelo.getAliquotaPis());
            }
            if (imp.getAliqCofins() == null) {
                imp.setAliqCofins(modelo.getAliquotaCofins());
            }
            if (imp.getIncidenciaPis() == null) {
                imp.setIncidenciaPis(modelo.getIncidenciaPisCofins());
            }
            if (imp.getIncidenciaCofins() == null) {
                imp.setIncidenciaCofins(modelo.getIncidenciaPisCofins());
            }
        }
        double base = valor(cte.getVrPrestacao());
        imp.setBaseCalcPis(base);
        imp.setBaseCalcCofins(base);
        imp.setVrPis(arredondar(base * valor(imp.getAliqPis()) / 100));
        imp.setVrCofins(arredondar(base * valor(imp.getAliqCofins()) / 100));
    }

    /**
     * The CT-e's general notes with the billing note appended once (a note already in the text is
     * not repeated).
     */
    public String atualizarObservacoesGerais(ObsFaturamento obs, Cte cte) {
        String atual = cte.getObservacaoGeral() != null ? cte.getObservacaoGeral().trim() : "";
        if (obs == null || obs.getObservacao() == null || obs.getObservacao().trim().isEmpty()
                || atual.contains(obs.getObservacao().trim())) {
            return atual;
        }
        return atual.isEmpty() ? obs.getObservacao().trim() : atual + " " + obs.getObservacao().trim();
    }

    private CteVlrImpostos getImpostos(Cte cte) {
        if (cte.getCteVlrImpostos() == null) {
            CteVlrImpostos imp = new CteVlrImpostos();
            imp.setCte(cte);
            cte.setCteVlrImpostos(imp);
        }
        return cte.getCteVlrImpostos();
    }

    private double valor(Number n) {
        return n == null ? 0 : n.doubleValue();
    }

    private double arredondar(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
