package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;

public class IndiceGerencialParams {

    private Short exibirLinhasZeradas;

    private MetaControleGerencial valoresMeta;

    public IndiceGerencialParams(IndiceGerencial indiceGerencial, IntervaloControleGerPer intervaloControleGerPer, Object obj, Object obj3, Object obj4, Object obj5, EnumTipoLancamentoCTBGerencial enumTipoLancamentoCTBGerencial, Short valor, Object obj8, Object obj9) {
        this.exibirLinhasZeradas = valor;
    }

    public IndiceGerencialParams(IndiceGerencial indiceGerencial, Object obj, Object obj2, Object obj3, Object obj4, Short valor, Short valor6, EnumTipoLancamentoCTBGerencial enumTipoLancamentoCTBGerencial, Short valor8, Object obj9, Object obj10) {
        this.exibirLinhasZeradas = valor;
    }

    public Short getExibirLinhasZeradas() {
        return exibirLinhasZeradas;
    }

    public void setExibirLinhasZeradas(Short exibirLinhasZeradas) {
        this.exibirLinhasZeradas = exibirLinhasZeradas;
    }

    public MetaControleGerencial getValoresMeta() {
        return valoresMeta;
    }

    public void setValoresMeta(MetaControleGerencial valoresMeta) {
        this.valoresMeta = valoresMeta;
    }


    public static class VarAberta {

        private Double valor;

        private String variavel;

        public Double getValor() {
            return valor;
        }

        public void setValor(Double valor) {
            this.valor = valor;
        }

        public String getVariavel() {
            return variavel;
        }

        public void setVariavel(String variavel) {
            this.variavel = variavel;
        }
    }

    public static class VarCentroCusto {

        private CentroCusto centroCusto;

        private String variavel;

        public CentroCusto getCentroCusto() {
            return centroCusto;
        }

        public void setCentroCusto(CentroCusto centroCusto) {
            this.centroCusto = centroCusto;
        }

        public String getVariavel() {
            return variavel;
        }

        public void setVariavel(String variavel) {
            this.variavel = variavel;
        }
    }
}
