package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Extra values the calling screen hands to a BI, besides those of its own parameters. */
public class DataParamsBIUser {

    private final List<DataParameter> paramsDadosOutros = new ArrayList<>();

    public static DataParamsBIUser newInst() {
        return new DataParamsBIUser();
    }

    public List<DataParameter> getParamsDadosOutros() {
        return paramsDadosOutros;
    }

    /** Adds (or replaces) a named value; returns this for chaining. */
    public DataParamsBIUser setItOutros(String nome, Object valor) {
        paramsDadosOutros.removeIf(p -> p.getNome().equals(nome));
        paramsDadosOutros.add(new DataParameter(nome, valor));
        return this;
    }

    /** Adds (or replaces) each value of the map under its name; returns this for chaining. */
    public DataParamsBIUser setItOutros(Map<String, Object> valores) {
        for (Map.Entry<String, Object> e : valores.entrySet()) {
            setItOutros(e.getKey(), e.getValue());
        }
        return this;
    }

    public Object getItOutros(String nome) {
        for (DataParameter p : paramsDadosOutros) {
            if (p.getNome().equals(nome)) {
                return p.getValor();
            }
        }
        return null;
    }
}
