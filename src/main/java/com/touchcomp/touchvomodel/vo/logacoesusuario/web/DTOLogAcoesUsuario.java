/*
 * Records one logged user action: when it happened, a description, the entity's id, the user's id
 * and the type of operation. The nested DTOLogAcoesUsuarioDet holds one changed field with its
 * previous and current values. The outer class keeps no list of details, so tying details to an
 * action is up to the caller.
 */
package com.touchcomp.touchvomodel.vo.logacoesusuario.web;

import java.util.Date;

public class DTOLogAcoesUsuario {

    /**
     * Holds the Date given to the setter itself, not a copy.
     */
    private Date dataLog;

    private Object descricao;

    private Object idEntidade;

    private Long idUsuario;

    private Object tipoOperacaoLog;

    public Date getDataLog() {
        return dataLog;
    }

    public void setDataLog(Date dataLog) {
        this.dataLog = dataLog;
    }

    public Object getDescricao() {
        return descricao;
    }

    public void setDescricao(Object descricao) {
        this.descricao = descricao;
    }

    public Object getIdEntidade() {
        return idEntidade;
    }

    public void setIdEntidade(Object idEntidade) {
        this.idEntidade = idEntidade;
    }

    public Long getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Long idUsuario) {
        this.idUsuario = idUsuario;
    }

    public Object getTipoOperacaoLog() {
        return tipoOperacaoLog;
    }

    public void setTipoOperacaoLog(Object tipoOperacaoLog) {
        this.tipoOperacaoLog = tipoOperacaoLog;
    }


    /**
     * Static, with no reference to an outer instance, so a detail does not point back to its
     * action.
     */
    public static class DTOLogAcoesUsuarioDet {

        /**
         * Typed Object, like both values, so any kind of value can be stored.
         */
        private Object field;

        private Object valorAnterior;

        private Object valorAtual;

        public Object getField() {
            return field;
        }

        public void setField(Object field) {
            this.field = field;
        }

        public Object getValorAnterior() {
            return valorAnterior;
        }

        public void setValorAnterior(Object valorAnterior) {
            this.valorAnterior = valorAnterior;
        }

        public Object getValorAtual() {
            return valorAtual;
        }

        public void setValorAtual(Object valorAtual) {
            this.valorAtual = valorAtual;
        }
    }
}
