package mentorcore.utilities.impl.movimentofinanceiro;

import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

/**
 * Financial (bank) movements made by other operations.
 */
public class UtilityMovimentoFinanceiro {

    /**
     * The entry of the write-off of a third party cheque into its cash account: a credit of the
     * value written off on the write-off date, kept on the write-off. A value above the cheque's
     * open balance by more than the tolerance is refused.
     */
    public MovimentoBancario gerarMovimentoFinanceiro(BaixaChequeTerceiros baixa, Double valorTolerancia) throws ExceptionService {
        ChequeTerceiros cheque = baixa.getChequeTerceiros();
        double valorBaixa = baixa.getValorBaixa() != null ? baixa.getValorBaixa() : 0.0;
        Double saldo = cheque.getValorSaldo() != null ? cheque.getValorSaldo() : cheque.getValor();
        if (saldo != null && valorBaixa - saldo > (valorTolerancia != null ? valorTolerancia : 0.0)) {
            throw new ExceptionService("O valor da baixa (" + valorBaixa + ") é maior que o saldo do cheque (" + saldo + ").",
                    new ExceptionService("EXCEPTION_BAIXA_CHEQ_TERC_VALOR"));
        }
        if (baixa.getContaValor() == null) {
            throw new ExceptionService("Informe a conta de valores da baixa.");
        }
        MovimentoBancario mov = baixa.getMovimentoFinanceiro() != null ? baixa.getMovimentoFinanceiro() : new MovimentoBancario();
        mov.setContaValor(baixa.getContaValor());
        mov.setEmpresa(baixa.getEmpresa());
        mov.setDataLancamento(baixa.getDataBaixa());
        mov.setDataCompensacao(baixa.getDataBaixa());
        mov.setDebCred((short) 1);
        mov.setValor(valorBaixa);
        mov.setHistorico("Baixa do cheque de terceiros nº " + (cheque.getNumero() != null ? cheque.getNumero() : "")
                + (cheque.getPessoa() != null ? " de " + cheque.getPessoa().getNome() : ""));
        if (mov.getDataCadastro() == null) {
            mov.setDataCadastro(new Date());
        }
        try {
            mov = (MovimentoBancario) CoreDAOFactory.getInstance().getDAOMovimentoBancario().saveOrUpdate(mov);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        baixa.setMovimentoFinanceiro(mov);
        return mov;
    }
}
