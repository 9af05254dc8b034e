/*
 * Reads depreciation data for fixed assets: two methods total the depreciation recorded for one
 * BemTipoDepreciacao, and a third finds a TipoMovimentacaoCiapBem by its codigo. All three use the
 * session from CoreBdUtil and return a single value via uniqueResult.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.TipoMovimentacaoCiapBem;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DepreciacaoBemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DepreciacaoBem.class;
    }

    /**
     * Adds valorDepreciacao and valorDeprecAcelerada for every DepreciacaoBem of b. For example,
     * rows (100, 20) and (50, 0) give 170. Coalesce yields 0 instead of null when no row matches.
     */
    public Double getSomaValorDeprNormal(BemTipoDepreciacao b) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select coalesce(sum(d.valorDepreciacao+d.valorDeprecAcelerada),0) from DepreciacaoBem d where d.bemTipoDepreciacao=:bemTp");
        q.setEntity("bemTp", b);
        return (Double) q.uniqueResult();
    }

    /**
     * Runs the same HQL as getSomaValorDeprNormal, so both methods return the same total of
     * ordinary plus accelerated depreciation.
     */
    public Double getSomaValorDepr(BemTipoDepreciacao b) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select coalesce(sum(d.valorDepreciacao+d.valorDeprecAcelerada),0) from DepreciacaoBem d where d.bemTipoDepreciacao=:bemTp");
        q.setEntity("bemTp", b);
        return (Double) q.uniqueResult();
    }

    /**
     * Matches t.codigo exactly. uniqueResult returns null when no type has that code and throws if
     * more than one does.
     */
    public TipoMovimentacaoCiapBem getTipoMovimentacaoPorSigla(String string) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select t from TipoMovimentacaoCiapBem t where t.codigo=:codigo");
        q.setString("codigo", string);
        return (TipoMovimentacaoCiapBem) q.uniqueResult();

    }

}
