/*
 * Validates the request and then, for each collaborator given, reloads the entity by its
 * identifier, sets the one shared schedule and saves it.
 */
package mentorcore.service.impl.rh.horariotrabalho;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;

import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Gives one work schedule to many collaborators at once.
 */
public class ServiceManutencaoHorarioTrabalho extends CoreService {

    /**
     * Sets the schedule "horarioTrabalho" on each collaborator of "colaboradores" and saves them.
     */
    public void replicarColaboradores(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        HorarioTrabalho horario = request.getAttribute("horarioTrabalho");
        List<Colaborador> colaboradores = request.getAttribute("colaboradores");
        // The schedule is checked before the list, so when both are missing only the schedule
        // message is raised.
        if (horario == null) {
            throw new ExceptionService("Primeiro, informe o Horário de Trabalho.");
        }
        if (colaboradores == null || colaboradores.isEmpty()) {
            throw new ExceptionService("Primeiro, informe os Colaboradores.");
        }
        // Each element of the list is used only for its identifier. The entity that gets saved is
        // the one reloaded by the DAO.
        for (Colaborador c : colaboradores) {
            Colaborador colaborador = CoreDAOFactory.getInstance().getDAOColaborador().findByPrimaryKey(c.getIdentificador());
            // The same HorarioTrabalho instance is assigned to every collaborator.
            colaborador.setHorarioTrabalho(horario);
            CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);
        }
    }
}
