package mentorcore.service.impl.transportador;

import com.touchcomp.basementor.model.vo.Cfop;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * CFOPs of the transport service provisions, those a CT-e may carry (x.35x and x.93x groups).
 */
public class ServiceCFOP extends CoreService {

    public List<Cfop> findCfopCTe(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from Cfop c where replace(c.codigo, '.', '') like '_35_'"
                + " or replace(c.codigo, '.', '') like '_932' order by c.codigo").list();
    }
}
