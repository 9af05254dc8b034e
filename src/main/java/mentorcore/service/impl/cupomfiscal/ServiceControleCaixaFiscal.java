/*
 * Reads coupon figures for a fiscal cash control and builds, without saving, the entries of its
 * closing. The first method sums the coupons of the control's fiscal printer issued between
 * opening and closing. The second derives the net cash and builds one receivable title per
 * non-cash form of payment with a positive value. It also builds a credit of the net cash into the
 * cash register's value account, and a difference movement when the difference passes the
 * tolerance. The helpers titulo and movimento fill each new object with the control's closing
 * date.
 */
package mentorcore.service.impl.cupomfiscal;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Fiscal cash controls: the figures of the coupons of a control (those of its fiscal printer
 * issued while it was open) and the movements of its closing: the cash entry in the cash
 * register's account, beyond the tolerance the movement of the cash difference, and the titles
 * to receive of the sales not paid in cash (cards, TEF, cheques, store credit).
 */
public class ServiceControleCaixaFiscal extends CoreService {

    /**
     * Codes written to debCred: 0 marks a debit and 1 a credit.
     */
    private static final short DEBITO = 0;

    private static final short CREDITO = 1;

    /**
     * pagRec code of the generated titles, marking them as receivables.
     */
    private static final short RECEBER = 1;

