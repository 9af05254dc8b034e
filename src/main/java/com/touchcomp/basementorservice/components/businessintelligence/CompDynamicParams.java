package com.touchcomp.basementorservice.components.businessintelligence;

import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import org.springframework.stereotype.Component;

/**
 * Dynamic values of BI parameters, kept as text: the kind, and for a value read from a record
 * its entity and field, or for a date the cron expression that gives it
 * ("VALOR_REFLECTION;Pedido;dataEmissao;" or "VALOR_EXPRESSAO;;;0 0 0 1 * ?").
 */
@Component
public class CompDynamicParams {

    private static final String SEP = ";";

    public String getExpression(Expression e) {
        return (e.type == null ? DynamicParamType.VALOR_INFORMADO.name() : e.type.name()) + SEP
                + nvl(e.entidade) + SEP + nvl(e.field) + SEP + nvl(e.cronExpression);
    }

    public Expression getExpression(String texto) throws ExceptionInvalidData {
        String[] p = texto == null ? new String[0] : texto.split(SEP, -1);
        if (p.length != 4) {
            throw new ExceptionInvalidData("Expressao invalida: " + texto, new Object[0]);
        }
        Expression e = new Expression();
        try {
            e.setType(DynamicParamType.valueOf(p[0]));
        } catch (IllegalArgumentException ex) {
            throw new ExceptionInvalidData("Tipo de expressao invalido: " + p[0], new Object[0]);
        }
        e.setEntidade(p[1].isEmpty() ? null : p[1]);
        e.setField(p[2].isEmpty() ? null : p[2]);
        e.setCronExpression(p[3].isEmpty() ? null : p[3]);
        return e;
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }

    /** Kinds of dynamic value: typed, read from a record, a date by a cron expression, forwards or backwards. */
    public enum DynamicParamType {
        VALOR_INFORMADO,
        VALOR_REFLECTION,
        VALOR_EXPRESSAO,
        VALOR_EXPRESSAO_REVERSA
    }

    public static class Expression {

        private DynamicParamType type;
        private String entidade;
        private String field;
        private String cronExpression;

        public void setType(DynamicParamType type) {
            this.type = type;
        }

        public void setEntidade(String entidade) {
            this.entidade = entidade;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setCronExpression(String cronExpression) {
            this.cronExpression = cronExpression;
        }
    }
}
