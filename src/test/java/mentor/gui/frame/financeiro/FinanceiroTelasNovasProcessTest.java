package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.AdiantamentoViagemFrame;
import mentor.gui.frame.financeiro.movimentofinanceiro.MovimentoBancarioFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class FinanceiroTelasNovasProcessTest {

    /**
     * Movimento Bancário from its node: Novo dates it today as a debit; without the account
     * refused ("Informe a Conta."); saved as a credit of the account with value and history.
     */
    @Test
    void movimentoBancario() throws Exception {
        String m = TelaCadastro.marca();
        ContaValores c = new ContaValores();
        c.setDescricao("Conta mov " + m);
        c.setAtivo((short) 1);
        ContaValores conta = TelaCadastro.salvar(c);

        MovimentoBancarioFrame tela = TelaCadastro.abrir(MovimentoBancarioFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.recusa("Informe a Conta.");
            TelaCadastro.digitarId(field(tela, "pnlContaValor"), conta.getIdentificador());
            TelaCadastro.preencher(() -> {
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(123.45);
                ((ContatoTextField) field(tela, "txtHistorico")).setText("Deposito " + m);
                ((ContatoRadioButton) field(tela, "rdbCredito")).setSelected(true);
            });
            Long id = TelaCadastro.salva(tela);
            MovimentoBancario salvo = TelaCadastro.buscarNoBanco(MovimentoBancario.class, id);
            assertEquals(conta.getIdentificador(), salvo.getContaValor().getIdentificador());
            assertEquals(123.45, salvo.getValor(), 0.001);
            assertEquals("Deposito " + m, salvo.getHistorico());
            assertEquals(Short.valueOf((short) 1), salvo.getDebCred());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Adiantamento Viagem from its node: without a person refused ("Informe a Pessoa."), without
     * the value refused ("Informe o Valor do Adiantamento."); saved with person and value.
     */
    @Test
    void adiantamentoViagem() throws Exception {
        String m = TelaCadastro.marca();
        Pessoa p = new Pessoa();
        p.setNome("Motorista " + m);
        p.setAtivo((short) 1);
        Pessoa pessoa = TelaCadastro.salvar(p);

        AdiantamentoViagemFrame tela = TelaCadastro.abrir(AdiantamentoViagemFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.recusa("Informe a Pessoa.");
            TelaCadastro.digitarId(field(tela, "pnlPessoa"), pessoa.getIdentificador());
            TelaCadastro.recusa("Informe o Valor do Adiantamento.");
            TelaCadastro.preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValorAdiantamento")).setDouble(350.0));
            Long id = TelaCadastro.salva(tela);
            AdiantamentoViagem salvo = TelaCadastro.buscarNoBanco(AdiantamentoViagem.class, id);
            assertEquals(pessoa.getIdentificador(), salvo.getPessoa().getIdentificador());
            assertEquals(350.0, salvo.getValorAdiantamento(), 0.001);
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
