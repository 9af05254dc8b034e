package mentorcore.service.impl.suprimentos;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Queries of the NF-e addressed to the company: the last NSU already reached by its previous
 * queries and the documents they returned ("0" when there is none), where a new query starts.
 */
public class ServiceConsultaNFeDest extends CoreService {

    public String getUltimoNSU(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select c.numeroNSU from ConsultaNFeDest c where c.empresa = :empresa"
                + " and c.numeroNSU is not null");
        q.setParameter("empresa", request.getAttribute("empresa"));
        Query d = CoreBdUtil.getInstance().getSession().createQuery("select n.nsuDocFiscal from ConsultaNFeDestNFe n"
                + " where n.consultaNFeDest.empresa = :empresa and n.nsuDocFiscal is not null");
        d.setParameter("empresa", request.getAttribute("empresa"));
        long maior = Math.max(maior(q.list()), maior(d.list()));
        return String.valueOf(maior);
    }

    private static long maior(List<String> nsus) {
        long maior = 0;
        for (String nsu : nsus) {
            String digitos = nsu.replaceAll("\\D", "");
            if (!digitos.isEmpty() && digitos.length() < 19) {
                maior = Math.max(maior, Long.parseLong(digitos));
            }
        }
        return maior;
    }
}
