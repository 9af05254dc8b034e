/*
 * Looks up an eSocial leave motive by its code, using the session of the CoreBdUtil singleton
 * instead of a generic base.
 */
package com.touchcomp.basementorservice.service.impl.esocmotivoafastamento;

import com.touchcomp.basementor.model.vo.EsocMotivoAfastamento;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Service;

/** eSocial leave motives (table 18), by their code. */
@Service
public class ServiceEsocMotivoAfastamentoImpl {

    public EsocMotivoAfastamento pesquisarMotivoAfastamentoPorCodigo(String codigo) {
        // setMaxResults(1) keeps uniqueResult from failing when codes repeat, and null comes back
        // when none match.
        return (EsocMotivoAfastamento) CoreBdUtil.getInstance().getSession()
                .createQuery("from EsocMotivoAfastamento m where m.codigo = :codigo")
                .setParameter("codigo", codigo).setMaxResults(1).uniqueResult();
    }
}
