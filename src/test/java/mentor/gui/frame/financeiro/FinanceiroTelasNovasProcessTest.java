/*
 * Drives two finance record screens through the TelaCadastro helpers and checks both what the
 * screen shows and what reaches the database. Each test first saves the records it depends on
 * straight to the database. It then opens the screen, presses Novo, expects a refusal while a
 * required field is empty, and fills the form until the save goes through. Finally it reloads the
 * record by its id and compares the table on screen with the stored entity. The finally block
 * cancels any edit still open before closing, so a failed assertion does not leave the screen
 * mid-insert for the next test.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.AdiantamentoViagemFrame;
import mentor.gui.frame.financeiro.movimentofinanceiro.MovimentoBancarioFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class FinanceiroTelasNovasProcessTest {

    /**
     * Movimento Bancário from its node: Novo dates it today as a debit; without the account
     * refused ("Informe a Conta."); saved as a credit of the account with value and history, and
     * two counterparts picked in the ledger search (the first takes the value, the second what is
     * typed), shown again, each as a debit, when it is found.
     */
    @Test
    void movimentoBancario() throws Exception {
        // The mark goes into every description so this run's records can be told apart; it has to
        // be numeric, because the ledger code below parses it as a long.
        String m = TelaCadastro.marca();
        ContaValores c = new ContaValores();
        c.setDescricao("Conta mov " + m);
        c.setAtivo((short) 1);
        ContaValores conta = TelaCadastro.salvar(c);
        List<PlanoConta> contas = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            PlanoConta pc = new PlanoConta();
            // The code is "4", the loop index and the mark's last seven digits zero-padded: for
            // mark "123456" and i = 0, 123456 % 10000000 = 123456 gives "400123456", so the two
            // accounts never share a code.
            pc.setCodigo(String.format("4%d%07d", i, Long.parseLong(m) % 10000000L));
            pc.setDescricao("Receita " + i + " " + m);
            // The reduced code is the index plus the mark from its fourth character on: mark
            // "123456" and i = 1 give "1456"; a mark shorter than three characters would make
            // substring throw.
            pc.setReduzida(i + m.substring(3));
            pc.setAtivo((short) 1);
            pc.setTipoConta((short) 1);
            contas.add(TelaCadastro.salvar(pc));
        }

        MovimentoBancarioFrame tela = TelaCadastro.abrir(MovimentoBancarioFrame.class);
        try {
            TelaCadastro.novo();
            // A save attempted before any account is chosen must be refused with this exact
            // message.
            TelaCadastro.recusa("Informe a Conta.");
            // The account is picked by typing its id into the account search panel, as a user
            // would.
            TelaCadastro.digitarId(field(tela, "pnlContaValor"), conta.getIdentificador());
            // Selecting the credit option is what makes the stored movement carry debCred 1, which
            // the end of the test checks.
            TelaCadastro.preencher(() -> {
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(123.45);
                ((ContatoTextField) field(tela, "txtHistorico")).setText("Deposito " + m);
                ((ContatoRadioButton) field(tela, "rdbCredito")).setSelected(true);
            });
            // The table reference is taken once and reused after the reload, since the same
            // component shows the record found again.
            ContatoTable contraPartidas = field(tela, "tblContraPartidas");
            for (PlanoConta pc : contas) {
                // Each search press appends one counterpart row, so row 0 is the first ledger
                // account and row 1 the second.
                TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarContraPartida"), pc.getIdentificador());
            }
            TelaCadastro.preencher(() -> {
                // Column 3 holds each counterpart's value: 100.0 plus 23.45 adds up to the
                // movement's 123.45.
                contraPartidas.getModel().setValueAt(100.0, 0, 3);
                contraPartidas.getModel().setValueAt(23.45, 1, 3);
            });
            Long id = TelaCadastro.salva(tela);
            // Reloading by id makes the table show what was stored instead of what was typed.
            TelaCadastro.buscar(tela, id);
            assertEquals(2, contraPartidas.getRowCount());
            assertEquals(contas.get(1), contraPartidas.getModel().getValueAt(1, 0));
            assertEquals(23.45, contraPartidas.getModel().getValueAt(1, 3));
            // The counterparts show as debits even though the movement itself is a credit.
            assertEquals("Débito", contraPartidas.getModel().getValueAt(1, 2));
            // The entity is read back from the database, so this check does not depend on the
            // screen's copy.
            MovimentoBancario salvo = TelaCadastro.buscarNoBanco(MovimentoBancario.class, id);
            assertEquals(conta.getIdentificador(), salvo.getContaValor().getIdentificador());
            assertEquals(123.45, salvo.getValor(), 0.001);
            assertEquals("Deposito " + m, salvo.getHistorico());
            assertEquals(Short.valueOf((short) 1), salvo.getDebCred());
        } finally {
            // A state other than 0 means an insert or edit is still open, for example after a
            // failed assertion; cancelling it lets fechar close the screen.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Adiantamento Viagem from its node: without a person refused ("Informe a Pessoa."), without
     * the value refused ("Informe o Valor do Adiantamento."); saved with person, value and the
     * transport set, whose two vehicles it lists, again when it is found.
     */
    @Test
    void adiantamentoViagem() throws Exception {
        String m = TelaCadastro.marca();
        Pessoa p = new Pessoa();
        p.setNome("Motorista " + m);
        p.setAtivo((short) 1);
        Pessoa pessoa = TelaCadastro.salvar(p);
        ConjuntoTransportador conjunto = new ConjuntoTransportador();
        conjunto.setEmpresa(StaticObjects.getLogedEmpresa());
        conjunto.setDataCadastro(new Date());
        for (int i = 0; i < 2; i++) {
            Veiculo v = new Veiculo();
            // The plate is "AV", the index and the mark from its fifth character on: mark "123456"
            // and i = 0 give "AV056".
            v.setPlaca("AV" + i + m.substring(4));
            v.setMarcaModelo("Modelo " + i);
            v.setAtivo((short) 1);
            v.setEmpresa(StaticObjects.getLogedEmpresa());
            ConjuntoTranspVeiculo cv = new ConjuntoTranspVeiculo();
            cv.setVeiculo(TelaCadastro.salvar(v));
            // The link refers back to the still-unsaved set and is added to its collection, so one
            // save of the set stores both vehicle links with it.
            cv.setConjuntoTransportador(conjunto);
            conjunto.getConjuntoTranspVeiculo().add(cv);
        }
        Long idConjunto = TelaCadastro.salvar(conjunto).getIdentificador();

        AdiantamentoViagemFrame tela = TelaCadastro.abrir(AdiantamentoViagemFrame.class);
        try {
            TelaCadastro.novo();
            // The person is checked before the value: the refusals come in this order, and each is
            // cleared before the next is expected.
            TelaCadastro.recusa("Informe a Pessoa.");
            TelaCadastro.digitarId(field(tela, "pnlPessoa"), pessoa.getIdentificador());
            TelaCadastro.recusa("Informe o Valor do Adiantamento.");
            TelaCadastro.preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValorAdiantamento")).setDouble(350.0));
            TelaCadastro.digitarId(field(tela, "pnlConjuntoTransportador"), idConjunto);
            Long id = TelaCadastro.salva(tela);
            TelaCadastro.buscar(tela, id);
            ContatoTable veiculos = field(tela, "tblVeiculos");
            assertEquals(2, veiculos.getRowCount());
            // The second row holds the second vehicle, so column 1 is expected to show its model
            // "Modelo 1".
            assertEquals("Modelo 1", veiculos.getModel().getValueAt(1, 1));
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
