package mentorcore.service.impl.gradecor;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

/**
 * The colour grades (GradeCor) of a product: its active grades, the first one and the main one.
 */
public class ServiceGradeCor extends CoreService {

    /**
     * The active grades of the product of id "idProduto", in their order.
     */
    public List<GradeCor> findGradeCor(CoreRequestContext request) throws ExceptionService {
        Long idProduto = (Long) request.getAttribute("idProduto");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from GradeCor g where g.produtoGrade.produto.identificador = :idProduto"
                + " and g.ativo = :ativo order by g.indice, g.identificador");
        q.setParameter("idProduto", idProduto);
        q.setParameter("ativo", (short) 1);
        return q.list();
    }

    /**
     * The first active grade of the product ("produto"), or null.
     */
    public GradeCor findPrimeiraGradeCor(CoreRequestContext request) throws ExceptionService {
        Produto produto = (Produto) request.getAttribute("produto");
        if (produto == null) {
            return null;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from GradeCor g where g.produtoGrade.produto = :produto"
                + " and g.ativo = :ativo order by g.indice, g.identificador");
        q.setParameter("produto", produto);
        q.setParameter("ativo", (short) 1);
        q.setMaxResults(1);
        return (GradeCor) q.uniqueResult();
    }

    /**
     * The active grade marked main of the product ("produto"), or null.
     */
    public GradeCor findGradeCorPrincipal(CoreRequestContext request) throws ExceptionService {
        Produto produto = (Produto) request.getAttribute("produto");
        if (produto == null) {
            return null;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from GradeCor g where g.produtoGrade.produto = :produto"
                + " and g.ativo = :ativo and g.gradePrincipal = :principal order by g.identificador");
        q.setParameter("produto", produto);
        q.setParameter("ativo", (short) 1);
        q.setParameter("principal", (short) 1);
        q.setMaxResults(1);
        return (GradeCor) q.uniqueResult();
    }
}
