package com.touchcomp.basementorservice.helpers.impl.businessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet;
import org.springframework.stereotype.Component;

/** Prepares the detail of a BI for generation with the profile and the output format chosen. */
@Component
public class HelperBusinessIntelligence {

    /**
     * Sets the chosen format and profile on the detail; a profile of another BI is refused, and
     * a format is required.
     */
    public void buildToObjectPreferences(DTOBusinessIntelligenceDet bi, BusinessIntelligencePref perfil, ConstEnumFormImprBI formato) throws ExceptionBuildBI {
        if (formato == null) {
            throw new ExceptionBuildBI("Informe um formato para geracao do BI.");
        }
        if (perfil != null && perfil.getBusinessIntelligence() != null && bi.getIdentificador() != null
                && !bi.getIdentificador().equals(perfil.getBusinessIntelligence().getIdentificador())) {
            throw new ExceptionBuildBI("A preferencia " + perfil.getDescricao() + " nao pertence a este BI.");
        }
        bi.setFormatoSelecionado(formato);
        bi.setIdPreferencia(perfil == null ? null : perfil.getIdentificador());
    }
}
