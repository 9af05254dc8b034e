/*
 * Pairs a stored consumer note with the return items built from it; the note is fixed at
 * construction and the item list is filled from outside.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce;

import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import java.util.ArrayList;
import java.util.List;

/** A consumer note (NFC-e) as source document of a return. */
public class VONFCe implements VODocumento<NFCe> {

    private final NFCe source;
    /**
     * Starts empty; getItens returns this very list, so adding to the result adds items here.
     */
    private final List<VODocumentoItem> itens = new ArrayList<>();

    public VONFCe(NFCe source) {
        this.source = source;
    }

    @Override
    public NFCe getSource() {
        return source;
    }

    @Override
    public List<VODocumentoItem> getItens() {
        return itens;
    }
}
