/*
 * The outer class has no members and only groups two nested holders. TempRepositorioBI pairs a BI
 * name with a version number, and TempRepositorioVersao pairs a version number with a release date
 * and a description of changes. The two holders share no state and have no link in code. Most
 * values are typed Object, so they take anything, and any cast is left to the code that reads
 * them.
 */
package com.touchcomp.touchvomodel.vo.importacaobi.repositorio;

import java.util.Date;

public class DTOImportacaoBIConsulta {


    /**
     * Static, so it can be created without an instance of DTOImportacaoBIConsulta.
     */
    public static class TempRepositorioBI {

        private Object nomeBi;

        private Object numeroVersao;

        public Object getNomeBi() {
            return nomeBi;
        }

        public void setNomeBi(Object nomeBi) {
            this.nomeBi = nomeBi;
        }

        public Object getNumeroVersao() {
            return numeroVersao;
        }

        public void setNumeroVersao(Object numeroVersao) {
            this.numeroVersao = numeroVersao;
        }
    }

    public static class TempRepositorioVersao {

        private Date dataLiberacao;

        private Object descricaoAlteracoes;

        private Object numeroVersao;

        public Date getDataLiberacao() {
            return dataLiberacao;
        }

        /**
         * Stores the given Date itself, not a copy, so later changes to that Date show here.
         */
        public void setDataLiberacao(Date dataLiberacao) {
            this.dataLiberacao = dataLiberacao;
        }

        public Object getDescricaoAlteracoes() {
            return descricaoAlteracoes;
        }

        public void setDescricaoAlteracoes(Object descricaoAlteracoes) {
            this.descricaoAlteracoes = descricaoAlteracoes;
        }

        public Object getNumeroVersao() {
            return numeroVersao;
        }

        public void setNumeroVersao(Object numeroVersao) {
            this.numeroVersao = numeroVersao;
        }
    }
}
