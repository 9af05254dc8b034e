package com.touchcomp.basementorservice.service.impl.esocmotivoafastamento;

import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Service;

/** eSocial leave motives (table 18), by their code. */
@Service
public class ServiceEsocMotivoAfastamentoImpl {

    public Object pesquisarMotivoAfastamentoPorCodigo(String codigo) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from EsocMotivoAfastamento m where m.codigo = :codigo")
                .setParameter("codigo", codigo).setMaxResults(1).uniqueResult();
    }
}
