package com.touchcomp.basementorservice.components.obsfaturamento;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementorservice.service.UtilTokens;
import com.touchcomp.basementortools.model.string.StringToken;
import java.util.List;
import org.springframework.stereotype.Component;

/** Billing observations: a text with @KEY@ tokens whose values the user types. */
@Component
public class CompOBSFaturamento {

    public String getObservacao(ObsFaturamento obs) {
        return obs == null ? "" : obs.getObservacao();
    }

    public List<StringToken> getTokens(ObsFaturamento obs) {
        return UtilTokens.getTokens(getObservacao(obs));
    }

    /** The observation with the typed token values put in. */
    public String buildOBS(ObsFaturamento obs, List<StringToken> tokens) {
        return UtilTokens.build(getObservacao(obs), tokens);
    }
}
