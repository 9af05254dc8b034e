/*
 * Contract for the food-benefit (VA) closing of a payroll period. It finds a closing by period,
 * processes its payments for all enrolments or for a given list, and reprocesses one collaborator
 * for a ticket type. It also saves closings and lists them all, and processing results come
 * wrapped in VOProcessResult.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FechamentoBeneficioVA;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.touchvomodel.VOProcessResult;
import java.util.List;

public interface ServiceFechamentoBeneficioVA {

    FechamentoBeneficioVA findByPeriodoFolhaPagamento(PeriodoFolhaPagamento periodo);

    /**
     * Takes only the closing, with no enrolment list.
     */
    VOProcessResult<FechamentoBeneficioVA> processarPagamentoBeneficioVA(FechamentoBeneficioVA fechamento);

    /**
     * Takes the enrolments to process explicitly as a list.
     */
    VOProcessResult<FechamentoBeneficioVA> processarPagamentoBeneficioVA(FechamentoBeneficioVA fechamento, List<CadastroBeneficioRefeicaoCesta> cadastros);

    /**
     * Narrows reprocessing to one Colaborador and a ticket type passed as a Short code.
     */
    VOProcessResult<FechamentoBeneficioVA> reprocessarPagamentoBeneficioVA(FechamentoBeneficioVA fechamento, Colaborador colaborador, Short tipoTicket);

    FechamentoBeneficioVA saveOrUpdate(FechamentoBeneficioVA fechamento);

    List<FechamentoBeneficioVA> findAll();
}
