/*
 * Deletes a CT-e and records its deletion request. If the CT-e has a programação de viagens, that
 * programação's quantity is first set to 0.0 and updated. The CT-e is then deleted, and the
 * DelecaoCte is saved last. The method returns the result of that save.
 */
package mentor.service.impl.delecaocte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.DelecaoCte;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceDelecaoCte extends Service{

    public static final String PROCESSAR_DELECAO_CTE = "processarDelecaoCte";

    public Object processarDelecaoCte(CoreRequestContext request) throws ExceptionDatabase {

        DelecaoCte vo = (DelecaoCte) request.getAttribute("delecao");
        Cte cte = (Cte) request.getAttribute("cte");

        // ZERA QUANT. SAIDA PROGRAMACAO VIAGENS
        if (cte.getProgramacaoViagens() != null){
            // The quantity is zeroed and updated before the delete, while the CT-e's link to the
            // programação can still be followed.
            cte.getProgramacaoViagens().setQuantidade(0.0);
            CoreDAOFactory.getInstance().getDAOProgramacaoViagens().update(cte.getProgramacaoViagens());
        }

        // DELETA O CTE
        DAOFactory.getInstance().getCteDAO().delete(cte);

        // SOLICITAÇÃO DE DELEÇÃO SALVA
        return DAOFactory.getInstance().getDAODelecaoCte().saveOrUpdate(vo);

    }
}
