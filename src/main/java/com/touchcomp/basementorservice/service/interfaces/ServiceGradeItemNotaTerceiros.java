/*
 * Contract for fetching third-party invoice item grades for a company within a date range. The
 * method name limits them to products under an order and without a linked OS.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import java.util.Date;
import java.util.List;

public interface ServiceGradeItemNotaTerceiros {

    /**
     * Takes a closed pair of dates and the company that scopes the search.
     */
    List<GradeItemNotaTerceiros> getGradesProdSobEncSemVincOS(Date dataInicial, Date dataFinal, Empresa empresa);
}
