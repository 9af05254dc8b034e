package com.touchcomp.basementortools.tools.database;

/**
 * Reads the message of a failed database script.
 */
public class ToolDatabase {

    /**
     * What went wrong with a query, as told by the database's message.
     */
    public enum EnumConstQueryStatus {
        QUERY_OBJETO_JA_EXISTE,
        QUERY_OBJETO_NAO_EXISTE,
        QUERY_PROBLEMA_DESCONHECIDO_ERRO
    }

    /**
     * An object that already exists or does not exist (so the script had already run, or had
     * nothing to change); any other message is an unknown problem.
     */
    public static EnumConstQueryStatus getDatabaseErrorMessage(String message) {
        String m = message == null ? "" : message.toLowerCase();
        if (m.contains("already exists") || m.contains("attempt to store duplicate value") || m.contains("violation of primary or unique key")) {
            return EnumConstQueryStatus.QUERY_OBJETO_JA_EXISTE;
        }
        if (m.contains("not found") || m.contains("does not exist") || m.contains("unknown")) {
            return EnumConstQueryStatus.QUERY_OBJETO_NAO_EXISTE;
        }
        return EnumConstQueryStatus.QUERY_PROBLEMA_DESCONHECIDO_ERRO;
    }
}
