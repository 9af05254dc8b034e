/*
 * Works out the taxes of each item of an outgoing note and writes them into the item's fiscal book
 * entry, changing the note in place. For each item, calcularItem runs in a fixed order: CFOP, then
 * IPI, then ICMS, then PIS/COFINS, then the total. IPI comes before ICMS because the ICMS base may
 * include the IPI value. The rounding, null and flag helpers are those of
 * CalculosImpFiscaisNotaTerceiros, so values match the third-party note calculation.
 */
package mentorcore.utilities.impl.calculoimpostos;

import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros.arredondar;
import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros.imposto;
import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros.nvl;
import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros.sim;

import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSST;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Impostos dos itens de uma nota propria (de saida), no livro fiscal de cada item: o CFOP (quando
 * o livro ainda nao o tem) do modelo fiscal do item (o do seu modelo de PIS/COFINS; de fora do estado, 6xxx, quando o
 * destinatario e de outra UF que a empresa), ICMS pela incidencia do modelo de ICMS e pela
 * aliquota do produto, IPI pelo modelo de IPI, PIS e COFINS pelo modelo de PIS/COFINS, como os
 * itens das notas de terceiros os recebem; o ICMS da saida e sempre devido.
 */
public class CalculosImpFiscaisNotaPropria {

    /**
     * The note's item list must not be null. An item without a book entry gets a new one here, so
     * calcularItem always has an entry to fill.
     */
    public static void calcularImpostos(NotaFiscalPropria nf) {
        for (ItemNotaFiscalPropria item : nf.getItensNotaPropria()) {
            if (item.getItemNotaLivroFiscal() == null) {
                item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
            }
            calcularItem(nf, item, item.getItemNotaLivroFiscal());
        }
    }

    private static void calcularItem(NotaFiscalPropria nf, ItemNotaFiscalPropria item, ItemNotaLivroFiscal livro) {
        ModeloFiscal modelo = item.getModeloFiscal();
        Produto produto = item.getProduto();
        // When vrProduto is not positive, the product value is quantity times unit price, e.g. 3 ×
        // 10.00 = 30.00.
        double produtoValor = nvl(item.getVrProduto()) > 0 ? nvl(item.getVrProduto())
                : nvl(item.getQuantidadeTotal()) * nvl(item.getValorUnitario());
        double frete = nvl(item.getValorFrete());
        double seguro = nvl(item.getVrSeguro());
        double despesa = nvl(item.getValorDespAcessoria());
        double desconto = nvl(item.getValorDesconto());
        // The item value feeds ICMS and PIS/COFINS: product + freight + insurance + accessory
        // expenses − discount, e.g. 30 + 5 + 0 + 2 − 1 = 36.
        double valorItem = arredondar(produtoValor + frete + seguro + despesa - desconto);
        ModeloFiscalCte pisCofins = modelo != null ? modelo.getModeloFiscalPisCofins() : null;
        if (livro.getCfop() == null) {
            // a CFOP the book already holds (changed with Alterar CFOP) stays
            livro.setCfop(cfop(nf, pisCofins != null ? pisCofins.getCfop() : null));
        }

        ModeloFiscalIpi modeloIpi = modelo != null ? modelo.getModeloFiscalIpi() : null;
        double ipi = 0.0;
        // The IPI columns are zeroed first, so a rerun on an item whose model no longer has IPI
        // does not keep the previous values.
        livro.setVrIpiIndustria(0.0);
        livro.setVrIpiTributado(0.0);
        livro.setVrIpiOutros(0.0);
        if (modeloIpi != null) {
            // The IPI model's rate wins when it is positive; otherwise the product's rate is used.
            Double aliquota = nvl(modeloIpi.getAliquotaIpi()) > 0 ? modeloIpi.getAliquotaIpi() : (produto != null ? produto.getAliquotaIpi() : null);
            // Each of freight, insurance, expenses and discount enters the IPI base only when the
            // matching flag of the IPI model is set.
            double base = arredondar(produtoValor + (sim(modeloIpi.getIncluiFrete()) ? frete : 0.0) + (sim(modeloIpi.getIncluiSeguro()) ? seguro : 0.0)
                    + (sim(modeloIpi.getIncluiDespAcess()) ? despesa : 0.0) - (sim(modeloIpi.getIncluiDesconto()) ? desconto : 0.0));
            ipi = imposto(base, aliquota);
            livro.setAliquotaIpi(nvl(aliquota));
            // A positive IPI value puts the base in the taxed column; a zero value puts it in the
            // others column.
            if (ipi > 0) {
                livro.setVrIpiTributado(base);
                livro.setVrIpiIndustria(ipi);
            } else {
                livro.setVrIpiOutros(base);
            }
        }

        ModeloFiscalICMSST modeloIcms = modelo != null ? modelo.getModeloFiscalIcms() : null;
        // The ICMS columns are zeroed for the same reason as the IPI ones.
        livro.setVrIcms(0.0);
        livro.setVrBcCalculoIcms(0.0);
        livro.setVrIcmsTributado(0.0);
        livro.setVrIcmsIsento(0.0);
        livro.setVrIcmsOutros(0.0);
        if (modeloIcms != null) {
            // The IPI computed above enters the ICMS base only when the IPI model says so.
            boolean ipiNaBase = modeloIpi != null && sim(modeloIpi.getIpiCompoeBcIcms());
            double baseCheia = arredondar(valorItem + (ipiNaBase ? ipi : 0.0));
            String cst = modeloIcms.getIncidenciaIcms() != null ? modeloIcms.getIncidenciaIcms().getCodigo() : null;
            // For CST 30, 40 or 41, judged by the last two digits, the whole base goes to exempt
            // and no ICMS is computed.
            if (CalculoICMSEntUtilities.isIncidenciaIsenta(cst)) {
                livro.setAliquotaIcms(0.0);
                livro.setVrIcmsIsento(baseCheia);
            } else {
                // The reduction comes from the ICMS model when its reduction type is 2; otherwise
                // it comes from the product.
                Double reducao = modeloIcms.getTipoPercReducaoBaseCalcIcms() != null && modeloIcms.getTipoPercReducaoBaseCalcIcms() == 2
                        ? modeloIcms.getReducaoBaseCalcIcms() : (produto != null ? produto.getReducaoBaseCalcIcms() : null);
                Double aliquota = produto != null ? produto.getAliquotaIcms() : null;
                // Example: a full base of 100 with a 20% reduction gives a base of 80, and 20 is
                // recorded as not taxed and, when ICMS is due, as exempt.
                double base = arredondar(baseCheia * (100.0 - nvl(reducao)) / 100.0);
                double valor = imposto(base, aliquota);
                livro.setPercReducaoBCIcms(nvl(reducao));
                livro.setAliquotaIcms(nvl(aliquota));
                livro.setVrBcCalculoIcms(base);
                livro.setVrIcms(valor);
                livro.setVrNaoTribICMS(arredondar(baseCheia - base));
                if (valor > 0) {
                    livro.setVrIcmsTributado(base);
                    livro.setVrIcmsIsento(arredondar(baseCheia - base));
                } else {
                    // When no ICMS value results, for example when the product has no rate, the
                    // full base goes to the others column.
                    livro.setVrIcmsOutros(baseCheia);
                }
            }
        }

        livro.setVrPis(0.0);
        livro.setVrCofins(0.0);
        if (pisCofins != null) {
            // A null rate type is replaced by -1 before comparing. When the type is not
            // ALIQUOTA_INFORMADA, the product's PIS and COFINS rates are used.
            boolean informada = EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue() == (pisCofins.getTipoAliquotaPisCofins() != null
                    ? pisCofins.getTipoAliquotaPisCofins() : -1);
            Double aliqPis = informada ? pisCofins.getAliquotaPis() : (produto != null ? produto.getAliquotaPis() : null);
            Double aliqCofins = informada ? pisCofins.getAliquotaCofins() : (produto != null ? produto.getAliquotaCofins() : null);
            livro.setAliquotaPis(nvl(aliqPis));
            livro.setAliquotaCofins(nvl(aliqCofins));
            // PIS and COFINS both use the item value as base, without IPI.
            livro.setVrBCPis(valorItem);
            livro.setVrBCCofins(valorItem);
            livro.setVrPis(imposto(valorItem, aliqPis));
            livro.setVrCofins(imposto(valorItem, aliqCofins));
            item.setIncidenciaPisCofins(pisCofins.getIncidenciaPisCofins());
        }
        // The total adds IPI and any ICMS-ST the book entry already holds; ICMS-ST is not
        // calculated here.
        livro.setValorTotal(arredondar(valorItem + ipi + nvl(livro.getVrIcmsSt())));
    }

