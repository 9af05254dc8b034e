/*
 * Holds a list of LinhaIndice rows, each pairing a LinhasIndiceGerencial with eight Double
 * figures: value, target, provisioned amounts, differences and percentages. The class only stores
 * what it is given and computes nothing, so any relation between the figures is kept by whoever
 * sets them.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import java.util.List;

public class IndiceGerencialCalculado {

    /**
     * Null until setLinhas runs; the getter returns this same list, so changes made through it are
     * seen here.
     */
    private List<IndiceGerencialCalculado.LinhaIndice> linhas;

    public List<IndiceGerencialCalculado.LinhaIndice> getLinhas() {
        return linhas;
    }

    public void setLinhas(List<IndiceGerencialCalculado.LinhaIndice> linhas) {
        this.linhas = linhas;
    }


    /**
     * Static, so rows are created without an enclosing IndiceGerencialCalculado and hold no
     * reference to one.
     */
    public static class LinhaIndice {

        /**
         * Stored as given, like the seven Double fields after it, and null until set.
         */
        private Double difMetaReal;

        private Double difMetaRealProv;

        private LinhasIndiceGerencial linhaIndiceGerencial;

        private Double percMetaRealizado;

        private Double percMetaRealizadoProv;

        private Double valor;

        private Double valorMeta;

        private Double valorProvisionado;

        private Double valorRealProvisionado;

        public Double getDifMetaReal() {
            return difMetaReal;
        }

        public void setDifMetaReal(Double difMetaReal) {
            this.difMetaReal = difMetaReal;
        }

        public Double getDifMetaRealProv() {
            return difMetaRealProv;
        }

        public void setDifMetaRealProv(Double difMetaRealProv) {
            this.difMetaRealProv = difMetaRealProv;
        }

        public LinhasIndiceGerencial getLinhaIndiceGerencial() {
            return linhaIndiceGerencial;
        }

        public void setLinhaIndiceGerencial(LinhasIndiceGerencial linhaIndiceGerencial) {
            this.linhaIndiceGerencial = linhaIndiceGerencial;
        }

        public Double getPercMetaRealizado() {
            return percMetaRealizado;
        }

        public void setPercMetaRealizado(Double percMetaRealizado) {
            this.percMetaRealizado = percMetaRealizado;
        }

        public Double getPercMetaRealizadoProv() {
            return percMetaRealizadoProv;
        }

        public void setPercMetaRealizadoProv(Double percMetaRealizadoProv) {
            this.percMetaRealizadoProv = percMetaRealizadoProv;
        }

        public Double getValor() {
            return valor;
        }

        public void setValor(Double valor) {
            this.valor = valor;
        }

        public Double getValorMeta() {
            return valorMeta;
        }

        public void setValorMeta(Double valorMeta) {
            this.valorMeta = valorMeta;
        }

        public Double getValorProvisionado() {
            return valorProvisionado;
        }

        public void setValorProvisionado(Double valorProvisionado) {
            this.valorProvisionado = valorProvisionado;
        }

        public Double getValorRealProvisionado() {
            return valorRealProvisionado;
        }

        public void setValorRealProvisionado(Double valorRealProvisionado) {
            this.valorRealProvisionado = valorRealProvisionado;
        }

        @Override
        public String toString() {
            // Delegates to the line definition's text, so linhaIndiceGerencial must be set first;
            // otherwise this throws NullPointerException.
            return linhaIndiceGerencial.toString();
        }
    }
}
