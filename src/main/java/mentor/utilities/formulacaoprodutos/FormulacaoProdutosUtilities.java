/*
 * Lists the active GradeFormulaProduto rows of a GradeCor through the current Hibernate session,
 * wrapping Hibernate failures in ExceptionService with the cause attached.
 */
package mentor.utilities.formulacaoprodutos;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.HibernateException;
import org.hibernate.Query;

/**
 * Product formulations of a product grade.
 */
public class FormulacaoProdutosUtilities {

    private static final TLogger logger = TLogger.get(FormulacaoProdutosUtilities.class);

    /**
     * The active formulations of the grade, oldest first.
     */
    public static List findGradeFormulaProduto(GradeCor gradeCor) throws ExceptionService {
        try {
            Query q = CoreBdUtil.getInstance().getSession().createQuery(
                    "from GradeFormulaProduto g where g.gradeCor = :gradeCor and g.ativo = :sim order by g.identificador");
            q.setEntity("gradeCor", gradeCor);
            // The active flag is stored as a short; only rows with 1 are returned.
            q.setShort("sim", (short) 1);
            return q.list();
        } catch (HibernateException ex) {
            // Logged here because callers see only the generic message, though the cause stays
            // attached.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as Formulações do Produto.", ex);
        }
    }
}
