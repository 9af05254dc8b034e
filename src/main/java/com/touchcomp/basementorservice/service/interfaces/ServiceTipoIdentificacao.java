/*
 * Contract for looking up one access-control identification type by id.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.TipoIdentContAcesso;

public interface ServiceTipoIdentificacao {

    TipoIdentContAcesso get(Long id);
}
