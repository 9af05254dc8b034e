/*
 * Two lookups on third-party cheques through the current Hibernate session, each returning the raw
 * query list.
 */
package mentor.service.impl;

import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Cheques received from third parties.
 */
public class ServiceChequeTerceiros extends Service {

    /**
     * The bank movements of the bordereaux the cheque (idChequeTerceiros) went in.
     */
    public List verificaBordero(CoreRequestContext request) {
        // The idChequeTerceiros value is compared with the bordereau's identifier, so the rows
        // returned are the movements of the bordereau with that id, ordered by movement id.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from BorderoChequeTerceirosMovBancario b where b.borderoChequeTerceiros.identificador = :id"
                        + " order by b.identificador")
                .setParameter("id", request.getAttribute("idChequeTerceiros"))
                .list();
    }

    /**
     * The cheques already registered with that bank, agency, account and number.
     */
    public List verificarDadosCheque(CoreRequestContext request) {
        // All four fields must match exactly; an empty list means no cheque with that data is
        // registered.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ChequeTerceiros c where c.banco = :banco and c.agencia = :agencia and c.contaCorrente = :conta"
                        + " and c.numero = :numero")
                .setParameter("banco", request.getAttribute("banco"))
                .setParameter("agencia", request.getAttribute("agencia"))
                .setParameter("conta", request.getAttribute("conta"))
                .setParameter("numero", request.getAttribute("numero"))
                .list();
    }
}
