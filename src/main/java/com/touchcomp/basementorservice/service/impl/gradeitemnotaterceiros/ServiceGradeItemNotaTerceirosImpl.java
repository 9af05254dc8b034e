/*
 * Spring service for GradeItemNotaTerceiros that lists the grid items of third-party invoices that
 * are still waiting to be tied to a production order.
 */
package com.touchcomp.basementorservice.service.impl.gradeitemnotaterceiros;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeItemNotaTerceiros;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceGradeItemNotaTerceirosImpl extends ServiceGenericEntityImpl<GradeItemNotaTerceiros> implements ServiceGradeItemNotaTerceiros {

    public ServiceGradeItemNotaTerceirosImpl() {
        super(GradeItemNotaTerceiros.class);
    }

    /** Grid items of made-to-order products entered in the period and not yet tied to a production order. */
    @Override
    public List<GradeItemNotaTerceiros> getGradesProdSobEncSemVincOS(Date dataInicial, Date dataFinal, Empresa empresa) {
        // Filters on the invoice's entry date and company, and on the product's made-to-order flag
        // being 1. The not exists drops any grid item already referenced by an
        // OrdemServicoProdLinhaProd. between includes both bounds exactly as given, time of day
        // included.
        return list("select g from GradeItemNotaTerceiros g inner join g.itemNotaTerceiros i inner join i.notaFiscalTerceiros n"
                + " where n.dataEntrada between :inicio and :fim and n.empresa = :empresa"
                + " and i.produto.produtoSobEncomenda = :sim"
                + " and not exists (select o from OrdemServicoProdLinhaProd o where o.gradeItemNotaTerceiros = g)",
                "inicio", dataInicial, "fim", dataFinal, "empresa", empresa, "sim", (short) 1);
    }
}