    /**
     * Returns a map with the keys VALOR_CUPONS, VALOR_MEDIO, CUPONS_CANCELADOS and
     * CUPONS_NAO_CANCELADOS.
     */
    public HashMap findDadosCupomPorControleCaixa(CoreRequestContext request) {
        ControleCaixaFiscal controle = request.getAttribute("controleCaixaFiscal");
        // Returns one aggregate row. It holds the total of non-cancelled coupons, where cancelled
        // ones add 0.0 and coalesce turns an empty set into 0.0, then the count of cancelled and
        // of non-cancelled coupons. A null cancelado flag counts as not cancelled.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select coalesce(sum(case when coalesce(c.cancelado, 0) = 1"
                + " then 0.0 else c.valorTotal end), 0.0), sum(case when coalesce(c.cancelado, 0) = 1 then 1 else 0 end),"
                + " sum(case when coalesce(c.cancelado, 0) = 1 then 0 else 1 end) from CupomFiscal c"
                + " where c.impressoraFiscal = :impressora and c.dataEmissao between :abertura and :fechamento");
        q.setParameter("impressora", controle.getCaixaFiscal().getImpressoraFiscal());
        q.setParameter("abertura", controle.getDataAbertura());
        // A control that is still open has no closing date, so the range runs up to the current
        // moment.
        q.setParameter("fechamento", controle.getDataFechamento() == null ? new Date() : controle.getDataFechamento());
        Object[] r = (Object[]) q.uniqueResult();
        double valor = ((Number) r[0]).doubleValue();
        // Over no rows the two count sums come back null, and they become 0 here and on the next
        // line.
        int cancelados = r[1] == null ? 0 : ((Number) r[1]).intValue();
        int validos = r[2] == null ? 0 : ((Number) r[2]).intValue();
        HashMap h = new HashMap();
        h.put("VALOR_CUPONS", valor);
        // The average is taken over valid coupons only: 300.0 over 4 gives 75.0, and with no valid
        // coupons it is 0.0 instead of a division by zero.
        h.put("VALOR_MEDIO", validos == 0 ? 0.0 : valor / validos);
        h.put("CUPONS_CANCELADOS", cancelados);
        h.put("CUPONS_NAO_CANCELADOS", validos);
        return h;
    }

    /**
     * TITULOS (one receivable title per kind of payment other than cash with a value, of the
     * company's own person, due at the closing), MOVIMENTO_BANCARIO (the cash of the closing, remaining cash excepted, into the cash
     * register's account) and MOVIMENTO_BANCARIO_DIFERENCA_CAIXA (the difference of cash, when
     * beyond the tolerance: a credit when over, a debit when short).
     */
    public HashMap gerarMovimentacoesControleCaixa(CoreRequestContext request) throws ExceptionService {
        ControleCaixaFiscal controle = request.getAttribute("controleCaixaFiscal");
        // Both movements go to the cash register's value account. Without that account nothing is
        // generated, and an error naming the register is raised.
        ContaValores conta = controle.getCaixaFiscal().getContaValorCaixa();
        if (conta == null) {
            throw new ExceptionService("Informe a conta de valores do caixa fiscal " + controle.getCaixaFiscal().getDescricao() + ".");
        }
        // Net cash equals cash sales plus supply, minus withdrawals, minus what stays in the
        // drawer, with missing values counted as 0. For example, 500 + 100 − 200 − 50 = 350.
        double dinheiro = valor(controle.getValorDinheiro()) + valor((Double) request.getAttribute("valorSuprimento"))
                - valor((Double) request.getAttribute("valorSangria")) - valor((Double) request.getAttribute("valorRemanescenteCaixa"));
        HashMap h = new HashMap();
        List<Titulo> titulos = new ArrayList<>();
        // Six forms are tried in turn, and titulo adds a title only for a positive value. The list
        // may therefore be empty, but it is always put in the map.
        titulo(titulos, controle, controle.getValorCartaoCredito(), "Cartão de crédito");
        titulo(titulos, controle, controle.getValorCartaoDebito(), "Cartão de débito");
        titulo(titulos, controle, controle.getValorTEFCredito(), "TEF crédito");
        titulo(titulos, controle, controle.getValorTEFDebito(), "TEF débito");
        titulo(titulos, controle, controle.getValorCheque(), "Cheques");
        titulo(titulos, controle, controle.getValorCrediario(), "Crediário");
        h.put("TITULOS", titulos);
        // Zero or negative net cash adds no MOVIMENTO_BANCARIO key, so the key is then absent from
        // the map.
        if (dinheiro > 0) {
            h.put("MOVIMENTO_BANCARIO", movimento(controle, conta, dinheiro, CREDITO, "Fechamento do caixa fiscal"));
        }
        double diferenca = valor((Double) request.getAttribute("valorDiferencaCaixa"));
        double tolerancia = valor((Double) request.getAttribute("valorTolerancia"));
        // Only a difference strictly beyond the tolerance is booked. With a tolerance of 0.50, a
        // difference of −2.00 gives a debit of 2.00, while 0.50 or 0.30 give nothing. The movement
        // value is always positive: a surplus becomes a credit and a shortage a debit.
        if (Math.abs(diferenca) > tolerancia) {
            h.put("MOVIMENTO_BANCARIO_DIFERENCA_CAIXA", movimento(controle, conta, Math.abs(diferenca), diferenca > 0 ? CREDITO : DEBITO,
                    "Diferença de caixa do fechamento do caixa fiscal"));
        }
        return h;
    }

    /**
     * Appends a receivable title for one form of payment to the list, and returns at once for a
     * null, zero or negative value.
     */
    private void titulo(List<Titulo> titulos, ControleCaixaFiscal controle, Double valor, String forma) {
        if (valor == null || valor <= 0) {
            return;
        }
        // All five business dates are the control's closing date. The title is drawn against the
        // company's own person, has a single installment, is not a provision, and leaves its full
        // value open.
        Date data = controle.getDataFechamento();
        Titulo t = new Titulo();
        t.setDataCadastro(new Date());
        t.setDataEmissao(data);
        t.setDataEntradaSaida(data);
        t.setDataCompetencia(data);
        t.setDataVencimento(data);
        t.setDataVencimentoBase(data);
        t.setEmpresa(controle.getCaixaFiscal().getEmpresa());
        t.setPessoa(controle.getCaixaFiscal().getEmpresa().getPessoa());
        t.setPagRec(RECEBER);
        t.setProvisao((short) 0);
        t.setNumeroParcelas((short) 1);
        t.setValor(valor);
        t.setValorSaldo(valor);
        // The note combines the form label with the control's identifier, for example "Cheques do
        // fechamento do caixa fiscal 15".
        t.setObservacao(forma + " do fechamento do caixa fiscal " + controle.getIdentificador());
        titulos.add(t);
    }

    /**
     * Builds an unsaved bank movement on the given account, where the caller passes a positive
     * value and picks the direction.
     */
    private MovimentoBancario movimento(ControleCaixaFiscal controle, ContaValores conta, double valor, short debCred, String historico) {
        MovimentoBancario m = new MovimentoBancario();
        // Posting and clearing both use the closing date, and the history text ends with the
        // control's identifier.
        Date data = controle.getDataFechamento();
        m.setContaValor(conta);
        m.setDataCadastro(new Date());
        m.setDataLancamento(data);
        m.setDataCompensacao(data);
        m.setDebCred(debCred);
        m.setEmpresa(controle.getCaixaFiscal().getEmpresa());
        m.setHistorico(historico + " " + controle.getIdentificador());
        m.setValor(valor);
        return m;
    }

    /**
     * Treats a missing amount as zero, so the sums above never unbox null.
     */
    private static double valor(Double d) {
        return d == null ? 0.0 : d;
    }
}
