/*
 * Runs HQL over production routings and their phases in the session from CoreBdUtil. One query
 * decides whether a phase is the first of its routing. The other lists the active routings for a
 * product grid color, optionally limited to one company, with the principal and newest routings
 * first.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.RoteiroProducao;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class RoteiroProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RoteiroProducao.class;
    }

    /**
     * The subquery finds the lowest numeroOrdem among the phases of the same routing, and the
     * count is 1 only if the given phase has that order. With phases ordered 2, 5 and 7, only the
     * phase with 2 returns true, and two phases that share the lowest order both return true.
     */
    public boolean isFirstFaseProdutiva(FaseProdutiva faseProdutiva) {
        Session s = CoreBdUtil.getInstance().getSession();
        Long count = (Long) s.createQuery("select count(f) from FaseProdutiva f where f.numeroOrdem=(select min(f1.numeroOrdem)from FaseProdutiva f1 where f1.roteiroProducao=f.roteiroProducao) and f=:fase").setEntity("fase", faseProdutiva).uniqueResult();
        return (count != null && count > 0);
    }

    /**
     * gc must have a produtoGrade with a produto, because both are read before any query runs.
     * distinct removes the duplicate routings that the joins produce.
     */
    public List findRoteirosProdAtivos(GradeCor gc, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "";
        Query q;
        // When the product has a group, the left joins let a routing match either through a linked
        // grade color or through the path r.grupoProdutos.grupoProdutos equal to that group.
        // Without a group, the inner join keeps only routings linked to the grade color.
        if (gc.getProdutoGrade().getProduto().getGrupoProdutos() != null) {
            hql = "select distinct r  from RoteiroProducao r "
                    + " LEFT join r.roteiroProducaoGrCor rr left join r.grupoProdutos g left join g.grupoProdutos gp where (rr.gradeCor=:grade or gp = :grupo) "
                    + " and r.ativo = :ativo ";
            if (empresa != null) {
                hql += " and r.empresa = :empresa";
            }
            // principal desc puts the principal routings first, and identificador desc then puts
            // the highest ids first.
            hql += " order by r.principal desc, r.identificador desc";
            q = s.createQuery(hql);
            q.setEntity("grupo", gc.getProdutoGrade().getProduto().getGrupoProdutos());
            q.setShort("ativo", ((short) 1));
            if (empresa != null) {
                q.setEntity("empresa", empresa);
            }
        } else {
            hql = "select distinct r  from RoteiroProducao r "
                    + " inner join r.roteiroProducaoGrCor rr where rr.gradeCor=:grade and r.ativo = :ativo";
            if (empresa != null) {
                hql += " and r.empresa = :empresa";
            }
            hql += " order by r.principal desc, r.identificador desc";
            q = s.createQuery(hql);
        }

        // The grade, active flag and optional company are bound after either branch, because both
        // query texts use these parameters.
        q.setEntity("grade", gc);
        q.setShort("ativo", ((short) 1));
        if (empresa != null) {
            q.setEntity("empresa", empresa);
        }
        return q.list();
    }
}
