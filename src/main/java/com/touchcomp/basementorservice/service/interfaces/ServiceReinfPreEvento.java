/*
 * Contract for creating and listing Reinf pre-events. Creation comes in three kinds: from a
 * calculation, as an amendment or rectification, or as a deletion.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ReinfIdentificacaoAmbiente;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.TipoEventoReinf;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import java.util.Date;
import java.util.List;

public interface ServiceReinfPreEvento {

    /**
     * The environment is a ReinfIdentificacaoAmbiente here, while the creation methods take it as
     * a String.
     */
    List<ReinfPreEvento> getPreEventosNaoEnviados(Empresa empresa, ReinfIdentificacaoAmbiente ambiente, TipoEventoReinf tipoEvento);

    /**
     * Both the calculation argument and the result are typed Object. Invalid input is reported
     * through ExceptionInvalidData.
     */
    Object criarPreEventos(Object apuracao, Usuario usuario, Empresa empresa) throws ExceptionInvalidData;

    /**
     * Takes an Object source, a validity start and end, and the environment as a String. A missing
     * reference is reported through ExceptionObjectNotFound.
     */
    ReinfPreEvento criarPreEventosAlteracaoRetificacao(Object origem, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade)
            throws ExceptionObjectNotFound;

    /**
     * Has the same inputs and exception as the amendment method.
     */
    ReinfPreEvento criarPreEventosExclusao(Object origem, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade)
            throws ExceptionObjectNotFound;
}
