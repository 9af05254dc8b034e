package mentor.service.impl;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Billing units of the suppliers.
 */
public class ServiceUnidadeFaturamentoFornecedor extends Service {

    /**
     * The supplier unit whose person has that complement (where its e-mails are); null when none.
     */
    public UnidadeFatFornecedor findFornecedorPorComplemento(CoreRequestContext request) {
        return (UnidadeFatFornecedor) CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFatFornecedor u where u.pessoa.complemento = :complemento order by u.identificador")
                .setParameter("complemento", request.getAttribute("complemento"))
                .setMaxResults(1)
                .uniqueResult();
    }
}
