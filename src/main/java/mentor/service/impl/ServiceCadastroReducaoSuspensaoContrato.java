package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import org.hibernate.Session;

/**
 * Adhesions of collaborators to the reduction or suspension of their contracts.
 */
public class ServiceCadastroReducaoSuspensaoContrato extends Service {

    /**
     * Deletes the adhesions (list), each of its own collaborator.
     */
    public void excluirReducaoAdesaoIndividual(CoreRequestContext request) {
        Session session = CoreBdUtil.getInstance().getSession();
        for (CadastroReducaoColaborador c : (List<CadastroReducaoColaborador>) request.getAttribute("list")) {
            if (c.getIdentificador() != null) {
                session.delete(session.merge(c));
            }
        }
    }
}
