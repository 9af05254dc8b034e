/*
 * Contract that returns the production type records as a list.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.TipoProducao;
import java.util.List;

public interface ServiceTipoProducao {

    List<TipoProducao> findAll();
}
