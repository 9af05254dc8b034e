package com.touchcomp.touchvomodel.vo.businessintelligence;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceInfParam;

public class DTOBusinessIntelligenceDet {

    private BusinessIntelligenceInfParam businessIntelligenceInf;

    private Object tipoSistema;

    public BusinessIntelligenceInfParam getBusinessIntelligenceInf() {
        return businessIntelligenceInf;
    }

    public void setBusinessIntelligenceInf(BusinessIntelligenceInfParam businessIntelligenceInf) {
        this.businessIntelligenceInf = businessIntelligenceInf;
    }

    public Object getTipoSistema() {
        return tipoSistema;
    }

    public void setTipoSistema(Object tipoSistema) {
        this.tipoSistema = tipoSistema;
    }


    public static class DTODadoAdicional {
    }

    public static class DTOFormatoGeracao {
    }
}
