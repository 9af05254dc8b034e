package com.touchcomp.basementorservice.service.impl.eventoosprodsobenc;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEventoOsProdSobEnc;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

/** Events (reports) of made-to-order production. */
@Service
public class ServiceEventoOsProdSobEncImpl extends ServiceGenericEntityImpl<EventoOsProdSobEnc> {

    public ServiceEventoOsProdSobEncImpl() {
        super(EventoOsProdSobEnc.class);
    }

    /** Saves the event alone, without touching what hangs from it. */
    public EventoOsProdSobEnc saveOrUpdateOnly(EventoOsProdSobEnc evento) {
        return inTransaction(s -> (EventoOsProdSobEnc) s.merge(evento));
    }

    /**
     * Unit cost of what each report item of the event made: the value of the materials its
     * requisitions took over the quantity made.
     */
    public void avaliarValorCustoSobEncomenda(EventoOsProdSobEnc evento) {
        List<ItemEventoOsProdSobEnc> itens = list("from ItemEventoOsProdSobEnc i where i.eventoOSProdSobEnc = :evento", "evento", evento);
        for (ItemEventoOsProdSobEnc i : itens) {
            ItemComunicadoProducao item = i.getItemComunicadoProducao();
            Number custo = first("select sum(g.quantidade * g.valorUnitario) from GradeItemRequisicao g"
                    + " where g.itemRequisicao.requisicao in (:requisicoes)", "requisicoes", item.getRequisicoes());
            double quantidade = item.getQuantidadeTotalRef() == null || item.getQuantidadeTotalRef() == 0 ? 1.0 : item.getQuantidadeTotalRef();
            double unitario = custo == null ? 0.0 : custo.doubleValue() / quantidade;
            for (GradeItemComunicadoProducao g : item.getGradeItemComunicadoProducao()) {
                g.setValorUnitario(unitario);
            }
        }
    }

    /** Runs the cost evaluation again for every made-to-order event of the company closed in the period. */
    public void processarOSSobEncomenda(Date dataInicial, Date dataFinal, Empresa empresa) {
        List<EventoOsProdSobEnc> eventos = list("from EventoOsProdSobEnc e where e.dataFechamento between :inicio and :fim"
                + " and e.empresa = :empresa order by e.dataFechamento", "inicio", dataInicial, "fim", dataFinal, "empresa", empresa);
        for (EventoOsProdSobEnc ev : eventos) {
            avaliarValorCustoSobEncomenda(ev);
            saveOrUpdate(ev);
        }
    }
}
