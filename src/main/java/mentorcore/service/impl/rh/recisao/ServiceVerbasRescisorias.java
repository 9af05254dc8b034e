package mentorcore.service.impl.rh.recisao;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The severance amounts printed on the termination form.
 */
public class ServiceVerbasRescisorias extends CoreService {

    /**
     * 1 when any severance amount is registered, 0 otherwise.
     */
    public Integer verificarExistenciasVerbasCadastradas(CoreRequestContext request) throws ExceptionService {
        Number total = (Number) CoreBdUtil.getInstance().getSession().createQuery("select count(v) from VerbasRescisorias v").uniqueResult();
        return total.longValue() > 0 ? 1 : 0;
    }
}
