package mentor.service.impl;

import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import java.util.Date;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Emission periods of the transport documents (CT-e) of a company.
 */
public class ServicePeriodoEmissaoCTe extends Service {

    /**
     * The period of the company (empresa) in force: the latest one begun by today.
     */
    public PeriodoEmissaoCTe findPeriodoEmissaoCTeAtivo(CoreRequestContext request) {
        return (PeriodoEmissaoCTe) CoreBdUtil.getInstance().getSession()
                .createQuery("from PeriodoEmissaoCTe p where p.empresa = :empresa and p.dataInicial <= :hoje"
                        + " order by p.dataInicial desc, p.identificador desc")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("hoje", new Date())
                .setMaxResults(1)
                .uniqueResult();
    }
}
