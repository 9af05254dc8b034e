/*
 * Contract for listing the BusinessIntelligenceTemp entries available to a user within a company.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;
import java.util.List;

public interface ServiceBusinessIntelligence {

    List<BusinessIntelligenceTemp> findBIsUsuario(Empresa empresa, Usuario usuario);
}
