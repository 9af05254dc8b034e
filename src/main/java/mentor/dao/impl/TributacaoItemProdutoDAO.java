/*
 * Queries TributacaoItemProduto, which links a product to its tax item, through HQL on the
 * CoreBdUtil session. One lookup takes a Produto entity. Two others read a Long product id from a
 * CoreRequestContext attribute. Two queries return alias-keyed maps: one lists active products
 * with their tax columns, and one turns a product's tax-type sigla and ICMS rate into a short
 * code.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class TributacaoItemProdutoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TributacaoItemProduto.class;
    }

    /**
     * Compares by entity, so the Produto must be a mapped instance. With several links the first
     * row is returned; with none, null.
     */
    public TributacaoItemProduto findTributacaoPorProduto (Produto p) {
        Session se = CoreBdUtil.getInstance().getSession();
        String hql = "";
        hql = "from TributacaoItemProduto f where f.produto = :produto";
        Query q = se.createQuery(hql);
        q.setEntity("produto", p);
        List t = q.list();
        if (t!=null && !t.isEmpty()){
            return (TributacaoItemProduto) t.get(0);
        } else {
            return null;
        }
    }

    /**
     * Selects only products with entradaSaida = 1 and ativo = 1. distinct drops rows whose
     * selected columns are all equal, so one product can still appear twice if its tax links
     * differ in TRIB.
     */
    public List preencheProduto (CoreRequestContext request) {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = new StringBuilder()
                .append("select distinct t.produto.identificador as ID_PRODUTO, ")
                .append("       t.produto.codigoAuxiliar as COD, ")
                .append("       t.produto.nome as ESP, ")
                .append("       t.produto.unidadeMedida.sigla as UNID, ")
                .append("       t.produto.ativo as SIT, ")
                .append("       t.produto.especie.identificador as GRUPO, ")
                .append("       t.tributacaoItem.incidenciaIcms.codigo as TRIB, ")
                .append("       t.produto.ncm.codigo as CLASFISCAL, ")
                .append("       t.produto.pesoUnitario as PESO ")
                .append("from TributacaoItemProduto t ")
                .append("where t.produto.entradaSaida = 1 ")
                .append("and t.produto.ativo = 1")
                .toString();
        Query q = session.createQuery(hql);
        // Each row becomes a map keyed by the aliases, such as ID_PRODUTO or CLASFISCAL, instead
        // of an Object array.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Reads the Long attribute idProduto and uses only the first matching row. With no row, get(0)
     * throws IndexOutOfBoundsException.
     */
    public String preencheCodigoAliquotaTributaria (CoreRequestContext request) {
        Session session = CoreBdUtil.getInstance().getSession();
        Long idProduto = (Long) request.getAttribute("idProduto");

        String hql = new StringBuilder()
                .append("select t.tributacaoItem.tipoTributacaoItemCpFiscal.sigla as SIGLA, ")
                .append("       t.produto.aliquotaIcms as ALIQ_ICMS ")
                .append("from TributacaoItemProduto t ")
                .append("where t.produto.identificador = :idProduto")
                .toString();
        Query q = session.createQuery(hql);
        q.setParameter("idProduto", idProduto);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        HashMap h = (HashMap) q.list().get(0);
        String sigla = (String) h.get("SIGLA");
        Double aliqIcms = (Double) h.get("ALIQ_ICMS");

        // Only the sigla TT, compared ignoring case, is mapped, and only for exact rates of 7, 12,
        // 18 and 25. TT with 18.0 gives 03. TT with 17.0 falls through and returns TT, and any
        // other sigla is returned unchanged.
        if (sigla.equalsIgnoreCase("TT")) {
            if (aliqIcms.equals(7d)) {
                return "01";
            } else if (aliqIcms.equals(12d)) {
                return "02";
            } else if (aliqIcms.equals(18d)) {
                return "03";
            } else if (aliqIcms.equals(25d)) {
                return "04";
            }
        }
        return sigla;
    }

    /**
     * Reads the Long attribute identificador. uniqueResult gives null when there is no row and
     * throws when the product has more than one TributacaoItemProduto.
     */
    public TributacaoItemProduto buscarTributacaoItemProduto(CoreRequestContext request) {
        Session sessao = CoreBdUtil.getInstance().getSession();
        Long identificador = (Long) request.getAttribute("identificador");
        Query q = sessao.createQuery("from TributacaoItemProduto t where t.produto.identificador = :identificador");
        q.setParameter("identificador", identificador);
        return (TributacaoItemProduto) q.uniqueResult();
    }
}
