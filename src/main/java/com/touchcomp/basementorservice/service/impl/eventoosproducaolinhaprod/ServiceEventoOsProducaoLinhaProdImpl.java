/*
 * Rebuilds the production data of line-production events closed between two dates. For each event
 * it turns every grade of every item on its existing report into one TempOSLinhaProducao. It wraps
 * those in a TempOSLinhaResultado that also carries the event's subdivision and existing report.
 * CompComunicadoProducao then regenerates from it, and the event is saved, one event at a time.
 */
package com.touchcomp.basementorservice.service.impl.eventoosproducaolinhaprod;

import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.components.comunicadoproducao.CompComunicadoProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaProducao;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaResultado;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Events (reports) of the production line. */
@Service
public class ServiceEventoOsProducaoLinhaProdImpl extends ServiceGenericEntityImpl<EventoOsProducaoLinhaProd> {

    /**
     * Holds the component that does the actual regeneration for each event.
     */
    @Autowired
    private CompComunicadoProducao compComunicado;

    public ServiceEventoOsProducaoLinhaProdImpl() {
        super(EventoOsProducaoLinhaProd.class);
    }

    /**
     * Makes again, for every event closed in the period, its production report and the
     * requisition of the materials, from what the report says was made.
     */
    public void reprocessaEventos(Date dataInicial, Date dataFinal, OpcoesPCP opcoes) throws ExceptionBase {
        // Events without a report are excluded, so the loop can read getComunicadoProducao()
        // without a null check.
        List<EventoOsProducaoLinhaProd> eventos = list("from EventoOsProducaoLinhaProd e where e.dataFechamento between :inicio and :fim"
                + " and e.comunicadoProducao is not null order by e.dataFechamento", "inicio", dataInicial, "fim", dataFinal);
        for (EventoOsProducaoLinhaProd ev : eventos) {
            List<TempOSLinhaProducao> producao = new ArrayList<>();
            for (ItemComunicadoProducao item : ev.getComunicadoProducao().getItemComunicadoProducao()) {
                for (GradeItemComunicadoProducao g : item.getGradeItemComunicadoProducao()) {
                    // Quantities go through num, so a non-numeric or null value becomes null. The
                    // fixed arguments are null, a new empty list and 0.0.
                    producao.add(new TempOSLinhaProducao(num(g.getQuantidade()), num(g.getQuantidadeReferencia()), item.getCentroEstoque(),
                            g.getLoteFabricacao(), item.getTipoProducao(), null, item.getGradeFormulaProduto(), g.getGradeCor(),
                            new ArrayList<>(), 0.0));
                }
            }
            TempOSLinhaResultado temp = new TempOSLinhaResultado(ev.getSubdivisaoOSProd(), producao);
            // Hands the event's existing report to the component along with the rebuilt
            // production.
            temp.setComProducaoGerado(ev.getComunicadoProducao());
            // The company is reached through subdivision, line-production order and production
            // period, so each link must be set for every event.
            compComunicado.gerarComunicadoProducaoLinhaProducao(temp, ev.getFaseProdutiva(), ev.getDataFechamento(), true,
                    ev.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getPeriodoProducao().getEmpresa());
            saveOrUpdate(ev);
        }
    }

    /**
     * For example, Integer 5 gives 5.0, while null or any non-Number gives null.
     */
    private static Double num(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : null;
    }
}
