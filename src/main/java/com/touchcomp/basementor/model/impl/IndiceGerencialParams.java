/*
 * Bundles an IndiceGerencial with the settings it is to be read under: a date period, company id
 * and provisioning ranges, an entry kind, a date kind, and two variable lists. Both constructors
 * fill these fields once, and the interval form forwards to the date form. exibirLinhasZeradas and
 * valoresMeta are set afterwards through setters. The nested VarAberta and VarCentroCusto are the
 * elements of the two lists.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import java.util.Date;
import java.util.List;

public class IndiceGerencialParams {

    /**
     * Unlike the fields the constructors fill, this field and the next have setters and stay null
     * until they are called.
     */
    private Short exibirLinhasZeradas;

    private MetaControleGerencial valoresMeta;

    /**
     * The period's dates, the company id range, the range of provisioning (provisioned, realised),
     * the kind of entry and of date, and the values of the formula's variables.
     */
    public IndiceGerencialParams(IndiceGerencial indiceGerencial, IntervaloControleGerPer intervaloControleGerPer, Long idEmpresaInicial, Long idEmpresaFinal, Short provisionamentoInicial, Short provisionamentoFinal, EnumTipoLancamentoCTBGerencial tipoLancamento, Short tipoData, List<VarCentroCusto> centrosCusto, List<VarAberta> variaveis) {
        // Keeps only the interval's start and end dates, not the interval itself; a null
        // intervaloControleGerPer throws NullPointerException here before anything is stored.
        this(indiceGerencial, intervaloControleGerPer.getDataInicial(), intervaloControleGerPer.getDataFinal(), idEmpresaInicial, idEmpresaFinal, provisionamentoInicial, provisionamentoFinal, tipoLancamento, tipoData, centrosCusto, variaveis);
    }

    /**
     * Stores every argument as given, with no null or order checks, so a start date after the end
     * date or an initial id above the final one is kept unchanged; the lists are kept by
     * reference, not copied.
     */
    public IndiceGerencialParams(IndiceGerencial indiceGerencial, Date dataInicial, Date dataFinal, Long idEmpresaInicial, Long idEmpresaFinal, Short provisionamentoInicial, Short provisionamentoFinal, EnumTipoLancamentoCTBGerencial tipoLancamento, Short tipoData, List<VarCentroCusto> centrosCusto, List<VarAberta> variaveis) {
        this.indiceGerencial = indiceGerencial;
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.idEmpresaInicial = idEmpresaInicial;
        this.idEmpresaFinal = idEmpresaFinal;
        this.provisionamentoInicial = provisionamentoInicial;
        this.provisionamentoFinal = provisionamentoFinal;
        this.tipoLancamento = tipoLancamento;
        this.tipoData = tipoData;
        this.centrosCusto = centrosCusto;
        this.variaveis = variaveis;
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


    /**
     * Pairs a variable name with a Double; nothing checks that names are unique within the list,
     * so duplicates are kept.
     */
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

    /**
     * Pairs a variable name with a CentroCusto instead of a number; like VarAberta, names are not
     * checked for uniqueness.
     */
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

    /**
     * The fields from here down are set only by the constructors and have getters but no setters,
     * so they keep their references after construction, though the lists stay shared with the
     * caller.
     */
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
