/*
 * Contract for listing ReinfEvento records of one company, environment and event type. The records
 * are split by whether they were already sent.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfIdentificacaoAmbiente;
import com.touchcomp.basementor.model.vo.TipoEventoReinf;
import java.util.List;

public interface ServiceReinfEvento {

    /**
     * Returns generated events that have not been sent, for the given company, environment and
     * event type.
     */
    List<ReinfEvento> findEventosGeradosNaoEnviados(Empresa empresa, ReinfIdentificacaoAmbiente ambiente, TipoEventoReinf tipoEvento);

    /**
     * Returns generated events that were already sent, using the same three filters.
     */
    List<ReinfEvento> findEventosGeradosEnviados(Empresa empresa, ReinfIdentificacaoAmbiente ambiente, TipoEventoReinf tipoEvento);
}
