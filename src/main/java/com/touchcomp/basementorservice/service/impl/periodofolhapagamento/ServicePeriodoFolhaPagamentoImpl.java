/*
 * Reads payroll periods for a company, implementing ServicePeriodoFolhaPagamento on top of the
 * generic entity service typed for PeriodoFolhaPagamento.
 */
package com.touchcomp.basementorservice.service.impl.periodofolhapagamento;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PeriodoFolhaPagamento;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServicePeriodoFolhaPagamento;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServicePeriodoFolhaPagamentoImpl extends ServiceGenericEntityImpl<PeriodoFolhaPagamento> implements ServicePeriodoFolhaPagamento {

    public ServicePeriodoFolhaPagamentoImpl() {
        super(PeriodoFolhaPagamento.class);
    }

    /** Payroll periods of the company still open, newest first. */
    @Override
    public List<PeriodoFolhaPagamento> getByEmpresaAtivos(Empresa empresa) {
        // Active means ativo equals 1, sent as a short. Descending payment date puts the period
        // paid latest first.
        return list("from PeriodoFolhaPagamento p where p.empresa = :empresa and p.ativo = :ativo order by p.dataPagamento desc",
                "empresa", empresa, "ativo", (short) 1);
    }
}
