/*
 * Four task-logging policies with short codes 0 to 3, held in a public final field that callers
 * read directly. toString gives each label for display.
 */
package com.touchcomp.basementor.constants.enums.tasks;

public enum EnumConstMentorTask {

    LOG_TASK_ENVIAR_ADVERTENCIA((short) 0, "Log task enviar advertencia"),
    LOG_TASK_ENVIAR_ERRO((short) 1, "Log task enviar erro"),
    LOG_TASK_NAO_ENVIAR((short) 2, "Log task nao enviar"),
    LOG_TASK_SEMPRE_ENVIAR((short) 3, "Log task sempre enviar");

    public final Short value;

    private final String descricao;

    EnumConstMentorTask(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
