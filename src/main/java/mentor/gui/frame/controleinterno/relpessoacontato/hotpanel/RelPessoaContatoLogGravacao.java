package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;

import java.util.Date;

/**
 * An attendance log being recorded in the hot panel: the log, when the recording started and the
 * time spent on it so far.
 */
public class RelPessoaContatoLogGravacao {

    private final RelPessoaContatoLog relPessoaContatoLog;
    private final Date dataInicioGravacao;

    /**
     * The recording starts now.
     */
    public RelPessoaContatoLogGravacao(RelPessoaContatoLog relPessoaContatoLog) {
        this.relPessoaContatoLog = relPessoaContatoLog;
        this.dataInicioGravacao = new Date();
    }

    public RelPessoaContatoLog getRelPessoaContatoLog() {
        return relPessoaContatoLog;
    }

    public Date getDataInicioGravacao() {
        return dataInicioGravacao;
    }

    /**
     * Hours spent since the recording started, with two decimals (1h30 gives 1.5).
     */
    public Double getTempoDispendiado() {
        double horas = (System.currentTimeMillis() - dataInicioGravacao.getTime()) / 3600000.0;
        return Math.round(horas * 100) / 100.0;
    }
}
