package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

public class VONFTerceiros {
    private NotaFiscalTerceiros source;

    public NotaFiscalTerceiros getSource() {
        return source;
    }
}
