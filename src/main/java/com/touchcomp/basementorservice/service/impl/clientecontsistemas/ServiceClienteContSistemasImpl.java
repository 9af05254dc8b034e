/*
 * Manages the system-contract users of a client. Its one operation bulk-deletes query log rows.
 */
package com.touchcomp.basementorservice.service.impl.clientecontsistemas;

import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Date;
import org.springframework.stereotype.Service;

@Service
public class ServiceClienteContSistemasImpl extends ServiceGenericEntityImpl<UsuarioClienteContSistemas> {

    public ServiceClienteContSistemasImpl() {
        super(UsuarioClienteContSistemas.class);
    }

    /** Clears the user's query log from the date on, so the counts start again. */
    public void resetarLogConsulta(Date data, UsuarioClienteContSistemas usuario) {
        // One HQL delete runs inside inTransaction. It removes the user's log rows dated on or
        // after the given date and keeps the older ones.
        inTransaction(s -> s.createQuery("delete from LogConsultaCliContSistemas l where l.usuarioClienteContSistemas = :usuario"
                + " and l.dataConsulta >= :data").setParameter("usuario", usuario).setParameter("data", data).executeUpdate());
    }
}
