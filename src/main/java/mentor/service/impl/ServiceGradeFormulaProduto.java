package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AlteracaoFormulacaoProduto;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import java.util.ArrayList;
import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Formulations of the grades of the products.
 */
public class ServiceGradeFormulaProduto extends Service {

    private static final short SIM = 1;

    /**
     * The formulations of the grade (gradeCor).
     */
    public List existeFormulacaoProdutoGrade(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeFormulaProduto g where g.gradeCor = :gradeCor")
                .setParameter("gradeCor", request.getAttribute("gradeCor"))
                .list();
    }

    /**
     * Saves the formulations whose status was changed (formulacoes).
     */
    public List salvarAlteracaoGradeFormulaProduto(CoreRequestContext request) throws ExceptionService {
        // each change row's formulation carries its new status: saved with the rows, first
        List<AlteracaoFormulacaoProduto> alteracoes = (List) request.getAttribute("formulacoes");
        List registros = new ArrayList();
        for (AlteracaoFormulacaoProduto a : alteracoes) {
            registros.add(a.getGradeFormulaProduto());
        }
        registros.addAll(alteracoes);
        return saveOrUpdateCollection(registros);
    }

    /**
     * Saves the imported formulations (formulacoes). With criarForm 1 each is a new main
     * formulation of its grade: the grade's other formulations stop being main.
     */
    public List salvarImportarFormulacoes(CoreRequestContext request) throws ExceptionService {
        List<GradeFormulaProduto> formulacoes = (List<GradeFormulaProduto>) request.getAttribute("formulacoes");
        Short criarForm = (Short) request.getAttribute("criarForm");
        if (criarForm != null && criarForm == SIM) {
            for (GradeFormulaProduto f : formulacoes) {
                f.setFormulacaoPrincipal(SIM);
                CoreBdUtil.getInstance().getSession()
                        .createQuery("update GradeFormulaProduto g set g.formulacaoPrincipal = 0 where g.gradeCor = :gradeCor")
                        .setParameter("gradeCor", f.getGradeCor())
                        .executeUpdate();
            }
        }
        return saveOrUpdateCollection(formulacoes);
    }
}
