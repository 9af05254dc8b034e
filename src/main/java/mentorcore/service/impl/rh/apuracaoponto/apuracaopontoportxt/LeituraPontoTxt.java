/*
 * Carries one clock reading as four plain fields, each read and written through its own getter and
 * setter, with no checks or derived values.
 */
package mentorcore.service.impl.rh.apuracaoponto.apuracaopontoportxt;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;

/**
 * One clock reading of a collaborator: the day it counts for, the time read and when it was
 * marked.
 */
public class LeituraPontoTxt {

    /**
     * Every setter stores the reference it is given without copying, so a Date changed afterwards
     * by the caller changes here too.
     */
    private Colaborador colaborador;
    private Date dataApuracao;
    private Date hora;
    private Date dataMarcacao;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataApuracao() {
        return dataApuracao;
    }

    public void setDataApuracao(Date dataApuracao) {
        this.dataApuracao = dataApuracao;
    }

    public Date getHora() {
        return hora;
    }

    public void setHora(Date hora) {
        this.hora = hora;
    }

    public Date getDataMarcacao() {
        return dataMarcacao;
    }

    public void setDataMarcacao(Date dataMarcacao) {
        this.dataMarcacao = dataMarcacao;
    }
}
