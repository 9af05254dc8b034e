/*
 * Computes the totals of a third party invoice and turns the fiscal values of its items into
 * fiscal book lines. calcularTotalizadores adds each item's values and the taxes charged on top of
 * the product (impostosForaProduto), rounding only the final sums. getLivrosFiscaisResumo groups
 * the items by the key of chave and takes each line from novoLivro, reusing the invoice's existing
 * lines in order. It fills the line's header from the group's first item and adds every item of
 * the group with somar, which rounds each partial sum to cents. The state and city of the service
 * are looked up once per call through the Hibernate session of CoreBdUtil.
 */
package mentorcore.utilities.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceirosFreteCtrc;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Totals and fiscal book lines of a third party invoice, built from the fiscal values of its
 * items.
 */
public class UtilityNotaFiscalTerceiros {

    /**
     * Situations of the document (SPED codes) whose book lines are kept as cancelled: cancelled,
     * cancelled out of time, denied and unused numbers.
     */
    private static final List<String> SITUACOES_CANCELADAS = Arrays.asList("02", "03", "04", "05");

    /**
     * Invoice total = products + freight + insurance + other expenses - discount + IPI + ICMS ST
     * of the items; the freight of the transport documents linked to the invoice is kept apart.
     */
    public void calcularTotalizadores(ValoresNfTerceiros valores, List<ItemNotaTerceiros> itens, List<NotaFiscalTerceirosFreteCtrc> fretes) {
        double total = 0.0;
        for (ItemNotaTerceiros i : itens) {
            // Null values count as 0. Example: product 100, freight 10, discount 5 and IPI 8 give
            // 113.
            total += nvl(i.getVrProduto()) + nvl(i.getValorFrete()) + nvl(i.getVrSeguro()) + nvl(i.getValorDespAcessoria())
                    - nvl(i.getValorDesconto()) + impostosForaProduto(i.getItemNotaLivroFiscal());
        }
        valores.setValorTotal(arredondar(total));
        double frete = 0.0;
        // A null list of transport documents is read as an empty one, so the freight is 0.
        for (NotaFiscalTerceirosFreteCtrc f : fretes != null ? fretes : new ArrayList<NotaFiscalTerceirosFreteCtrc>()) {
            frete += nvl(f.getValorFreteCtrc());
        }
        valores.setValorFreteCtrc(arredondar(frete));
    }

    /**
     * One book line per CFOP and ICMS rate of the items, with their fiscal values summed; the
     * lines already on the invoice are reused in order so that they keep their identifiers.
     */
    public List<LivroFiscal> getLivrosFiscaisResumo(List<ItemNotaTerceiros> itens, List<LivroFiscal> livros, ModeloDocFiscal modelo,
            SituacaoDocumento situacao, String ufPrestacao, String cidadePrestacao) {
        Map<String, LivroFiscal> grupos = new LinkedHashMap<>();
        // The copy lets novoLivro remove the reused lines without changing the caller's list.
        List<LivroFiscal> existentes = new ArrayList<>(livros);
        UnidadeFederativa uf = findUf(ufPrestacao);
        // The city is looked up only inside the state found, so an unknown state also leaves the
        // city null.
        Cidade cidade = findCidade(cidadePrestacao, uf);
        for (ItemNotaTerceiros i : itens) {
            ItemNotaLivroFiscal il = i.getItemNotaLivroFiscal();
            // Items without fiscal data or without a CFOP are left out of every line.
            if (il == null || il.getCfop() == null) {
                continue;
            }
            // Items with the same CFOP identifier and the same ICMS rate share one line; a null
            // rate joins the items at rate 0.0.
            LivroFiscal l = grupos.get(chave(il));
            if (l == null) {
                // Only the first item of a group sets the company, date, incidences, place and
                // cancel flag of the line.
                l = novoLivro(existentes);
                NotaFiscalTerceiros nota = i.getNotaFiscalTerceiros();
                if (nota != null) {
                    l.setEmpresa(nota.getEmpresa());
                    l.setDataLivro(nota.getDataEntrada());
                }
                l.setEntradaSaidaNaturezaOp((short) 0);
                l.setIncidenciaIcms(i.getIncidenciaIcms());
                l.setIncidenciaIpi(i.getIncidenciaIpi());
                l.setIncidenciaPis(i.getIncidenciaPisCofins());
                l.setIncidenciaCofins(i.getIncidenciaPisCofins());
                l.setUf(uf);
                l.setCidade(cidade);
                // Every line of the call gets the same cancel flag, taken from the single
                // situation passed in.
                l.setCancelado(isCancelado(situacao) ? (short) 1 : (short) 0);
                grupos.put(chave(il), l);
            }
            somar(l, il);
        }
        // Lines come back in the order their group first appeared. Existing lines left in
        // existentes after the grouping are not part of the result.
        return new ArrayList<>(grupos.values());
    }

    /**
     * The key is the CFOP identifier, a slash, and the ICMS rate as a double, with a null rate
     * written as 0.0.
     */
    public static String chave(ItemNotaLivroFiscal il) {
        return il.getCfop().getIdentificador() + "/" + nvl(il.getAliquotaIcms());
    }

    /**
     * The first of the existing lines not yet used, with its values zeroed (its adjustments
     * kept), or a new line.
     */
    public static LivroFiscal novoLivro(List<LivroFiscal> existentes) {
        // Lines are taken from the front of the list, so the first group reuses the first existing
        // line and the second group the second.
        LivroFiscal l = existentes.isEmpty() ? new LivroFiscal() : existentes.remove(0);
        Long id = l.getIdentificador();
        // Copying only the identifier and the observation into a fresh object makes the old values
        // start from zero again instead of being added onto.
        LivroFiscal novo = new LivroFiscal();
        novo.setIdentificador(id);
        novo.setObsLivroFiscal(l.getObsLivroFiscal());
        return novo;
    }

