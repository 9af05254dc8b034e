/*
 * Contract for listing every EsocTipoDependente.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import java.util.List;

public interface ServiceEsocTipoDependente {

    List<EsocTipoDependente> findAll();
}
