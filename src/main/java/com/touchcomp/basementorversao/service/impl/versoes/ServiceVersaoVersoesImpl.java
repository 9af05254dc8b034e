/*
 * Finds in the versions store the version to offer a system: the asked code or else the lowest
 * code above it, returned as a DTOInfoVersao. getSession replaces the inherited session with one
 * Hibernate session per thread, opened from ConfHibernateVersao's factory.
 */
package com.touchcomp.basementorversao.service.impl.versoes;

import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistemasTouch;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorversao.ConfHibernateVersao;
import com.touchcomp.basementorversao.model.VersaoApp;
import com.touchcomp.basementorversao.model.temp.DTOInfoVersao;
import org.hibernate.Session;
import org.springframework.stereotype.Service;

/** Versions of the systems, from the versions store. */
@Service
public class ServiceVersaoVersoesImpl extends ServiceGenericEntityImpl<VersaoApp> {

    /**
     * Static, so each thread has its own session, shared by every instance used on that thread.
     */
    private static final ThreadLocal<Session> sessions = new ThreadLocal<>();

    public ServiceVersaoVersoesImpl() {
        super(VersaoApp.class);
    }

    @Override
    protected synchronized Session getSession() {
        Session current = sessions.get();
        if (current == null || !current.isOpen()) {
            current = ConfHibernateVersao.getSessionFactory().openSession();
            sessions.set(current);
        }
        return current;
    }

    /** The system's version with the code or, when it is missing, the first one released after it. */
    public DTOInfoVersao getNewVersionApp(long codigoVersao, EnumConstTipoSistemasTouch tipoSistema) {
        // Drops cached entities so the query sees current rows on this long-lived session.
        getSession().clear();
        // With codes 10, 12 and 15 stored, asking 11 gives 12, asking 12 gives 12, and asking 16
        // gives null.
        VersaoApp v = first("from VersaoApp v where v.tipoSistema = :tipo and v.codigoVersao >= :codigo order by v.codigoVersao",
                "tipo", tipoSistema.getValue(), "codigo", codigoVersao);
        return v == null ? null : new DTOInfoVersao(v.getCodigoVersao(), v.getUrlArquivoVersao());
    }
}
