/*
 * Pairs a stored own note with the return items built from it; the note is set once at
 * construction and items are added from outside.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import java.util.ArrayList;
import java.util.List;

/** An own (issued) note as source document of a return. */
public class VONFPropria implements VODocumento<NotaFiscalPropria> {

    private final NotaFiscalPropria source;
    /**
     * Empty at first; getItens returns this same list, so whatever callers add to the result
     * belongs to this document.
     */
    private final List<VODocumentoItem> itens = new ArrayList<>();

    public VONFPropria(NotaFiscalPropria source) {
        this.source = source;
    }

    @Override
    public NotaFiscalPropria getSource() {
        return source;
    }

    @Override
    public List<VODocumentoItem> getItens() {
        return itens;
    }
}
