package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * DAO das grades dos itens de pedido.
 */
public class GradeItemPedidoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemPedido.class;
    }

    private GradeItemPedido novaGrade(GradeCor gradeCor) {
        GradeItemPedido g = new GradeItemPedido();
        g.setGradeCor(gradeCor);
        return g;
    }

    /**
     * Uma grade de pedido nova para cada grade ativa do "produto" que nao esta entre as "grades"
     * dadas, por indice, seguidas das dadas.
     */
    public List findGradeItemPedidoByProdutoExcAll(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        if (produto == null) {
            return new ArrayList();
        }
        List<GradeCor> existentes = new ArrayList<>();
        if (grades != null) {
            for (Object o : grades) {
                existentes.add(((GradeItemPedido) o).getGradeCor());
            }
        }
        List ret = new ArrayList();
        for (GradeCor gradeCor : findGradesAtivasProduto(produto, existentes)) {
            ret.add(novaGrade(gradeCor));
        }
        if (grades != null) {
            ret.addAll(grades);
        }
        return ret;
    }

    /**
     * Uma grade de pedido nova com a grade principal ativa do produto, ou null sem uma.
     */
    public GradeItemPedido findGradePrincipalProduto(Produto produto) {
        Query q = getSession().createQuery("from GradeCor g where g.produtoGrade.produto = :produto and g.ativo = :sim"
                + " and g.gradePrincipal = :sim order by g.indice");
        q.setEntity("produto", produto);
        q.setShort("sim", (short) 1);
        q.setMaxResults(1);
        GradeCor gradeCor = (GradeCor) q.uniqueResult();
        return gradeCor == null ? null : novaGrade(gradeCor);
    }

    /**
     * Uma grade de pedido nova com a primeira grade ativa do produto, ou null sem uma.
     */
    public GradeItemPedido findPrimeiraGradeProduto(Produto produto) {
        List<GradeCor> grades = findGradesAtivasProduto(produto, null);
        return grades.isEmpty() ? null : novaGrade(grades.get(0));
    }
}