    /**
     * A null situation, or a code not in the list, leaves the lines not cancelled.
     */
    public static boolean isCancelado(SituacaoDocumento situacao) {
        return situacao != null && SITUACOES_CANCELADAS.contains(situacao.getCodigo());
    }

    /**
     * Adds the fiscal values of one item to the book line; the rates are those of the group.
     */
    public static void somar(LivroFiscal l, ItemNotaLivroFiscal il) {
        // Each call overwrites the rates. Within a group the ICMS rate is the same for every item,
        // while the PIS and COFINS rates end up as those of the group's last item.
        l.setCfop(il.getCfop());
        l.setAliquotaIcms(il.getAliquotaIcms());
        l.setAliquotaPis(il.getAliquotaPis());
        l.setAliquotaCofins(il.getAliquotaCofins());
        l.setAliquotaPisQtde(il.getAliquotaPisQtde());
        l.setAliquotaCofinsQtde(il.getAliquotaCofinsQtde());
        // soma reads a null on either side as 0 and rounds each partial sum to two decimals.
        l.setValorTotal(soma(l.getValorTotal(), il.getValorTotal()));
        l.setValorIcms(soma(l.getValorIcms(), il.getVrIcms()));
        l.setValorIcmsTributado(soma(l.getValorIcmsTributado(), il.getVrIcmsTributado()));
        l.setValorIcmsIsento(soma(l.getValorIcmsIsento(), il.getVrIcmsIsento()));
        l.setValorIcmsOutros(soma(l.getValorIcmsOutros(), il.getVrIcmsOutros()));
        l.setValorIcmsSemAprov(soma(l.getValorIcmsSemAprov(), il.getVrIcmsSemAprov()));
        l.setValorIcmsSt(soma(l.getValorIcmsSt(), il.getVrIcmsSt()));
        l.setValorBCIcmsSt(soma(l.getValorBCIcmsSt(), il.getVrBcCalculoIcmsSt()));
        l.setValorDifAliquota(soma(l.getValorDifAliquota(), il.getVrDifAliquota()));
        l.setVrNaoTribIcms(soma(l.getVrNaoTribIcms(), il.getVrNaoTribICMS()));
        l.setValorIpiIndustria(soma(l.getValorIpiIndustria(), il.getVrIpiIndustria()));
        l.setValorIpiComercio(soma(l.getValorIpiComercio(), il.getVrIpiComercio()));
        l.setValorIpiIsento(soma(l.getValorIpiIsento(), il.getVrIpiIsento()));
        l.setValorIpiOutros(soma(l.getValorIpiOutros(), il.getVrIpiOutros()));
        l.setValorIpiTributado(soma(l.getValorIpiTributado(), il.getVrIpiTributado()));
        l.setValorIpiObservacao(soma(l.getValorIpiObservacao(), il.getVrIpiObservacao()));
        l.setValorPis(soma(l.getValorPis(), il.getVrPis()));
        l.setValorCofins(soma(l.getValorCofins(), il.getVrCofins()));
        l.setVrBCPis(soma(l.getVrBCPis(), il.getVrBCPis()));
        l.setVrBCCofins(soma(l.getVrBCCofins(), il.getVrBCCofins()));
        l.setValorIss(soma(l.getValorIss(), il.getVrIss()));
        l.setValorInss(soma(l.getValorInss(), il.getVrInss()));
        l.setValorIrrf(soma(l.getValorIrrf(), il.getVrIrrf()));
        l.setValorFunrural(soma(l.getValorFunrural(), il.getVrFunrural()));
        l.setValorLei10833(soma(l.getValorLei10833(), il.getVrLei10833()));
        l.setValorOutros(soma(l.getValorOutros(), il.getVrOutros()));
    }

    /**
     * IPI and ICMS ST are charged on top of the product value.
     */
    public static double impostosForaProduto(ItemNotaLivroFiscal il) {
        // An item without fiscal data adds no tax.
        if (il == null) {
            return 0.0;
        }
        return nvl(il.getVrIpiIndustria()) + nvl(il.getVrIpiComercio()) + nvl(il.getVrIcmsSt());
    }

    private UnidadeFederativa findUf(String sigla) {
        // A null or empty abbreviation returns null without running a query.
        if (sigla == null || sigla.isEmpty()) {
            return null;
        }
        // setMaxResults(1) keeps uniqueResult from failing when more than one state has the same
        // abbreviation.
        return (UnidadeFederativa) CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFederativa u where u.sigla = :sigla")
                .setParameter("sigla", sigla).setMaxResults(1).uniqueResult();
    }

    private Cidade findCidade(String descricao, UnidadeFederativa uf) {
        // The description is compared without regard to case, and only among the cities of the
        // given state.
        if (descricao == null || descricao.isEmpty() || uf == null) {
            return null;
        }
        return (Cidade) CoreBdUtil.getInstance().getSession()
                .createQuery("from Cidade c where upper(c.descricao) = upper(:descricao) and c.uf = :uf")
                .setParameter("descricao", descricao).setParameter("uf", uf).setMaxResults(1).uniqueResult();
    }

    private static Double soma(Double a, Double b) {
        return arredondar(nvl(a) + nvl(b));
    }

    public static double nvl(Double d) {
        return d != null ? d : 0.0;
    }

    /**
     * Rounds to two decimals with Math.round. Example: 10.126 becomes 1012.6, which rounds to 1013
     * and gives 10.13.
     */
    public static double arredondar(double d) {
        return Math.round(d * 100.0) / 100.0;
    }
}
