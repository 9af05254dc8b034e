/*
 * Finds the safety equipment item that a job function's parametrisation assigns to a colour grid.
 * It queries the shared CoreBdUtil session directly instead of going through a generic entity
 * service.
 */
package com.touchcomp.basementorservice.service.impl.parametrizacaoequipamentoseguranca;

import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEquipamento;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Service;

@Service
public class ServiceParametrizacaoEquipamentoSegurancaImpl {

    /** The safety item the job function's parametrisation sets for the grid (its useful life, approval). */
    public ItemEquipamento pesquisarItemEquipamentoFuncaoGradeCor(Funcao funcao, GradeCor gradeCor) {
        // setMaxResults(1) keeps uniqueResult from failing when several items match, though with
        // no order given the row returned is then arbitrary. No match yields null.
        return (ItemEquipamento) CoreBdUtil.getInstance().getSession()
                .createQuery("select i from ItemEquipamento i inner join i.parametrizacaoEquipamentoSeguranca p"
                        + " where p.funcao = :funcao and i.gradeCor = :grade")
                .setParameter("funcao", funcao).setParameter("grade", gradeCor).setMaxResults(1).uniqueResult();
    }
}
