package com.touchcomp.basementorservice.service.impl.planoconta;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Arrays;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServicePlanoContaImpl extends ServiceGenericEntityImpl<PlanoConta> {

    /** Result accounts of the chart start with these codes (3 revenues, 4 costs and expenses). */
    private static final List<String> GRUPOS_RESULTADO = Arrays.asList("3", "4");

    public ServicePlanoContaImpl() {
        super(PlanoConta.class);
    }

    /** Analytic (entry-taking) accounts of the result groups, closed at the end of a period. */
    public List findContasAnaliticaResultado() {
        return list("from PlanoConta p where p.tipoConta = :analitica and substring(p.codigo, 1, 1) in (:grupos) order by p.codigo",
                "analitica", (short) 1, "grupos", GRUPOS_RESULTADO);
    }
}
