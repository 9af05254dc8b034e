/*
 * Service over checklist signature images in the binary store, adding a lookup by signature record
 * to the generic entity operations.
 */
package com.touchcomp.basementorbinary.service.impl.checklistassinatura;

import com.touchcomp.basementorbinary.model.ArqCheckListAssinaturas;
import com.touchcomp.basementorbinary.service.ServiceBinaryGenericImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceBinaryArqCheckListAssinaturaImpl extends ServiceBinaryGenericImpl<ArqCheckListAssinaturas> {

    public ServiceBinaryArqCheckListAssinaturaImpl() {
        super(ArqCheckListAssinaturas.class);
    }

    /** The signature image of a checklist signature record. */
    public ArqCheckListAssinaturas getAssinaturasCheckList(Long idCheckListAssinatura) {
        // Sorting by descending identifier puts the highest-id row first when several share the
        // same record id.
        return first("from ArqCheckListAssinaturas a where a.idCheckListAssinatura = :id order by a.identificador desc",
                "id", idCheckListAssinatura);
    }
}
