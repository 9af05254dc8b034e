/*
 * Rebuilds the rubric list of a termination without employment bond from its items, the same way
 * as for an employee termination: calculoRubricas2299 empties the list, then addRubrica merges
 * each item into the rubric of its calculation type or appends a new one.
 */
package mentorcore.service.impl.esocial.colaborador.desligamento;

import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemTerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.Rubricas2299;
import com.touchcomp.basementor.model.vo.TerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.TipoCalculo;

/**
 * Rubrics of the termination of a worker without employment bond (eSocial S-2399, filled like
 * S-2299): one rubric per event of the termination with a value, its reference as the factor.
 */
public class UtilityCalculoRubricas2299Autonomos {

    public void calculoRubricas2299(TerminoTrabalhadorSemVinculo termino, EmpresaRh empresaRh) {
        // Without this clear, a second call would add every item's value and reference onto the
        // rubrics kept from the first.
        termino.getRubricas().clear();
        for (ItemTerminoTrabalhadorSemVinculo item : termino.getItensTerminoTsv()) {
            if (item.getEventoColaborador() == null || item.getEventoColaborador().getTipoCalculoEvento() == null) {
                continue;
            }
            addRubrica(termino, item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo(), item.getReferencia(), item.getValor());
        }
    }

    private void addRubrica(TerminoTrabalhadorSemVinculo termino, TipoCalculo tipoCalculo, Double referencia, Double valor) {
        // Items with no calculation type, or with a null, zero or negative value, are skipped, so
        // every rubric built here has a positive value.
        if (tipoCalculo == null || valor == null || valor <= 0.0) {
            return;
        }
        for (Rubricas2299 r : termino.getRubricas()) {
            if (tipoCalculo.equals(r.getTipoCalculo())) {
                r.setValorRubrica(r.getValorRubrica() + valor);
                // A null reference counts as 0.0, so merging an item with reference 10.0 and then
                // one with none keeps factor 10.0.
                r.setFatorRubrica(r.getFatorRubrica() + (referencia != null ? referencia : 0.0));
                return;
            }
        }
        Rubricas2299 r = new Rubricas2299();
        r.setTipoCalculo(tipoCalculo);
        r.setFatorRubrica(referencia != null ? referencia : 0.0);
        r.setValorRubrica(valor);
        termino.getRubricas().add(r);
    }
}
