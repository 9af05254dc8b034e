/*
 * Finds the latest planned end date among a list of production-cell occupations, skipping
 * occupations that have none.
 */
package com.touchcomp.basementorservice.helpers.impl.ossobencomenda;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Component;

@Component
public class HelperOrdemServicoProdSobEnc {

    /** Latest end among the cells' planned occupations. */
    public Date getMaxDatePrev(List<PrevOcupCelulaProdutiva> ocupacoes) {
        // Stays null when the list is empty or no occupation has an end date, and that null is
        // returned.
        Date max = null;
        for (PrevOcupCelulaProdutiva p : ocupacoes) {
            if (p.getDataFinal() != null && (max == null || p.getDataFinal().after(max))) {
                max = p.getDataFinal();
            }
        }
        return max;
    }
}
