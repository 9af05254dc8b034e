/*
 * Spring service for TipoDoc. It inherits the generic entity operations and adds a filtered
 * listing of active types.
 */
package com.touchcomp.basementorservice.service.impl.tipodoc;

import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoDocImpl extends ServiceGenericEntityImpl<TipoDoc> {

    public ServiceTipoDocImpl() {
        super(TipoDoc.class);
    }

    /** Active document types, by name. */
    public List findAllAtivos() {
        // Compares the flag with the short value 1, which is the literal every active filter in
        // these services uses. Rows come back in ascending order of nome.
        return list("from TipoDoc t where t.ativo = :ativo order by t.nome", "ativo", (short) 1);
    }
}
