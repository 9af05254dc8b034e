package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce;

import com.touchcomp.basementor.model.vo.NFCe;

public class VONFCe {
    private NFCe source;

    public NFCe getSource() {
        return source;
    }
}