    /**
     * The model's CFOP; for a recipient of another state than the company's, the CFOP of the same
     * operation out of the state (first digit 6), when it is registered.
     */
    private static Cfop cfop(NotaFiscalPropria nf, Cfop cfop) {
        // Only a CFOP whose code starts with 5 can be swapped, e.g. 5102 leads to a lookup of
        // 6102. Any other CFOP, or a null one, is returned unchanged.
        if (cfop == null || cfop.getCodigo() == null || !cfop.getCodigo().startsWith("5")) {
            return cfop;
        }
        UnidadeFederativa ufDestino = uf(nf.getUnidadeFatCliente() != null ? nf.getUnidadeFatCliente().getPessoa() : null);
        UnidadeFederativa ufEmpresa = uf(nf.getEmpresa() != null ? nf.getEmpresa().getPessoa() : null);
        // If the state is unknown on either side, or the two states are equal, the model's CFOP is
        // kept.
        if (ufDestino == null || ufEmpresa == null || ufDestino.equals(ufEmpresa)) {
            return cfop;
        }
        // When no CFOP with the new code is registered, the model's CFOP is kept.
        Cfop fora = (Cfop) CoreBdUtil.getInstance().getSession().createQuery("from Cfop c where c.codigo = :codigo")
                .setParameter("codigo", "6" + cfop.getCodigo().substring(1)).setMaxResults(1).uniqueResult();
        return fora != null ? fora : cfop;
    }

    /**
     * Returns the state of the person's address city, or null when the person, address or city is
     * missing.
     */
    private static UnidadeFederativa uf(Pessoa pessoa) {
        return pessoa != null && pessoa.getEndereco() != null && pessoa.getEndereco().getCidade() != null
                ? pessoa.getEndereco().getCidade().getUf() : null;
    }
}
