/*
 * Lists every MotivoReabertura row sorted by description, querying directly through the session of
 * the CoreBdUtil singleton rather than through a generic entity base.
 */
package com.touchcomp.basementorservice.service.impl.motivoreabertura;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import org.springframework.stereotype.Service;

/** Motives for reopening a contact record. */
@Service
public class ServiceMotivoReabertura {

    public List findAll() {
        return CoreBdUtil.getInstance().getSession().createQuery("from MotivoReabertura m order by m.descricao").list();
    }
}
