package com.touchcomp.touchvomodel.vo.businessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceInfParam;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A BI as the play screens run it: which BI, the values the user gave its parameters and
 * additional data, the output format chosen and the system that asks.
 */
public class DTOBusinessIntelligenceDet {

    private Long identificador;

    private BusinessIntelligenceInfParam businessIntelligenceInf;

    private EnumConstTipoSistema tipoSistema;

    private ConstEnumFormImprBI formatoSelecionado;

    private Long idPreferencia;

    private final List<DTODadoAdicional> dadosAdicionais = new ArrayList<>();

    private final Map<String, Object> parametros = new HashMap<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligenceInfParam getBusinessIntelligenceInf() {
        return businessIntelligenceInf;
    }

    public void setBusinessIntelligenceInf(BusinessIntelligenceInfParam businessIntelligenceInf) {
        this.businessIntelligenceInf = businessIntelligenceInf;
    }

    public EnumConstTipoSistema getTipoSistema() {
        return tipoSistema;
    }

    public void setTipoSistema(EnumConstTipoSistema tipoSistema) {
        this.tipoSistema = tipoSistema;
    }

    public ConstEnumFormImprBI getFormatoSelecionado() {
        return formatoSelecionado;
    }

    public void setFormatoSelecionado(ConstEnumFormImprBI formatoSelecionado) {
        this.formatoSelecionado = formatoSelecionado;
    }

    public Long getIdPreferencia() {
        return idPreferencia;
    }

    public void setIdPreferencia(Long idPreferencia) {
        this.idPreferencia = idPreferencia;
    }

    /** The records given to the BI (class and identifier), in place of those stored with it. */
    public List<DTODadoAdicional> getDadosAdicionais() {
        return dadosAdicionais;
    }

    /** Values the user typed for the BI's parameters, by parameter name. */
    public Map<String, Object> getParametros() {
        return parametros;
    }

    /** A record handed to the BI: its entity class and identifier. */
    public static class DTODadoAdicional {

        private String classeParametro;

        private String valorParametro;

        private String descricao;

        public String getClasseParametro() {
            return classeParametro;
        }

        public void setClasseParametro(String classeParametro) {
            this.classeParametro = classeParametro;
        }

        public String getValorParametro() {
            return valorParametro;
        }

        public void setValorParametro(String valorParametro) {
            this.valorParametro = valorParametro;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return descricao != null ? descricao : classeParametro;
        }
    }

    /** An output format the BI may be generated in. */
    public static class DTOFormatoGeracao {

        private ConstEnumFormImprBI formato;

        public ConstEnumFormImprBI getFormato() {
            return formato;
        }

        public void setFormato(ConstEnumFormImprBI formato) {
            this.formato = formato;
        }

        @Override
        public String toString() {
            return String.valueOf(formato);
        }
    }
}
