/*
 * Reads the question set for a module node under a classification.
 */
package com.touchcomp.basementorservice.service.impl.conjpergrec;

import com.touchcomp.basementor.model.vo.ClassificacaoPergResp;
import com.touchcomp.basementor.model.vo.ConjPergRec;
import com.touchcomp.basementor.model.vo.NodoModulo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceConjPergRecImpl extends ServiceGenericEntityImpl<ConjPergRec> {

    public ServiceConjPergRecImpl() {
        super(ConjPergRec.class);
    }

    /** The question set of a module node for the classification. */
    public ConjPergRec getPerguntas(NodoModulo nodoModulo, ClassificacaoPergResp classificacao) {
        // The node is taken from nodoModulo, so a null nodoModulo throws. Both the node and the
        // classification must match.
        return first("from ConjPergRec c where c.nodo = :nodo and c.classificacaoPergResp = :classif",
                "nodo", nodoModulo.getNodo(), "classif", classificacao);
    }
}
