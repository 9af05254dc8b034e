package mentorcore.service.impl.suprimentos;

import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * NF-e emission periods: the one in force for the company, the latest begun up to today (NFC-e
 * periods excepted).
 */
public class ServicePeriodoEmissaoNFe extends CoreService {

    public PeriodoEmissaoNFe findPeriodoEmissaoNFeAtivo(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from PeriodoEmissaoNFe p where p.empresa = :empresa"
                + " and p.dataInicial <= :hoje and p.nfceCaixa is null order by p.dataInicial desc, p.identificador desc");
        q.setParameter("empresa", request.getAttribute("empresa"));
        q.setParameter("hoje", new Date());
        q.setMaxResults(1);
        return (PeriodoEmissaoNFe) q.uniqueResult();
    }
}
