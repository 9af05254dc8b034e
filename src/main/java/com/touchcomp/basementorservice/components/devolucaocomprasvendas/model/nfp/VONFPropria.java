package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import java.util.List;

public class VONFPropria {
    private List<VODocumentoItem> itens;
    private NotaFiscalPropria source;

    public List<VODocumentoItem> getItens() {
        return itens;
    }

    public NotaFiscalPropria getSource() {
        return source;
    }
}
