package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

/**
 * DAO das grades dos itens das notas fiscais proprias.
 */
public class DAOGradeItemNotaFiscalPropria extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemNotaFiscalPropria.class;
    }

    private GradeItemNotaFiscalPropria novaGrade(GradeCor gradeCor) {
        GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
        g.setGradeCor(gradeCor);
        return g;
    }

    private static boolean isPrincipal(GradeCor gradeCor) {
        return gradeCor.getGradePrincipal() != null && gradeCor.getGradePrincipal() == 1;
    }

    /**
     * Uma grade de nota nova para a grade principal ativa do "produto"; sem grade principal, uma
     * para cada grade ativa, por indice.
     */
    public List findGradeItemEstNotaByProduto(CoreRequestContext request) throws ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List ret = new ArrayList();
        if (produto == null) {
            return ret;
        }
        List<GradeCor> grades = findGradesAtivasProduto(produto, null);
        for (GradeCor gradeCor : grades) {
            if (isPrincipal(gradeCor)) {
                ret.add(novaGrade(gradeCor));
                return ret;
            }
        }
        for (GradeCor gradeCor : grades) {
            ret.add(novaGrade(gradeCor));
        }
        return ret;
    }

    /**
     * Junta as "grades" dadas as do "produto": uma dada que seja a principal vale sozinha; senao
     * a principal do produto entra se faltar; sem principal, as demais grades ativas entram antes
     * das dadas.
     */
    public List findGradeItemEstNotaByProdutoExc(CoreRequestContext request) throws ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        List grades = (List) request.getAttribute("grades");
        if (produto == null) {
            return new ArrayList();
        }
        if (grades == null) {
            grades = new ArrayList();
        }
        List<GradeCor> existentes = new ArrayList<>();
        for (Object o : grades) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            if (isPrincipal(g.getGradeCor())) {
                List l = new ArrayList();
                l.add(g);
                return l;
            }
            existentes.add(g.getGradeCor());
        }
        List<GradeCor> ativas = findGradesAtivasProduto(produto, null);
        for (GradeCor gradeCor : ativas) {
            if (isPrincipal(gradeCor)) {
                if (!existentes.contains(gradeCor)) {
                    grades.add(novaGrade(gradeCor));
                }
                return grades;
            }
        }
        List ret = new ArrayList();
        for (GradeCor gradeCor : ativas) {
            if (!existentes.contains(gradeCor)) {
                ret.add(novaGrade(gradeCor));
            }
        }
        ret.addAll(grades);
        return ret;
    }
}
