/*
 * Saves a write-off of materials of sales orders through the generic entity service. Before
 * storing, it stamps the registration date if missing and links every item back to its parent.
 */
package com.touchcomp.basementorservice.helpers.impl.baixamateriaispedcom;

import com.touchcomp.basementor.model.vo.BaixaMateriaisPedCom;
import com.touchcomp.basementor.model.vo.BaixaMateriaisPedComItem;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Date;
import org.springframework.stereotype.Component;

/** Saving a write-off of materials of sales orders: its items point at it, then it is stored. */
@Component
public class HelperBaixaMateriaisPedCom extends ServiceGenericEntityImpl<BaixaMateriaisPedCom> {

    public HelperBaixaMateriaisPedCom() {
        super(BaixaMateriaisPedCom.class);
    }

    public BaixaMateriaisPedCom onSave(BaixaMateriaisPedCom baixa) {
        // Only a missing date is set, so saving again keeps the first registration date.
        if (baixa.getDataCadastro() == null) {
            baixa.setDataCadastro(new Date());
        }
        // The back-reference is what ties each item to the write-off when it is stored; an item
        // without it would be saved unlinked.
        for (BaixaMateriaisPedComItem i : baixa.getItens()) {
            i.setBaixaMateriaisPedCom(baixa);
        }
        return saveOrUpdate(baixa);
    }
}
