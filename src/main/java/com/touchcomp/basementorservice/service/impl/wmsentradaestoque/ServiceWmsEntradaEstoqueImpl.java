/*
 * Spring service for WmsEntradaEstoque that keeps a validation step separate from saving.
 * beforeSave rejects an entry in which any item has an empty grade collection. saveOrUpdate passes
 * the entry unchanged to the generic service, so the check runs only when a caller invokes
 * beforeSave first.
 */
package com.touchcomp.basementorservice.service.impl.wmsentradaestoque;

import com.touchcomp.basementor.model.vo.WmsEntradaEstoque;
import com.touchcomp.basementor.model.vo.WmsEntradaEstoqueItem;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceWmsEntradaEstoqueImpl extends ServiceGenericEntityImpl<WmsEntradaEstoque> {

    public ServiceWmsEntradaEstoqueImpl() {
        super(WmsEntradaEstoque.class);
    }

    /** Every item of the entry must have an address to be stored at. */
    public void beforeSave(WmsEntradaEstoque entrada) throws ExceptionInvalidData {
        // Items come back untyped and are cast one by one. The first item with no grades stops the
        // loop.
        for (Object o : entrada.getItens()) {
            if (((WmsEntradaEstoqueItem) o).getGrades().isEmpty()) {
                // The message asks the user to fill in the grades of all entry items. Nothing is
                // saved, because the exception leaves the method before any persistence call.
                throw new ExceptionInvalidData("Informe as grades de todos os itens da entrada.", new Object[0]);
            }
        }
    }

    @Override
    public WmsEntradaEstoque saveOrUpdate(WmsEntradaEstoque entrada) {
        // Delegates unchanged to the inherited saveOrUpdate.
        return super.saveOrUpdate(entrada);
    }
}
