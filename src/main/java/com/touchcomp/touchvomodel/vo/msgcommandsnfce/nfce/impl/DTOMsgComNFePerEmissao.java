/*
 * Carries a start date, an emission type id typed Object, and a reason as text. It mirrors
 * DTOMsgComNFCePerEmissao field for field, with no shared type and no checks.
 */
package com.touchcomp.touchvomodel.vo.msgcommandsnfce.nfce.impl;

import java.util.Date;

public class DTOMsgComNFePerEmissao {

    private Date dataInicial;

    private Object idTipoEmissao;

    private String motivo;

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Object getIdTipoEmissao() {
        return idTipoEmissao;
    }

    public void setIdTipoEmissao(Object idTipoEmissao) {
        this.idTipoEmissao = idTipoEmissao;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }
}
