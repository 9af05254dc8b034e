/*
 * Contract for the transport-benefit (VT) closing of a payroll period. It finds a closing by
 * period or id, processes payments from the closing alone or from a list of transport lines, and
 * saves and lists closings. Processing results come wrapped in VOProcessResult.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.FechamentoBeneficioVT;
import com.touchcomp.basementor.model.vo.LinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.touchvomodel.VOProcessResult;
import java.util.List;

public interface ServiceFechamentoBeneficioVT {

    FechamentoBeneficioVT findByPeriodoFolhaPagamento(PeriodoFolhaPagamento periodo);

    FechamentoBeneficioVT get(Long id);

    VOProcessResult<FechamentoBeneficioVT> processarPagamentoBeneficioVT(FechamentoBeneficioVT fechamento);

    /**
     * Takes the collaborators' transport lines to process explicitly.
     */
    VOProcessResult<FechamentoBeneficioVT> processarPagamentoBeneficioVT(FechamentoBeneficioVT fechamento, List<LinhaTransporteColaborador> colaboradores);

    FechamentoBeneficioVT saveOrUpdate(FechamentoBeneficioVT fechamento);

    List<FechamentoBeneficioVT> findAll();
}
