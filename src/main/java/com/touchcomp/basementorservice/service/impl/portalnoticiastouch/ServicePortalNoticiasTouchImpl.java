/*
 * Lists portal news still waiting to be published, using the generic entity service for
 * PortalNoticiasTouch.
 */
package com.touchcomp.basementorservice.service.impl.portalnoticiastouch;

import com.touchcomp.basementor.model.vo.PortalNoticiasTouch;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServicePortalNoticiasTouchImpl extends ServiceGenericEntityImpl<PortalNoticiasTouch> {

    public ServicePortalNoticiasTouchImpl() {
        super(PortalNoticiasTouch.class);
    }

    /** News not yet published and not expired. */
    public List<PortalNoticiasTouch> getNaoPublicadas() {
        // hoje is the moment of the call, time included. A null expiry never expires, and the
        // oldest registered news comes first.
        return list("from PortalNoticiasTouch p where p.publicado = :nao and (p.dataExpiracao is null or p.dataExpiracao >= :hoje)"
                + " order by p.dataCadastro", "nao", (short) 0, "hoje", new Date());
    }
}
