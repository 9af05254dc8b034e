/*
 * Spring service for ModeloLancBancario with two listings, both ordered by description: all models
 * of a company, or the models that have an item on the debit or credit side.
 */
package com.touchcomp.basementorservice.service.impl.modelolancbancario;

import com.touchcomp.basementor.constants.enums.modelolancamentobancario.EnumConstModeloLancamentoBancario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Collection;
import org.springframework.stereotype.Service;

@Service
public class ServiceModeloLancBancarioImpl extends ServiceGenericEntityImpl<ModeloLancBancario> {

    public ServiceModeloLancBancarioImpl() {
        super(ModeloLancBancario.class);
    }

    /** Bank entry models of the company. */
    public Collection getModelosLancBancario(Empresa empresa) {
        return list("from ModeloLancBancario m where m.empresa = :empresa order by m.descricao", "empresa", empresa);
    }

    /** Bank entry models of the type: for credit, the models with a creditor item. */
    public Collection getModelosLancBancario(EnumConstModeloLancamentoBancario tipo) {
        // Distinct is needed because the join yields one row per matching item. CREDITO maps to
        // debCred 1, and any other type, null included, maps to 0.
        return list("select distinct m from ModeloLancBancario m join m.itemModeloLancBancario i where i.debCred = :debCred order by m.descricao",
                "debCred", tipo == EnumConstModeloLancamentoBancario.CREDITO ? (short) 1 : (short) 0);
    }
}
