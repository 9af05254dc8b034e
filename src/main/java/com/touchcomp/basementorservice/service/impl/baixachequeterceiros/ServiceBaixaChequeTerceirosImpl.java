/*
 * Lists the settlements recorded against a third-party cheque.
 */
package com.touchcomp.basementorservice.service.impl.baixachequeterceiros;

import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceBaixaChequeTerceirosImpl extends ServiceGenericEntityImpl<BaixaChequeTerceiros> {

    public ServiceBaixaChequeTerceirosImpl() {
        super(BaixaChequeTerceiros.class);
    }

    public List<BaixaChequeTerceiros> pesquisarBaixaChequeTerceirosPorChequeTerceiros(ChequeTerceiros cheque) {
        // The cheque is compared as an entity, so its identifier selects the rows; the earliest
        // settlement date comes first.
        return list("from BaixaChequeTerceiros b where b.chequeTerceiros = :cheque order by b.dataBaixa", "cheque", cheque);
    }
}
