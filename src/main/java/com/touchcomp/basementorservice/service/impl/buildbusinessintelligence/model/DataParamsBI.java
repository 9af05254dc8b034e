package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

import java.util.HashMap;
import java.util.Map;

/** Parameters a BI runs with: the values by name and the images its templates place. */
public class DataParamsBI {

    private final Map<String, Object> params = new HashMap<>();
    private final Map<String, Object> paramsImagens = new HashMap<>();
    private final Parameters parameters = new Parameters();

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> getParamsImagens() {
        return paramsImagens;
    }

    /** Values a code BI hands to its report besides its own parameters. */
    public Parameters getParameters() {
        return parameters;
    }

    public static class Parameters {

        private final Map<String, Object> paramsOutrosParametros = new HashMap<>();

        public Map<String, Object> getParamsOutrosParametros() {
            return paramsOutrosParametros;
        }
    }
}
