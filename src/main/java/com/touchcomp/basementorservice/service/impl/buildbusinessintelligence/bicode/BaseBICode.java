/*
 * Holds the parameters of one BI run and gives subclasses typed readers over them, a list that
 * gathers validation messages, helpers for flags and equality, and a factory for criteria
 * builders. Every getParam reader looks up the same map, params.getParams(), so the values it sees
 * come from whichever DataParamsBI was last passed to setParams.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.dao.builders.AuxCriteriaBuilder;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Base of the BIs written in code: init() reads the parameters, isValidData checks them
 * (validDefMsg notes each one missing) and processData builds the rows.
 */
public abstract class BaseBICode {

    /**
     * Starts empty, so before setParams is called the readers return null, and getParamAsList
     * returns an empty list, instead of failing.
     */
    private DataParamsBI params = new DataParamsBI();
    /**
     * Final and never cleared here, so messages from successive validDefMsg calls pile up for the
     * life of the instance.
     */
    private final List<String> mensagensValidacao = new ArrayList<>();

    public abstract void init();

    public abstract void isValidData(DataParamsBI params);

    public abstract DataResultBI processData() throws ExceptionBuildBI;

    public DataParamsBI getParams() {
        return params;
    }

    public void setParams(DataParamsBI params) {
        this.params = params;
    }

    /** Messages of the parameters found missing by validDefMsg. */
    public List<String> getMensagensValidacao() {
        // Hands out the field itself, so a caller that adds to it or clears it changes this
        // instance's state.
        return mensagensValidacao;
    }

    public <T> AuxCriteriaBuilder<T> critBuilder(Class<T> classe) {
        return new AuxCriteriaBuilder<>(classe);
    }

    public String getDialogMsg(String parametro) {
        return "Informe o parametro " + parametro + ".";
    }

    /** Notes the message when the value is missing (null, an empty text or an empty list). */
    public void validDefMsg(Object valor, Object... mensagem) {
        // Text of only blanks counts as missing after trim; zero, false and an empty map do not.
        boolean vazio = valor == null || (valor instanceof String && ((String) valor).trim().isEmpty())
                || (valor instanceof Collection && ((Collection) valor).isEmpty());
        if (vazio) {
            // Only the first extra argument is used; with none, a default text is added.
            mensagensValidacao.add(mensagem.length == 0 ? "Parametro obrigatorio nao informado." : String.valueOf(mensagem[0]));
        }
    }

    public boolean isAffirmative(Integer valor) {
        // The Integer is unboxed, so null and any value other than 1 both give false.
        return valor != null && valor == 1;
    }

    /** Equal values; numbers compare by value whatever their type. */
    public boolean isEquals(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            // Compared as doubles, so Integer 1, Long 1 and Double 1.0 are all equal.
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    public Object getParam(String nome) {
        return params.getParams().get(nome);
    }

    public String getParamAsString(String nome) {
        Object v = getParam(nome);
        return v == null ? null : v.toString();
    }

    public Integer getParamAsInt(String nome) {
        Object v = getParam(nome);
        // Numbers are narrowed by intValue; text is parsed, so "12" gives 12 while "12.5" throws
        // NumberFormatException.
        return v instanceof Number ? ((Number) v).intValue() : (v == null ? null : Integer.valueOf(v.toString()));
    }

    public Short getParamAsShort(String nome) {
        Object v = getParam(nome);
        // shortValue wraps numbers out of range: 40000 becomes -25536.
        return v instanceof Number ? ((Number) v).shortValue() : (v == null ? null : Short.valueOf(v.toString()));
    }

    public Long getParamAsLong(String nome) {
        Object v = getParam(nome);
        return v instanceof Number ? ((Number) v).longValue() : (v == null ? null : Long.valueOf(v.toString()));
    }

    public Date getParamAsDate(String nome) {
        // Plain cast with no conversion; a value stored as text throws ClassCastException.
        return (Date) getParam(nome);
    }

    /** A list of identifiers (given as a list, or as text separated by commas). */
    public List<Long> getParamAsList(String nome) {
        Object v = getParam(nome);
        List<Long> ret = new ArrayList<>();
        if (v instanceof Collection) {
            for (Object o : (Collection) v) {
                // Elements that are not numbers are parsed after trimming; a null element fails at
                // toString.
                ret.add(o instanceof Number ? ((Number) o).longValue() : Long.valueOf(o.toString().trim()));
            }
        } else if (v != null) {
            // "3, 7,,9" gives [3, 7, 9]: blank pieces are skipped, and a piece that is not a
            // number throws NumberFormatException.
            for (String s : v.toString().split(",")) {
                if (!s.trim().isEmpty()) {
                    ret.add(Long.valueOf(s.trim()));
                }
            }
        }
        return ret;
    }
}
