/*
 * Builds the data rows of the fiscal book for one fiscal printer and period. A single query sums
 * the coupon items by tax rule and by ICMS, PIS and COFINS rates. Each row becomes a map holding
 * the rule, its CFOP and incidences, and the rates and sums, with nulls turned into 0.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.TributacaoItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Items of fiscal coupons.
 */
public class ItemCupomFiscalService extends CoreService {

    /**
     * Equals the name of the method it stands for.
     */
    public static final String FIND_DADOS_LIVRO_FISCAL = "findDadosLivroFiscal";

    /**
     * Totals of the items not cancelled of the coupons not cancelled of the printer (impressora)
     * issued between dataInicial and dataFinal, one row per tax rule of the product in the
     * coupon's company (TRIB_ITEM, CFOP and incidences) and rates; each row a map of the keys the
     * fiscal book is built from.
     */
    public List<HashMap> findDadosLivroFiscal(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        ImpressoraFiscal impressora = (ImpressoraFiscal) request.getAttribute("impressora");
        Session s = CoreBdUtil.getInstance().getSession();
        // The join pairs each item with every TributacaoItemProduto row for its product in the
        // coupon's company. An item therefore adds to the sums once per matching row. A null
        // cancelled flag counts as not cancelled.
        List<Object[]> linhas = s.createQuery("select t.identificador, i.aliquotaICMS, i.aliqPis, i.aliqCofins,"
                + " sum(i.vrICMS), sum(i.valorTotal), sum(i.vrPis), sum(i.vrCofins), sum(i.bcPis), sum(i.bcCofins)"
                + " from ItemCupomFiscal i inner join i.cupomFiscal c, TributacaoItemProduto tp inner join tp.tributacaoItem t"
                + " where tp.produto = i.produto and tp.empresa = c.empresa"
                + " and c.dataEmissao between :dataInicial and :dataFinal and c.impressoraFiscal = :impressora"
                + " and (c.cancelado is null or c.cancelado = 0) and (i.cancelado is null or i.cancelado = 0)"
                + " group by t.identificador, i.aliquotaICMS, i.aliqPis, i.aliqCofins")
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .setParameter("impressora", impressora)
                .list();
        List<HashMap> ret = new ArrayList<>();
        for (Object[] l : linhas) {
            // Loads the tax rule grouped on in l[0] so its CFOP and incidences can be read.
            TributacaoItem t = s.get(TributacaoItem.class, (Long) l[0]);
            HashMap h = new HashMap();
            h.put("TRIB_ITEM", t);
            h.put("CFOP", t.getCfop());
            h.put("INCIDENCIA_ICMS", t.getIncidenciaIcms());
            h.put("INCIDENCIA_IPI", t.getIncidenciaIpi());
            h.put("INCIDENCIA_PIS_COFINS", t.getIncidenciaPisCofins());
            h.put("ALIQUOTA_ICMS", valor(l[1]));
            h.put("ALIQUOTA_PIS", valor(l[2]));
            h.put("ALIQUOTA_COFINS", valor(l[3]));
            h.put("VALOR_ICMS", valor(l[4]));
            h.put("VALOR_TOTAL", valor(l[5]));
            h.put("VALOR_PIS", valor(l[6]));
            h.put("VALOR_COFINS", valor(l[7]));
            h.put("BC_PIS", valor(l[8]));
            h.put("BC_COFINS", valor(l[9]));
            ret.add(h);
        }
        return ret;
    }

    private static Double valor(Object v) {
        // A null rate or sum becomes 0.0, and any numeric type the query returns is turned into a
        // Double.
        return v != null ? ((Number) v).doubleValue() : 0.0;
    }
}
