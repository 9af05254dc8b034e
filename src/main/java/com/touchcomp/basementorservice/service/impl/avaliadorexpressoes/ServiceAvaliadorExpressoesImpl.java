/*
 * Reads the expression evaluators linked to one table of expressions, sorted by description.
 */
package com.touchcomp.basementorservice.service.impl.avaliadorexpressoes;

import com.touchcomp.basementor.constants.enums.avaliadorexptabexp.EnumConstExpTabExp;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceAvaliadorExpressoesImpl extends ServiceGenericEntityImpl<AvaliadorExpressoes> {

    public ServiceAvaliadorExpressoesImpl() {
        super(AvaliadorExpressoes.class);
    }

    /** Expression evaluators written for the table of expressions (a screen or process). */
    public List getAvaliadores(EnumConstExpTabExp tabela) {
        // The enum's value is cast to Number and widened to long to match the linked table's
        // identifier; a non-numeric value throws ClassCastException.
        return list("from AvaliadorExpressoes a where a.avaliadorExpTabExp.identificador = :tabela order by a.descricao",
                "tabela", ((Number) tabela.getValue()).longValue());
    }
}
