/*
 * Builds the PIS/COFINS shares of the settlements of one settlement group. The helper holds the
 * group and walks every settlement of every payment form in it. For each settlement it rebuilds
 * the list of shares from the PIS/COFINS lines of the settled title.
 */
package com.touchcomp.basementorservice.helpers.impl.grupodebaixa;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloPisCofins;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloPisCofins;

/** Settlement groups. */
public class HelperGrupoDeBaixa {

    /**
     * Value of the flag on the document type that turns the PIS/COFINS entry on.
     */
    private static final short SIM = 1;

    private final GrupoDeBaixa grupo;

    public HelperGrupoDeBaixa(GrupoDeBaixa grupo) {
        this.grupo = grupo;
    }

    /**
     * Gives each settlement of a title whose financial document asks for the PIS/COFINS entry
     * (F100) its share of each PIS/COFINS line of the title: the line's bases and values in the
     * proportion of the settled value to the title's value.
     */
    public void setLancamentoPisCofins() {
        for (GrupoDeBaixaFormas forma : grupo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : forma.getBaixaTitulo()) {
                // Clearing first makes the call repeatable: running it twice does not duplicate
                // shares, and a settlement that no longer qualifies ends with none.
                b.getBaixaTituloPisCofins().clear();
                Titulo t = b.getTitulo();
                // The null checks come before the comparison with SIM because comparing a null
                // Short would throw on unboxing; a zero title value is excluded to avoid dividing
                // by zero.
                if (t == null || t.getTipoDoc() == null || t.getTipoDoc().getGerarLancamentoPisCofins() == null
                        || t.getTipoDoc().getGerarLancamentoPisCofins() != SIM || t.getTituloPisCofins().isEmpty()
                        || t.getValor() == null || t.getValor() == 0) {
                    continue;
                }
                // A title of 1000.00 settled for 250.00 gives a factor of 0.25; a settlement with
                // no value gives 0.
                double fator = (b.getValor() == null ? 0 : b.getValor()) / t.getValor();
                for (TituloPisCofins tp : t.getTituloPisCofins()) {
                    BaixaTituloPisCofins bp = new BaixaTituloPisCofins();
                    bp.setBaixaTitulo(b);
                    bp.setTituloPisCofins(tp);
                    bp.setAliquotaPis(tp.getAliquotaPis());
                    bp.setAliquotaCofins(tp.getAliquotaCofins());
                    bp.setCfop(tp.getCfop());
                    bp.setNcm(tp.getNcm());
                    bp.setModeloDocFiscal(tp.getModeloDocFiscal());
                    // The line's incidence wins; without one, the document type's incidence is
                    // used.
                    bp.setIncidenciaPisCofins(tp.getIncidenciaPisCofins() != null ? tp.getIncidenciaPisCofins() : t.getTipoDoc().getIncidenciaPisCofins());
                    bp.setValorBCPis(parte(tp.getValorBCPis(), fator));
                    bp.setValorBCCofins(parte(tp.getValorBCCofins(), fator));
                    bp.setValorPis(parte(tp.getValorPis(), fator));
                    bp.setValorCofins(parte(tp.getValorCofins(), fator));
                    bp.setValorIcms(parte(tp.getValorIcms(), fator));
                    bp.setValorIcmsST(parte(tp.getValorIcmsST(), fator));
                    bp.setValorIpi(parte(tp.getValorIpi(), fator));
                    bp.setValorProduto(parte(tp.getValorProduto(), fator));
                    b.getBaixaTituloPisCofins().add(bp);
                }
            }
        }
    }

    /**
     * Rounds to cents: 16.50 with factor 0.25 is 4.125, then 412.5 rounds to 413, giving 4.13; a
     * null value becomes 0.0.
     */
    private static Double parte(Double valor, double fator) {
        return valor == null ? 0.0 : Math.round(valor * fator * 100.0) / 100.0;
    }
}
