/*
 * Resolves a work schedule: with a null id the user picks one in a finder dialog, otherwise it is
 * fetched by primary key. A null result from either path throws HorarioTrabalhoNotFoundException,
 * which extends Exception and so passes through the ExceptionService catch untouched; an
 * ExceptionService is logged and rethrown as a new one without its cause.
 */
package mentor.utilities.horariotrabalho;

import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.horariotrabalho.exceptions.HorarioTrabalhoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class HorarioTrabalhoUtilities {

	private static final TLogger logger = TLogger.get(HorarioTrabalhoUtilities.class);

	public static HorarioTrabalho findHorarioTrabalho(Long idHorario) throws ExceptionService, HorarioTrabalhoNotFoundException {
		HorarioTrabalho horario = null;
		try {
			if (idHorario == null)
				horario = (HorarioTrabalho) FinderFrame.findOne(DAOFactory.getInstance().getHorarioTrabalhoDAO());
			else
				horario = (HorarioTrabalho) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getHorarioTrabalhoDAO(), idHorario);
			if (horario == null)
				throw new HorarioTrabalhoNotFoundException("Horário Trabalho inexistente!");
			return horario;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao pesquisar o Horário Trabalho!");			
		}		
	}

}
