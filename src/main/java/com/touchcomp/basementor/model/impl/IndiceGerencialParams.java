package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import java.util.Date;
import java.util.List;

public class IndiceGerencialParams {

    private Short exibirLinhasZeradas;

    private MetaControleGerencial valoresMeta;

    /**
     * The period's dates, the company id range, the range of provisioning (provisioned, realised),
     * the kind of entry and of date, and the values of the formula's variables.
     */
    public IndiceGerencialParams(IndiceGerencial indiceGerencial, IntervaloControleGerPer intervaloControleGerPer, Object obj, Object obj3, Object obj4, Object obj5, EnumTipoLancamentoCTBGerencial enumTipoLancamentoCTBGerencial, Short valor, Object obj8, Object obj9) {
        this(indiceGerencial, intervaloControleGerPer.getDataInicial(), intervaloControleGerPer.getDataFinal(), obj, obj3, (Short) obj4, (Short) obj5, enumTipoLancamentoCTBGerencial, valor, obj8, obj9);
    }

    public IndiceGerencialParams(IndiceGerencial indiceGerencial, Object obj, Object obj2, Object obj3, Object obj4, Short valor, Short valor6, EnumTipoLancamentoCTBGerencial enumTipoLancamentoCTBGerencial, Short valor8, Object obj9, Object obj10) {
        this.indiceGerencial = indiceGerencial;
        this.dataInicial = (Date) obj;
        this.dataFinal = (Date) obj2;
        this.idEmpresaInicial = (Long) obj3;
        this.idEmpresaFinal = (Long) obj4;
        this.provisionamentoInicial = valor;
        this.provisionamentoFinal = valor6;
        this.tipoLancamento = enumTipoLancamentoCTBGerencial;
        this.tipoData = valor8;
        this.centrosCusto = (List<VarCentroCusto>) obj9;
        this.variaveis = (List<VarAberta>) obj10;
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

    private IndiceGerencial indiceGerencial;

    private Date dataInicial;

    private Date dataFinal;

    private Long idEmpresaInicial;

    private Long idEmpresaFinal;

    private Short provisionamentoInicial;

    private Short provisionamentoFinal;

    private EnumTipoLancamentoCTBGerencial tipoLancamento;

    private Short tipoData;

    private List<VarCentroCusto> centrosCusto;

    private List<VarAberta> variaveis;

    public IndiceGerencial getIndiceGerencial() {
        return indiceGerencial;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public Long getIdEmpresaInicial() {
        return idEmpresaInicial;
    }

    public Long getIdEmpresaFinal() {
        return idEmpresaFinal;
    }

    public Short getProvisionamentoInicial() {
        return provisionamentoInicial;
    }

    public Short getProvisionamentoFinal() {
        return provisionamentoFinal;
    }

    public EnumTipoLancamentoCTBGerencial getTipoLancamento() {
        return tipoLancamento;
    }

    public Short getTipoData() {
        return tipoData;
    }

    public List<VarCentroCusto> getCentrosCusto() {
        return centrosCusto;
    }

    public List<VarAberta> getVariaveis() {
        return variaveis;
    }
}
