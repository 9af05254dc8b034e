/*
 * Builds a person, an agency and an account, saves three movements on consecutive days, and checks
 * the daily balances by launch date and by clearing date. startProgram in @BeforeAll must finish
 * before any save.
 */
package mentor.utilities.agenciavalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.model.impl.SaldoContaValores;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The balances of a bank account, computed by the database procedures from its movements.
 */
@Order(4)
class AgenciaValorUtilitiesTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DIA = 24L * 60 * 60 * 1000;

    @BeforeAll
    static void start() throws Exception {
        UiTestSupport.startProgram();
    }

    /**
     * debCred 1 adds to the balance and 0 subtracts, as the expected values below show.
     */
    private static void movimento(ContaValores conta, short debCred, double valor, Date lancamento, Date compensacao) throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        m.setContaValor(conta);
        m.setDebCred(debCred);
        m.setValor(valor);
        m.setDataLancamento(lancamento);
        m.setDataCompensacao(compensacao);
        TelaCadastro.salvar(m);
    }

    private static List<Double> valores(List saldos) {
        return ((List<SaldoContaValores>) saldos).stream().map(SaldoContaValores::getValor).collect(Collectors.toList());
    }

    @Test
    void balancesAddCreditsAndSubtractDebitsUpToEachDay() throws Exception {
        Pessoa banco = new Pessoa();
        // nanoTime gives each run a fresh bank name.
        banco.setNome("BANCO " + System.nanoTime());
        AgenciaValores agencia = new AgenciaValores();
        agencia.setPessoa(TelaCadastro.salvar(banco));
        ContaValores conta = new ContaValores();
        conta.setAgenciaValor(TelaCadastro.salvar(agencia));
        conta.setDescricao("12345-6");
        conta = TelaCadastro.salvar(conta);

        // d1 is three days ago, so d3 falls one day before now.
        Date d1 = new Date(System.currentTimeMillis() - 3 * DIA);
        Date d2 = new Date(d1.getTime() + DIA);
        Date d3 = new Date(d2.getTime() + DIA);
        movimento(conta, (short) 1, 100.0, d1, d1);
        // This debit is launched on d2 but clears only on d3, which is why the two balance kinds
        // differ.
        movimento(conta, (short) 0, 30.0, d2, d3);
        // A null clearing date keeps this credit out of the clearing balances.
        movimento(conta, (short) 1, 50.0, d3, null);

        List emissao = AgenciaValorUtilities.findSaldoContaEmissao(d1, d3, conta);
        // By launch date: d1 +100 = 100, d2 −30 = 70, d3 +50 = 120.
        assertEquals(List.of(100.0, 70.0, 120.0), valores(emissao));
        assertEquals(conta.getDescricao(), ((SaldoContaValores) emissao.get(0)).getNrConta());

        // By clearing date: d1 100, d2 nothing cleared so still 100, d3 the debit clears to 70,
        // and the uncleared credit is left out.
        assertEquals(List.of(100.0, 100.0, 70.0), valores(AgenciaValorUtilities.findSaldoContaCompensacao(d1, d3, conta)));
        // The single-date overload returns one balance; the day before d1 has no movements, so it
        // is 0.0.
        assertEquals(0.0, AgenciaValorUtilities.findSaldoContaEmissao(new Date(d1.getTime() - DIA), conta).getValor());
    }
}
