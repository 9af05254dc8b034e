/*
 * Finds employees by registration number and reads their photo from a separate binary store. The
 * photo lookup opens its own Hibernate session on that store.
 */
package com.touchcomp.basementorservice.service.impl.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorbinary.ConfHibernateBinary;
import com.touchcomp.basementorbinary.model.ArqFotoColaborador;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.hibernate.Session;
import org.springframework.stereotype.Service;

@Service
public class ServiceColaboradorImpl extends ServiceGenericEntityImpl<Colaborador> {

    public ServiceColaboradorImpl() {
        super(Colaborador.class);
    }

    /**
     * The registration number is matched as an exact string.
     */
    public Colaborador pesquisarColaboradorPorNumeroRegistro(String numeroRegistro) {
        return first("from Colaborador c where c.numeroRegistro = :nr", "nr", numeroRegistro);
    }

    /** The employee's photo, kept in the binary store. */
    public ArqFotoColaborador getFotoColaborador(Colaborador colaborador) {
        // An employee that was never saved has no identifier, so there is no photo to look up and
        // null is returned.
        if (colaborador == null || colaborador.getIdentificador() == null) {
            return null;
        }
        // The session is closed by try-with-resources once the photo is read. setMaxResults(1)
        // stops uniqueResult from throwing when several photos exist, and an unspecified one of
        // them is returned.
        try (Session s = ConfHibernateBinary.getSessionFactory().openSession()) {
            return (ArqFotoColaborador) s.createQuery("from ArqFotoColaborador a where a.idColaborador = :id")
                    .setParameter("id", colaborador.getIdentificador()).setMaxResults(1).uniqueResult();
        }
    }
}
