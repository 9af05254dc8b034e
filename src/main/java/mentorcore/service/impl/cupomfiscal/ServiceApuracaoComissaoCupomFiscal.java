/*
 * Computes fiscal-coupon commissions per representative and builds the payable title for one of
 * them. The first method groups the non-cancelled items of non-cancelled coupons of a company and
 * period by representative. It then loads each representative and derives the value, the sale
 * count and the commission. The second method takes a representative and a commission value from
 * the request and returns a new title dated at the end of the period. The two methods share no
 * state, and each reads its inputs from request attributes.
 */
package mentorcore.service.impl.cupomfiscal;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Commissions on the fiscal coupons: per representative, the value of the items not cancelled of
 * the coupons (not cancelled) of the period, the number of sales and the commission at the
 * representative's percentage; and the payable title of a representative's commission.
 */
public class ServiceApuracaoComissaoCupomFiscal extends CoreService {

    /**
     * Value written to pagRec on the generated title, marking it as a payable, while the cash
     * control service in this package uses 1 for receivables.
     */
    private static final short PAGAR = 0;

    public List<ItemApuracaoComissaoCupomFiscal> calcularApuracoesComissaoCupomFiscal(CoreRequestContext request) {
        // Items count only when neither they nor their coupon have cancelado 1, and a null flag
        // counts as 0, so it is included. Each row holds the representative id, the summed item
        // value and the number of distinct coupons. Items without a representative are dropped.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select i.representante.identificador, sum(i.valorTotal),"
                + " count(distinct c.identificador) from ItemCupomFiscal i inner join i.cupomFiscal c where c.empresa = :empresa"
                + " and c.dataEmissao between :inicio and :fim and coalesce(c.cancelado, 0) <> 1 and coalesce(i.cancelado, 0) <> 1"
                + " and i.representante is not null group by i.representante.identificador");
        q.setParameter("empresa", request.getAttribute("empresa"));
        q.setParameter("inicio", request.getAttribute("dataInicial"));
        q.setParameter("fim", request.getAttribute("dataFinal"));
        List<ItemApuracaoComissaoCupomFiscal> ret = new ArrayList<>();
        // Each row costs one extra session load for its representative, and the rows come back in
        // no set order because the query has no order by.
        for (Object[] r : (List<Object[]>) q.list()) {
            Representante representante = CoreBdUtil.getInstance().getSession().get(Representante.class, (Long) r[0]);
            // A null sum becomes 0.0. A null commission percentage on the next line also becomes
            // 0.0, and the commission is then zero.
            double valor = r[1] == null ? 0.0 : ((Number) r[1]).doubleValue();
            double perc = representante.getPercentualComissao() == null ? 0.0 : representante.getPercentualComissao();
            ItemApuracaoComissaoCupomFiscal item = new ItemApuracaoComissaoCupomFiscal();
            item.setRepresentante(representante);
            item.setValorCupomFiscal(valor);
            // Only coupon values are computed here, and the NFC-e value is always 0.0.
            item.setValorNFCe(0.0);
            // The count is of distinct coupons, so a coupon with several items of the same
            // representative counts as one sale.
            item.setTotalVendasPeriodo(((Number) r[2]).intValue());
            item.setPercComissao(perc);
            // The percentage is on a 0 to 100 scale and the result is rounded to cents: value
            // 1234.56 at 5 gives 6172.8, which rounds to 6173 and divides by 100 to 61.73.
            item.setValorComissao(Math.round(valor * perc) / 100.0);
            ret.add(item);
        }
        return ret;
    }

    /**
     * The title (unsaved) payable to the representative's person of the commission value, due at
     * the end of the period.
     */
    public Titulo gerarTituloRepresentanteApuracaoCupomFiscal(CoreRequestContext request) throws ExceptionService {
        Representante representante = request.getAttribute("representante");
        Double valor = request.getAttribute("valorTitulo");
        Date dataInicial = request.getAttribute("dataInicial");
        Date dataFinal = request.getAttribute("dataFinal");
        // Rejects a missing representative, a missing value, or a value of zero or below, and the
        // dates are not checked here.
        if (representante == null || valor == null || valor <= 0) {
            throw new ExceptionService("Informe o representante e o valor da comissão.");
        }
        Titulo t = new Titulo();
        t.setDataCadastro(new Date());
        // Every date except the creation date is the period's final date, so the title falls due
        // at the end of the period. It has a single installment, is not a provision, and carries
        // its full value as open balance.
        t.setDataEmissao(dataFinal);
        t.setDataEntradaSaida(dataFinal);
        t.setDataCompetencia(dataFinal);
        t.setDataVencimento(dataFinal);
        t.setDataVencimentoBase(dataFinal);
        t.setPagRec(PAGAR);
        t.setPessoa(representante.getPessoa());
        t.setRepresentante(representante);
        t.setPlanoConta(representante.getPlanoConta());
        // Document type and billing portfolio come straight from the request, and they stay null
        // when the request lacks them.
        t.setTipoDoc((TipoDoc) request.getAttribute("tipoDocFinanceiro"));
        t.setCarteiraCobranca((CarteiraCobranca) request.getAttribute("carteiraCobranca"));
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setNumeroParcelas((short) 1);
        t.setProvisao((short) 0);
        // The note names the period with both dates in dd/MM/yyyy form.
        t.setObservacao("Comissão de cupons fiscais de " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(dataInicial)
                + " a " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(dataFinal));
        return t;
    }
}
