/*
 * Plain data holders with no logic, one for a version and one for a version item, nested as static
 * classes inside a class that has no members of its own.
 */
package com.touchcomp.touchvomodel.temp;

public class DTOSuiteUpdate {


    /**
     * Static, so it is created without a DTOSuiteUpdate instance.
     */
    public static class DTOVersao {

        /**
         * Typed Object, so any value is accepted and readers must cast it or call toString.
         */
        private Object codigo;

        private Object descricao;

        /**
         * Short, so null is possible as well as any number; nothing here restricts the range.
         */
        private Short liberada;

        private Object maturidade;

        /**
         * Short like liberada; no range is checked.
         */
        private Short versaoPatch;

        public Object getCodigo() {
            return codigo;
        }

        public void setCodigo(Object codigo) {
            this.codigo = codigo;
        }

        public Object getDescricao() {
            return descricao;
        }

        public void setDescricao(Object descricao) {
            this.descricao = descricao;
        }

        public Short getLiberada() {
            return liberada;
        }

        public void setLiberada(Short liberada) {
            this.liberada = liberada;
        }

        public Object getMaturidade() {
            return maturidade;
        }

        public void setMaturidade(Object maturidade) {
            this.maturidade = maturidade;
        }

        public Short getVersaoPatch() {
            return versaoPatch;
        }

        public void setVersaoPatch(Short versaoPatch) {
            this.versaoPatch = versaoPatch;
        }
    }

    /**
     * Static, so it is created without an outer instance.
     */
    public static class DTOVersaoItem {

        /**
         * Object like the other fields here; type checks are left to the reader.
         */
        private Object codigoAplicacao;

        private Object descricao;

        /**
         * Object, not String: nothing checks that the value is a URL or even text.
         */
        private Object urlArquivo;

        private Object urlArquivoChecagemBanco;

        private Object urlArquivoModificacoes;

        public Object getCodigoAplicacao() {
            return codigoAplicacao;
        }

        public void setCodigoAplicacao(Object codigoAplicacao) {
            this.codigoAplicacao = codigoAplicacao;
        }

        public Object getDescricao() {
            return descricao;
        }

        public void setDescricao(Object descricao) {
            this.descricao = descricao;
        }

        public Object getUrlArquivo() {
            return urlArquivo;
        }

        public void setUrlArquivo(Object urlArquivo) {
            this.urlArquivo = urlArquivo;
        }

        public Object getUrlArquivoChecagemBanco() {
            return urlArquivoChecagemBanco;
        }

        public void setUrlArquivoChecagemBanco(Object urlArquivoChecagemBanco) {
            this.urlArquivoChecagemBanco = urlArquivoChecagemBanco;
        }

        public Object getUrlArquivoModificacoes() {
            return urlArquivoModificacoes;
        }

        public void setUrlArquivoModificacoes(Object urlArquivoModificacoes) {
            this.urlArquivoModificacoes = urlArquivoModificacoes;
        }
    }
}
