/*
 * Spring service for TipoParticipanteProjeto that only inherits the generic entity operations
 * bound in its constructor.
 */
package com.touchcomp.basementorservice.service.impl.tipoparticipanteprojeto;

import com.touchcomp.basementor.model.vo.TipoParticipanteProjeto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoParticipanteProjetoImpl extends ServiceGenericEntityImpl<TipoParticipanteProjeto> {

    public ServiceTipoParticipanteProjetoImpl() {
        super(TipoParticipanteProjeto.class);
    }
}
