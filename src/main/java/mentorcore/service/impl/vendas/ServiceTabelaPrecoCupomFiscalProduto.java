package mentorcore.service.impl.vendas;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscal;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Products of the fiscal coupon price tables: the price in force of a product (that of the most
 * recent table registered up to the date where the product is active), its entry in the
 * company's tables, and whether a table of the company already holds it.
 */
public class ServiceTabelaPrecoCupomFiscalProduto extends CoreService {

    public Double findPrecoProdutoTabelaPrecoCupomFiscal(CoreRequestContext request) {
        return precoVigente(request.getAttribute("produto"), null, request.getAttribute("data"));
    }

    public TabelaPrecoCupomFiscalProduto findPrecoProdutoTabelaPrecoCupomFiscalKit(CoreRequestContext request) {
        return vigente(request.getAttribute("produto"), request.getAttribute("empresa"), new Date());
    }

    /**
     * True when another table of the company ("tabelaPrecoCupomFiscal" excepted) or that table,
     * as stored, holds the product.
     */
    public Boolean produtoIsOnTabelaPrecoCupomFiscal(CoreRequestContext request) {
        TabelaPrecoCupomFiscal tabela = request.getAttribute("tabelaPrecoCupomFiscal");
        if (tabela == null || tabela.getIdentificador() == null) {
            return false;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(p) from TabelaPrecoCupomFiscalProduto p"
                + " where p.tabPrecoCupomFiscal = :tabela and p.produto = :produto and p.tabPrecoCupomFiscal.empresa = :empresa");
        q.setParameter("tabela", tabela);
        q.setParameter("produto", request.getAttribute("produto"));
        q.setParameter("empresa", request.getAttribute("empresa"));
        return ((Number) q.uniqueResult()).longValue() > 0;
    }

    static Double precoVigente(Produto produto, Empresa empresa, Date data) {
        TabelaPrecoCupomFiscalProduto p = vigente(produto, empresa, data);
        return p == null ? null : p.getValorVenda();
    }

    private static TabelaPrecoCupomFiscalProduto vigente(Produto produto, Empresa empresa, Date data) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select p from TabelaPrecoCupomFiscalProduto p"
                + " inner join p.tabPrecoCupomFiscal t where p.produto = :produto and (p.ativo is null or p.ativo = 1)"
                + " and (t.dataCadastro is null or t.dataCadastro <= :data)"
                + (empresa == null ? "" : " and t.empresa = :empresa") + " order by t.dataCadastro desc, t.identificador desc");
        q.setParameter("produto", produto);
        q.setParameter("data", data == null ? new Date() : data);
        if (empresa != null) {
            q.setParameter("empresa", empresa);
        }
        q.setMaxResults(1);
        return (TabelaPrecoCupomFiscalProduto) q.uniqueResult();
    }
}
