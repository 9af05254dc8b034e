package com.touchcomp.basementorservice.helpers.impl.rps;

import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Rps;
import org.springframework.stereotype.Component;

/** Checks an RPS: build(rps) then ask. */
@Component
public class HelperRPS {

    private Rps rps;

    public HelperRPS build(Rps rps) {
        HelperRPS helper = new HelperRPS();
        helper.rps = rps;
        return helper;
    }

    /**
     * True when the RPS can become an NFS-e: still pending (not sent, not cancelled), with a
     * service value and a taker.
     */
    public Boolean rpsAptoParaEmissaoNFSe(OpcoesFaturamentoNFSe opcoes) {
        boolean pendente = rps.getStatus() == null || rps.getStatus() == 0;
        boolean valor = rps.getValorServico() != null && rps.getValorServico() > 0;
        return pendente && valor && rps.getUnidadeTomPrestRPS() != null && opcoes != null;
    }
}
