/*
 * Checks the bank-account lookup screen. A bank, a person with a salary account at that bank and a
 * person without one are saved directly, and then the screen is opened. Each person's id goes into
 * the person finder, and the account table below is read: the first person must show exactly the
 * saved account, and the second must leave the table empty.
 */
package mentor.gui.frame.dadosbasicos;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoTable;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.contasbancarias.ContasBancariasFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.ContaSalarioColaboradorFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The bank accounts of a person, looked up from the Dados Basicos menu.
 */
@Order(30)
class DadosBasicosContasBancariasProcessTest {

    /**
     * Contas Bancárias: a person's code typed in the search field and the field left, the table
     * below shows the person's salary account (bank, branch and account); a person with no account
     * leaves the table empty.
     */
    @Test
    void contasDaPessoaEscolhida() throws Exception {
        MainFrame main = loggedIn();
        // Run marker of up to nine digits, put into names and numbers so each run works on rows of
        // its own.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        InstituicaoValores banco = new InstituicaoValores();
        // The bank number is "8" plus the marker's first two digits, e.g. "812" for marker
        // "123456789".
        banco.setNrBanco("8" + m.substring(0, 2));
        banco.setNomeBanco("Banco contas " + m);
        banco.setLiberarCnab((short) 0);
        banco = TelaCadastro.salvar(banco);
        Pessoa comConta = pessoa("CONTAS COM " + m);
        ContaSalarioColaborador conta = new ContaSalarioColaborador();
        conta.setPessoa(comConta);
        conta.setInstituicaoValor(banco);
        conta.setAgencia("1234");
        conta.setContaCorrente("98" + m);
        conta.setAtivo((short) 1);
        TelaCadastro.salvar(conta);
        // Saved with no account, so choosing this person must leave the table with no rows.
        Pessoa semConta = pessoa("CONTAS SEM " + m);

        ContasBancariasFrame tela = (ContasBancariasFrame) UiTestSupport.openScreen(ContasBancariasFrame.class.getName());
        SearchEntityFrame pnlPessoa = field(tela, "pnlPessoa");
        ContaSalarioColaboradorFrame contas = field(tela, "contaSalarioColaboradorFrame");
        ContatoTable tabela = field(contas, "tblContas");
        digitarId(pnlPessoa, comConta.getIdentificador());
        // Polled, since the screen fills the table some time after the id is entered.
        waitUntil(() -> tabela.getRowCount() == 1, "the person's account");
        // getObjects holds the entities behind the rows, so the shown account can be compared
        // field by field with the one saved.
        ContaSalarioColaborador mostrada = (ContaSalarioColaborador) tabela.getObjects().get(0);
        assertEquals("98" + m, mostrada.getContaCorrente());
        assertEquals("1234", mostrada.getAgencia());
        assertEquals(banco.getIdentificador(), mostrada.getInstituicaoValor().getIdentificador());

        // Changing to the second person must replace the first person's row, not add to it, so the
        // count drops to zero.
        digitarId(pnlPessoa, semConta.getIdentificador());
        waitUntil(() -> tabela.getRowCount() == 0, "no account");
        onEdt(main::closeScreen);
    }

    /**
     * Minimal active person of type 0, saved and returned with its identifier so digitarId can
     * type it.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p.setTipoPessoa((short) 0);
        return TelaCadastro.salvar(p);
    }
}
