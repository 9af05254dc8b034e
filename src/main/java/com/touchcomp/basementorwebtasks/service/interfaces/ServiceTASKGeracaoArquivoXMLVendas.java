package com.touchcomp.basementorwebtasks.service.interfaces;

import java.util.Date;

/**
 * Task that writes the sales of a period (of the cooperative and/or of its members) to an XML file.
 */
public interface ServiceTASKGeracaoArquivoXMLVendas {

    void gerarArquivoXML(String arquivo, Date dataInicial, Date dataFinal, Long idEmpresa, Long idEspecie,
            Short vendasCooperativa, Short vendasCooperado) throws Exception;
}
