/*
 * Rebuilds the rubric list of a termination from its items: calculoRubricas2299 empties the list
 * and passes each item that has an event and calculation type to addRubrica, which merges rubrics
 * by calculation type and sums their value and reference.
 */
package mentorcore.service.impl.esocial.colaborador.desligamento;

import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Rubricas2299;
import com.touchcomp.basementor.model.vo.TipoCalculo;

/**
 * Rubrics of the termination event (eSocial S-2299) of an employee: one rubric per event of the
 * termination with a value, its reference as the factor.
 */
public class UtilityCalculoRubricas2299 {

    public void calculoRubricas2299(Recisao recisao, EmpresaRh empresaRh) {
        // Clearing first stops repeated calls from adding the same values again onto rubrics left
        // from an earlier call.
        recisao.getRubricas().clear();
        for (ItemMovimentoRescisao item : recisao.getItemRescisao()) {
            if (item.getEventoColaborador() == null || item.getEventoColaborador().getTipoCalculoEvento() == null) {
                continue;
            }
            addRubrica(recisao, item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo(), item.getReferencia(), item.getValor());
        }
    }

    private void addRubrica(Recisao recisao, TipoCalculo tipoCalculo, Double referencia, Double valor) {
        if (tipoCalculo == null || valor == null || valor <= 0.0) {
            return;
        }
        // Example: two items of one type, 100.0 with reference 30.0 and 50.0 with none, end as one
        // rubric of value 150.0 and factor 30.0.
        for (Rubricas2299 r : recisao.getRubricas()) {
            if (tipoCalculo.equals(r.getTipoCalculo())) {
                r.setValorRubrica(r.getValorRubrica() + valor);
                r.setFatorRubrica(r.getFatorRubrica() + (referencia != null ? referencia : 0.0));
                return;
            }
        }
        Rubricas2299 r = new Rubricas2299();
        r.setTipoCalculo(tipoCalculo);
        r.setFatorRubrica(referencia != null ? referencia : 0.0);
        r.setValorRubrica(valor);
        recisao.getRubricas().add(r);
    }
}
