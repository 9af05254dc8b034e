/*
 * Persistence service for SituacaoPedidos, adding one HQL lookup of the statuses linked to a group
 * through their grupos collection.
 */
package com.touchcomp.basementorservice.service.impl.situacaopedidos;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceSituacaoPedidosImpl extends ServiceGenericEntityImpl<SituacaoPedidos> {

    public ServiceSituacaoPedidosImpl() {
        super(SituacaoPedidos.class);
    }

    /** Order statuses released to the user group. */
    public List findSituacaoPedidos(Grupo grupo) {
        // distinct removes repeats the join over grupos could produce, and the result is sorted by
        // description.
        return list("select distinct s from SituacaoPedidos s inner join s.grupos g where g = :grupo order by s.descricao",
                "grupo", grupo);
    }
}
