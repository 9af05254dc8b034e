package com.touchcomp.basementorservice.service;

/** Names of the entity classes. */
public final class UtilServiceClass {

    private static final String PACOTE_ENTIDADES = "com.touchcomp.basementor.model.vo.";

    private UtilServiceClass() {
    }

    /** Full class name of an entity given by simple name (the first, when the text lists several). */
    public static String getFullPathEntity(String entidade) {
        if (entidade == null) {
            return null;
        }
        String nome = entidade.split("[,;\\s]+")[0].trim();
        return nome.contains(".") ? nome : PACOTE_ENTIDADES + nome;
    }
}
