/*
 * Resolves accounting parametrization for products in requisitions. One lookup returns the single
 * entry for a company group, product and requisition nature. Another returns the requisition
 * natures available to a product for a group. When the product has no natures of its own, that
 * lookup tries the product's sub-species parametrization.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ParametrizacaoCtbProdutoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ParametrizacaoCtbProduto.class;
    }

    /**
     * Returns null when nothing matches. setMaxResults(1) makes uniqueResult return the first row
     * instead of failing when several rows match.
     */
    public ParametrizacaoCtbProduto findParametrizacaoCtbProduto(GrupoEmpresa grupoEmpresa, Produto produto, NaturezaRequisicao naturezaRequisicao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct p from ParametrizacaoCtbProduto p where p.parametrizacaoCtbRequisicao.grupoEmpresa=:grupo and p.parametrizacaoCtbRequisicao.naturezaRequisicao = :nat and p.produto=:produto");
        q.setEntity("grupo", grupoEmpresa);
        q.setEntity("nat", naturezaRequisicao);
        q.setEntity("produto", produto);
        q.setMaxResults(1);
        return (ParametrizacaoCtbProduto) q.uniqueResult();
    }

    /**
     * produto must not be null, since its sub-species is read whenever the product-level list is
     * empty.
     */
    public List findNaturezaRequisicaoProduto(GrupoEmpresa grupoEmpresa, Produto produto) {
        List natRequisicao = getNaturezasProduto(grupoEmpresa, produto);
        // falls back to the product's sub-species parametrization
        if ((natRequisicao == null) || (natRequisicao.isEmpty())) {
            natRequisicao = getNaturezasSubespecie(grupoEmpresa, produto.getSubEspecie());
        }
        return natRequisicao;
    }

    /**
     * Lists the distinct natures configured for this exact product within the group.
     */
    private List getNaturezasProduto(GrupoEmpresa grupoEmpresa, Produto produto) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct p.parametrizacaoCtbRequisicao.naturezaRequisicao from ParametrizacaoCtbProduto p where p.parametrizacaoCtbRequisicao.grupoEmpresa=:grupo and p.produto=:produto");
        q.setEntity("grupo", grupoEmpresa);
        q.setEntity("produto", produto);
        return q.list();
    }

    /**
     * Lists the distinct natures configured for the sub-species within the group; a null
     * sub-species is bound as given.
     */
    private List getNaturezasSubespecie(GrupoEmpresa grupoEmpresa, SubEspecie subEspecie) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct p.parametrizacaoCtbRequisicao.naturezaRequisicao from ParametrizacaoCtbSubEspecie p where p.parametrizacaoCtbRequisicao.grupoEmpresa=:grupo and p.subEspecie=:subEspecie");
        q.setEntity("grupo", grupoEmpresa);
        q.setEntity("subEspecie", subEspecie);
        return q.list();
    }
}
