/*
 * Contract for listing every InstituicaoValores.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.InstituicaoValores;
import java.util.List;

public interface ServiceInstituicaoValores {

    List<InstituicaoValores> findAll();
}
