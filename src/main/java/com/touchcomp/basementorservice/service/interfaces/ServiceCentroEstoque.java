/*
 * Contract for listing every CentroEstoque.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import java.util.List;

public interface ServiceCentroEstoque {

    List<CentroEstoque> findAll();
}
