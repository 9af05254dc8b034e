/*
 * Spring service for MotivoDesistencia on the generic entity base, adding a listing of the active
 * withdrawal reasons.
 */
package com.touchcomp.basementorservice.service.impl.motivodesistencia;

import com.touchcomp.basementor.model.vo.MotivoDesistencia;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceMotivoDesistenciaImpl extends ServiceGenericEntityImpl<MotivoDesistencia> {

    public ServiceMotivoDesistenciaImpl() {
        super(MotivoDesistencia.class);
    }

    public List getMotivosAtivos() {
        // Returns only rows with ativo equal to 1, ordered by description.
        return list("from MotivoDesistencia m where m.ativo = :ativo order by m.descricao", "ativo", (short) 1);
    }
}
