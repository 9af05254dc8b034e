/*
 * Fetches one GrupoEmpresa, by id or through a finder dialog. It then calls Service.initialize on
 * the result before returning it. When nothing is found it throws GrupoEmpresaNotFoundException.
 */
package mentor.utilities.empresa;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.empresa.exceptions.GrupoEmpresaNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class GrupoEmpresaUtilities {

	/**
	 * ExceptionService from the lookup propagates unwrapped here, unlike the other finders. A
	 * cancelled finder also ends in GrupoEmpresaNotFoundException.
	 */
	public static GrupoEmpresa findGrupoEmpresa(Long id) throws ExceptionService, GrupoEmpresaNotFoundException {
		GrupoEmpresa grupEmpresa = null;
		if (id == null) {
			grupEmpresa = (GrupoEmpresa) FinderFrame.findOne(DAOFactory.getInstance().getDAOGrupoEmpresa());
		} else if (id > 0) {
			grupEmpresa = (GrupoEmpresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOGrupoEmpresa(), id);
		}
		if (grupEmpresa != null) {
			Service.initialize(DAOFactory.getInstance().getDAOGrupoEmpresa(), grupEmpresa, Integer.valueOf(1));
			return grupEmpresa;
		}
		throw new GrupoEmpresaNotFoundException("Grupo de Empresa Inexistente!");
	}
}
