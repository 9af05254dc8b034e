/*
 * Queries production packaging. One method recalls the last settings a user applied to an
 * EmbalagemProducao. Another lists sealed EmbalagemProducaoOS for a colour grade that are not yet
 * on an expedition. A third finds the latest stock-centre transfer that carried a given packaging.
 * Each uses the session from CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class EmbalagemProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EmbalagemProducao.class;
    }

    /**
     * Reads the "usuario" attribute from the request context and returns a Map with keys
     * centroCusto, embalagem and opcaoCaixa. The values come from that user's EmbalagemProducao
     * with the highest identificador. Returns null when the user has none.
     */
    public Object findDataOldEmbProd(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select e.centroCusto as centroCusto,e.embalagem as embalagem,e.opcaoCaixa as opcaoCaixa "
                + "from EmbalagemProducao e where e.identificador=(select max(e1.identificador) from EmbalagemProducao e1 "
                + "where e1.usuario=:usuario)");
        q.setEntity("usuario", r.getAttribute("usuario"));
        // Caps the result at one row, so uniqueResult cannot fail on several matches.
        q.setMaxResults(1);
        // Turns the aliased projection into a Map keyed by alias instead of an Object[] row.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.uniqueResult();
    }

    /**
     * Keeps OS packaging with lacraEmbalagem = 1 and inativaExpedicao other than 1. At least one
     * item must have the given gradeCor, and no embalagemExpedicao may be linked. Results are
     * sorted by dataFechamento. Fetch joins load embalagem and items eagerly, and distinct removes
     * the duplicate roots the item fetch join would produce.
     */
    public List pesquisaEmbalagemOSProducaoGrCor(GradeCor grCor) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct e from EmbalagemProducaoOS e "
                + "inner join fetch e.embalagem emb inner join fetch e.itemEmbalagemProducaoOS i "
                + "left join e.embalagemExpedicao ee "
                + "where e.lacraEmbalagem = :sim "
                + "and e.inativaExpedicao <> :sim "
                + "and i.gradeCor =:gradeCor "
                + "and ee is null order by e.dataFechamento");
        // One short value, 1, serves both conditions: equality for lacraEmbalagem and inequality
        // for inativaExpedicao.
        q.setShort("sim", (short) 1);
        q.setEntity("gradeCor", grCor);
        return q.list();
    }

    /**
     * Returns the TransferenciaCentroEstoque with the highest identificador among those whose
     * itemEmbalagemProdOS points to e, or null when none does.
     */
    public TransferenciaCentroEstoque findUltimaTransferenciaCentroEstoqueByEmbalagem(EmbalagemProducaoOS e) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select tr from TransferenciaCentroEstoque tr "
                + "inner join tr.itemEmbalagemProdOS item "
                + "inner join item.embalagemProducaoOS em "
                + "where em = :embalagem order by tr.identificador desc ");
        q.setEntity("embalagem", e);
        TransferenciaCentroEstoque transferencia = null;
        // Each q.list() call runs the query again. The first row is the newest transfer because of
        // the descending sort.
        if (q.list() != null && !q.list().isEmpty()) {
            transferencia = (TransferenciaCentroEstoque) q.list().get(0);
        }
        return transferencia;
    }

}
