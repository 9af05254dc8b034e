package com.touchcomp.basementorservice.components.historicopadrao;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementorservice.service.UtilTokens;
import com.touchcomp.basementortools.model.string.StringToken;
import java.util.List;
import org.springframework.stereotype.Component;

/** Standard entry descriptions: a text with @KEY@ tokens filled from the record or typed. */
@Component
public class CompHistoricoPadrao {

    public List<StringToken> getAuxTokens(HistoricoPadrao historico) {
        return UtilTokens.getTokens(historico.getDescricao());
    }

    /** The description with the tokens read from the source record's properties. */
    public String buildHistoricoDinamico(HistoricoPadrao historico, Object source) {
        return UtilTokens.build(historico.getDescricao(), UtilTokens.getTokens(historico.getDescricao(), source));
    }

    /** The description with the given token values. */
    public String buildHistoricoDinamico(HistoricoPadrao historico, Object source, List<StringToken> tokens) {
        return UtilTokens.build(historico.getDescricao(), tokens);
    }
}
