/*
 * Contract for locating a Cte within one company, either by series and number or by access key.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;

public interface ServiceCte {

    /**
     * Series is a String and number a Long, both scoped to the company.
     */
    Cte pesquisarCteNumeroSerieEmpresa(String serie, Long numero, Empresa empresa);

    Cte pesquisarCteChaveAcessoEmpresa(String chaveAcesso, Empresa empresa);
}
