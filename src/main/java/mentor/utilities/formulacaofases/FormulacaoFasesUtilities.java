package mentor.utilities.formulacaofases;

import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.HibernateException;
import org.hibernate.Query;

/**
 * Phase formulations of a production route.
 */
public class FormulacaoFasesUtilities {

    private static final TLogger logger = TLogger.get(FormulacaoFasesUtilities.class);

    /**
     * The formulations of the route, the principal ones first and then the newest; empty for a
     * null route.
     */
    public static List findFormulacaoFases(RoteiroProducao roteiro) throws ExceptionService {
        if (roteiro == null) {
            return new ArrayList();
        }
        try {
            Query q = CoreBdUtil.getInstance().getSession().createQuery(
                    "from FormulacaoFases f where f.roteiroProducao = :roteiro order by f.principal desc, f.identificador desc");
            q.setEntity("roteiro", roteiro);
            return q.list();
        } catch (HibernateException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as Formulações de Fases do Roteiro de Produção.", ex);
        }
    }

    /**
     * The formulation suggested for the route: a principal one, the newest when there are several;
     * null when the route has none.
     */
    public static FormulacaoFases findMelhorGradeFormulaFases(RoteiroProducao roteiro) throws ExceptionService {
        if (roteiro == null) {
            return null;
        }
        return (FormulacaoFases) DAOFactory.getInstance().getFormulacaoFasesDAO().getFormulacaoFasesSugestao(roteiro);
    }
}
