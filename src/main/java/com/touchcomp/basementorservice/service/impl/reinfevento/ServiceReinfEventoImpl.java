package com.touchcomp.basementorservice.service.impl.reinfevento;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfIdentificacaoAmbiente;
import com.touchcomp.basementor.model.vo.TipoEventoReinf;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfEvento;
import java.util.List;
import org.springframework.stereotype.Service;

/** EFD-REINF events already generated, by whether a batch took them to the tax authority. */
@Service
public class ServiceReinfEventoImpl extends ServiceGenericEntityImpl<ReinfEvento> implements ServiceReinfEvento {

    public ServiceReinfEventoImpl() {
        super(ReinfEvento.class);
    }

    /** Events of the company and kind with no receipt yet in the environment. */
    @Override
    public List<ReinfEvento> findEventosGeradosNaoEnviados(Empresa empresa, ReinfIdentificacaoAmbiente ambiente, TipoEventoReinf tipoEvento) {
        return list("select e from ReinfEvento e left join e.reinfLoteEventos l where e.preEvento.empresa = :empresa and e.preEvento.tipoEventoReinf = :tipo"
                + " and e.nrRecibo is null and (l is null or l.identificacaoAmbiente = :ambiente)"
                + " order by e.nrSeqEvtLote", "empresa", empresa, "tipo", tipoEvento, "ambiente", ambiente);
    }

    /** Events of the company and kind already received (with receipt) in the environment. */
    @Override
    public List<ReinfEvento> findEventosGeradosEnviados(Empresa empresa, ReinfIdentificacaoAmbiente ambiente, TipoEventoReinf tipoEvento) {
        return list("from ReinfEvento e where e.preEvento.empresa = :empresa and e.preEvento.tipoEventoReinf = :tipo"
                + " and e.nrRecibo is not null and e.reinfLoteEventos.identificacaoAmbiente = :ambiente"
                + " order by e.nrSeqEvtLote", "empresa", empresa, "tipo", tipoEvento, "ambiente", ambiente);
    }
}
