/*
 * Contract for listing payroll periods, either all of them or only the active ones of one company.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import java.util.List;

public interface ServicePeriodoFolhaPagamento {

    List<PeriodoFolhaPagamento> findAll();

    List<PeriodoFolhaPagamento> getByEmpresaAtivos(Empresa empresa);
}
