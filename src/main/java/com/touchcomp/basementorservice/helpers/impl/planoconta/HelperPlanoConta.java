package com.touchcomp.basementorservice.helpers.impl.planoconta;

import com.touchcomp.basementor.model.vo.PlanoConta;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Component;

/**
 * Levels of the chart of accounts. Codes are kept without the mask; the chart's levels have
 * 1, 2, 3, 5 and 9 digits (mask 9.9.9.99.9999). An account is analytic (takes entries) when no
 * other account hangs under it.
 */
@Component
public class HelperPlanoConta {

    private static final int DIGITOS_NIVEL_4 = 5;

    public boolean isAnalitica(PlanoConta conta) {
        if (conta == null || conta.getCodigo() == null) {
            return false;
        }
        Long filhas = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(p) from PlanoConta p where p.codigo like :prefixo and p.codigo <> :codigo")
                .setParameter("prefixo", conta.getCodigo() + "%").setParameter("codigo", conta.getCodigo()).uniqueResult();
        return filhas == null || filhas == 0;
    }

    public boolean isSintetica(PlanoConta conta) {
        return conta != null && !isAnalitica(conta);
    }

    public boolean isNivel4(PlanoConta conta) {
        return conta != null && conta.getCodigo() != null && conta.getCodigo().length() == DIGITOS_NIVEL_4;
    }
}
