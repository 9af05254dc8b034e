/*
 * Builds lists of GradeItemComunicadoProducao, each wrapping one GradeCor of a product. When
 * GradeCorUtilities finds a principal GradeCor for the product, that single grade takes over;
 * otherwise every active GradeCor of the product is wrapped, ordered by indice. The Exc variant
 * also reads the grades already listed from the request and merges them with those not yet listed.
 * Both public methods take the produto as a request attribute.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class GradeItemComunicadoProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemComunicadoProducao.class;
    }

    public List findGradeItemComunicadoProducaoByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");
        
        // A principal grade short-circuits the query, so the result is one item even when the
        // product has other active grades.
        List l = getGradePrincipal(p);
        if (l != null)
            return l;

        Session s = CoreBdUtil.getInstance().getSession();
        // The constructor expression builds one GradeItemComunicadoProducao per active GradeCor
        // directly in HQL, in indice order; a product with no active grades gives an empty list.
        Query q = s.createQuery("select new GradeItemComunicadoProducao(g) from GradeCor g where g.produtoGrade.produto=:prod and g.ativo = :ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);

        return q.list();
    }

    @SuppressWarnings("unchecked")
    public List findGradeItemComunicadoProducaoByProdutoExc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        // With no product there is nothing to look up; a missing grades attribute is treated as no
        // grades listed.
        if (produto == null)
            return new ArrayList();
        if (grades == null)
            grades = new ArrayList();
        // If any listed grade has gradePrincipal = 1, only that grade is returned and the rest of
        // the list is dropped.
        for (Object o : grades) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
            if (g.getGradeCor().getGradePrincipal() != null && g.getGradeCor().getGradePrincipal().shortValue() == (short) 1) {
                List l = new ArrayList();
                l.add(g);
                return l;
            }
        }
        // When the database has a principal grade, it is appended unless a grade with an equal
        // GradeCor is already listed, and the list taken from the request is changed in place and
        // returned.
        List l = getGradePrincipal(produto);
        if (l != null && !l.isEmpty()) {
            for (Object o : l) {
                GradeItemComunicadoProducao gi = (GradeItemComunicadoProducao) o;
                boolean achou = false;
                for (Object oc : grades) {
                    GradeItemComunicadoProducao aux = (GradeItemComunicadoProducao) oc;
                    if (aux.getGradeCor().equals(gi.getGradeCor())) {
                        achou = true;
                        break;
                    }
                }
                if (!achou)
                    grades.add(o);
            }
            return grades;
        }

        // Otherwise the query fetches every active grade of the product not already listed, adding
        // one condition per listed grade; e.g. two listed grades add g <> :gradeCor0 and g <>
        // :gradeCor1.
        String query = "select new GradeItemComunicadoProducao(g) from GradeCor g where g.produtoGrade.produto=:produto  and g.ativo = :ativo";
        HashMap map = new HashMap();
        map.put("produto", produto);
        map.put("ativo", (short) 1);

        for (int i = 0; i < grades.size(); i++) {
            query += " and ";
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) grades.get(i);
            query += " g <> :gradeCor" + i;
            map.put("gradeCor" + i, g.getGradeCor());
        }
        query += " order by g.indice";
        List aux = (List) executeHQL(map, query);
        // The listed grades go after the newly found ones, so the result holds the new grades by
        // indice followed by the caller's grades in their original order.
        aux.addAll(grades);
        return aux;
    }

    /**
     * Wraps the product's principal GradeCor in a one-element list, or returns null when there is
     * none; both callers test for null, and the Exc variant also tests for an empty list.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gc = GradeCorUtilities.findGradeCorPrincipal(prod);
        if (gc != null) {
            List l = new ArrayList();
            GradeItemComunicadoProducao gi = new GradeItemComunicadoProducao(gc);
            l.add(gi);
            return l;
        }
        return null;
    }
}
