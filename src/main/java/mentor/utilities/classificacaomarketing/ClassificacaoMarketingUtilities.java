/*
 * Runs three list queries through Service.simpleFindByCriteria, each filtering one field by a
 * short flag. The first returns marketing classifications with ativo 1, the second versions with
 * ativo 1 and the third versions with versaoFechada 0. Only getVersaoMentorAtivas passes a field
 * name, codigo, in the argument the other two leave null.
 */
package mentor.utilities.classificacaomarketing;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ClassificacaoMarketingUtilities {

    public static List getClassificacaoMarketingAtivas() throws ExceptionService {

        List objects = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOClassificacaoMarketing(), "ativo", (short) 1, 0, null, true);

        return objects;
    }
    
    public static List getVersaoMentorAtivas() throws ExceptionService {

        List objects = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getVersaoMentorDAO(), "ativo", (short) 1, 0, "codigo", false);

        return objects;
    }
    
    public static List getVersaoMentorAbertas() throws ExceptionService {

        List objects = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getVersaoMentorDAO(), "versaoFechada", (short) 0, 0, null, true);

        return objects;
    }
    
}
