package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * One change of the forecast of a support ticket as the support desk told it (the ticket's
 * logsPrevisoes): the new forecast date, the reason and further information. It is not stored.
 */
public class LocalTicketAtendTouchPrev implements Serializable {

    private Date dataPrevisao;

    private String motivo;

    private String informacoesAdicionais;

    public Date getDataPrevisao() {
        return dataPrevisao;
    }

    public void setDataPrevisao(Date dataPrevisao) {
        this.dataPrevisao = dataPrevisao;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getInformacoesAdicionais() {
        return informacoesAdicionais;
    }

    public void setInformacoesAdicionais(String informacoesAdicionais) {
        this.informacoesAdicionais = informacoesAdicionais;
    }
}
