package mentor.service.impl;

import com.touchcomp.basementor.model.vo.TributacaoItemProduto;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Taxation of fiscal coupon items and the products it applies to.
 */
public class TributacaoItemService extends Service {

    /**
     * The link of the product to a taxation of the company, when it has one.
     */
    public TributacaoItemProduto findTributacaoItemProduto(CoreRequestContext request) {
        return (TributacaoItemProduto) CoreBdUtil.getInstance().getSession()
                .createQuery("from TributacaoItemProduto t where t.produto = :produto and t.tributacaoItem.empresa = :empresa")
                .setParameter("produto", request.getAttribute("produto"))
                .setParameter("empresa", request.getAttribute("empresa"))
                .setMaxResults(1)
                .uniqueResult();
    }
}
