/*
 * Pairs a stored third-party note with the return items built from it; the note is fixed when the
 * object is built and the items come from outside.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import java.util.ArrayList;
import java.util.List;

/** An third-party (received) note as source document of a return. */
public class VONFTerceiros implements VODocumento<NotaFiscalTerceiros> {

    private final NotaFiscalTerceiros source;
    /**
     * Begins empty; getItens hands out this list itself, so callers add items through it.
     */
    private final List<VODocumentoItem> itens = new ArrayList<>();

    public VONFTerceiros(NotaFiscalTerceiros source) {
        this.source = source;
    }

    @Override
    public NotaFiscalTerceiros getSource() {
        return source;
    }

    @Override
    public List<VODocumentoItem> getItens() {
        return itens;
    }
}
