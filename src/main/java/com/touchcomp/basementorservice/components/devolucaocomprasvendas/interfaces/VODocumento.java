package com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces;

import java.util.List;

/** A source document of a return (own note, third-party note, NFC-e or order) with its items. */
public interface VODocumento<S> {

    S getSource();

    List<VODocumentoItem> getItens();
}
