package com.touchcomp.basementorservice.components.businessintelligence;

import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;
import org.quartz.CronExpression;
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
        if (texto == null || texto.trim().isEmpty()) {
            return null;
        }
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

    /** True when the text is a dynamic value written by getExpression, not a plain value. */
    public boolean isExpression(String texto) {
        if (texto == null || texto.split(SEP, -1).length != 4) {
            return false;
        }
        try {
            DynamicParamType.valueOf(texto.split(SEP, -1)[0]);
            return true;
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    /**
     * The value the expression gives now: a typed value is read from the values by its name, a
     * record field from the record of that entity among the values (under its name with a lower
     * first letter, or by class), a date is the next (or, reversed, the last) firing of the cron
     * expression.
     */
    public Object getValue(String texto, String nomeInformado, Map<String, Object> valores) throws ExceptionInvalidData {
        Expression e = getExpression(texto);
        switch (e.type) {
            case VALOR_INFORMADO:
                return valores.get(nomeInformado);
            case VALOR_REFLECTION:
                Object registro = findRegistro(e.entidade, valores);
                if (registro == null) {
                    throw new ExceptionInvalidData("Registro de " + e.entidade + " nao informado para a expressao.", new Object[0]);
                }
                try {
                    return e.field == null ? registro : ToolReflections.getFieldValueFromGetMethod(e.field, registro);
                } catch (ExceptionReflection ex) {
                    throw new ExceptionInvalidData("Campo " + e.field + " invalido em " + e.entidade + ".", new Object[0]);
                }
            case VALOR_EXPRESSAO:
                return getCron(e).getNextValidTimeAfter(new Date());
            default:
                return getLastTime(getCron(e), new Date());
        }
    }

    private Object findRegistro(String entidade, Map<String, Object> valores) {
        if (entidade == null) {
            return null;
        }
        Object o = valores.get(Character.toLowerCase(entidade.charAt(0)) + entidade.substring(1));
        if (o != null) {
            return o;
        }
        for (Object v : valores.values()) {
            if (v != null && (v.getClass().getSimpleName().equals(entidade) || v.getClass().getSimpleName().startsWith(entidade + "$"))) {
                return v;
            }
        }
        return null;
    }

    private CronExpression getCron(Expression e) throws ExceptionInvalidData {
        try {
            return new CronExpression(e.cronExpression);
        } catch (ParseException | NullPointerException ex) {
            throw new ExceptionInvalidData("Expressao cron invalida: " + e.cronExpression, new Object[0]);
        }
    }

    /** The last firing before the date: looks back a day, then doubles the span until one is found. */
    private Date getLastTime(CronExpression cron, Date ate) {
        long span = 24L * 60 * 60 * 1000;
        for (int i = 0; i < 16; i++, span *= 2) {
            Date d = cron.getNextValidTimeAfter(new Date(ate.getTime() - span));
            Date last = null;
            while (d != null && d.before(ate)) {
                last = d;
                d = cron.getNextValidTimeAfter(d);
            }
            if (last != null) {
                return last;
            }
        }
        return null;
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

        public DynamicParamType getType() {
            return type;
        }

        public String getEntidade() {
            return entidade;
        }

        public String getField() {
            return field;
        }

        public String getCronExpression() {
            return cronExpression;
        }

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
