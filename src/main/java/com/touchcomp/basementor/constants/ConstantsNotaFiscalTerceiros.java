package com.touchcomp.basementor.constants;

import org.jdom2.Namespace;

/**
 * Constants of the NF-e documents of suppliers.
 */
public class ConstantsNotaFiscalTerceiros {

    public static final Namespace NAMESPACE_XML_NFE_X1 = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
}
