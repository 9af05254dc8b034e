package mentorcore.service.impl.validacaosistema;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SerialSistema;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Reads the licence keys of the companies.
 */
public class ServiceValidacaoSistema extends CoreService {

    /**
     * The newest key stored for "empresa", or null when it has none.
     */
    public SerialSistema getLastSerial(CoreRequestContext context) {
        Empresa empresa = (Empresa) context.getAttribute("empresa");
        List<SerialSistema> found = CoreBdUtil.getInstance().getSession()
                .createQuery("from SerialSistema s where s.empresa = :empresa order by s.identificador desc", SerialSistema.class)
                .setParameter("empresa", empresa)
                .setMaxResults(1)
                .list();
        return found.isEmpty() ? null : found.get(0);
    }
}
