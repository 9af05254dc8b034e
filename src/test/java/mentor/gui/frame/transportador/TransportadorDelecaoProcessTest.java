/*
 * Drives the CT-e deletion screen through its UI. It stores two CT-e of the logged company, one
 * authorised (status 100) and one with no status. It opens DelecaoCTeFrame and waits for insert
 * mode, then picks each CT-e by id and answers each dialog the screen shows. It saves the
 * deletion, clears the session and reads back both the CT-e and the deletion. The helpers save
 * each entity before linking it into the next, so the CT-e saved last refers to a stored taker,
 * sender/receiver pair and info.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.DelecaoCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.delecaocte.DelecaoCTeFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The deletion of a CT-e ("Delecao CTe"), from its menu node: a CT-e picked with the screen's
 * search, refused when authorised; one not sent is deleted with its reason and the deletion kept.
 */
@Order(30)
public class TransportadorDelecaoProcessTest {

    /**
     * The main window returned by loggedIn, set at the start of the test; toolbar reads it, so it
     * must be set before any toolbar click.
     */
    private MainFrame main;

    /**
     * Clicks the button with that text in the toolbar panel of the screen shown, such as "Novo" or
     * "Salvar".
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Builds a person, its transport person of the logged company and a billing unit of the same
     * name, saving each one before linking it into the next, and returns the saved unit; it is
     * used for the sender and the receiver of the pair.
     */
    private static UnidadeFatTransporte unidadeDe(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        PessoaTransporte transporte = new PessoaTransporte();
        transporte.setPessoa(TelaCadastro.salvar(pessoa));
        transporte.setEmpresa(StaticObjects.getLogedEmpresa());
        transporte.setDataCadastro(new Date());
        UnidadeFatTransporte unidade = new UnidadeFatTransporte();
        unidade.setDescricao(nome);
        unidade.setPessoaTransporte(TelaCadastro.salvar(transporte));
        return TelaCadastro.salvar(unidade);
    }

    /** A CT-e of the logged company with the status given, its taker, sender and receiver. */
    private static Cte cte(String m, int numero, Short status) throws Exception {
        // The taker's person is saved first, and both the client and the billing unit point to
        // that stored person.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Tomador " + m);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setPessoa(pessoa);
        tomador.setCliente(TelaCadastro.salvar(cliente));
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(StaticObjects.getLogedEmpresa());
        par.setAtivo((short) 1);
        par.setPessoaRemetente(unidadeDe("Remetente " + m));
        par.setPessoaDestinatario(unidadeDe("Destinatario " + m));
        CTeInfo info = new CTeInfo();
        // The draft passes null here, so its info is stored with no status; the authorised one
        // passes 100.
        info.setStatus(status);
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setNumero((long) numero);
        cte.setSerie("1");
        cte.setDataEmissao(new Date());
        cte.setClienteTomador(TelaCadastro.salvar(tomador));
        cte.setRemetenteDestinatario(TelaCadastro.salvar(par));
        cte.setCteInfo(TelaCadastro.salvar(info));
        return TelaCadastro.salvar(cte);
    }

    /**
     * An authorised CT-e (status 100) is refused when picked ("O status do CTe é inválido para
     * efetuar a deleção, pois já foi autorizado o seu uso."). A CT-e not sent is picked with the
     * screen's warning and shows its taker; a reason under 15 characters is refused, a full one
     * is confirmed: the CT-e is gone and the deletion is kept with the reason and the CT-e's data.
     */
    @Test
    void delecaoApagaOCteNaoAutorizado() throws Exception {
        main = UiTestSupport.loggedIn();
        // A suffix from the clock, between 0 and 999999, keeps the names apart between runs; the
        // taker check below compares against "Tomador " + m + " B".
        String m = "TRD " + System.nanoTime() % 1000000;
        // The two CT-e get consecutive numbers, numero and numero + 1; the second number is the
        // one searched for in the data kept with the deletion.
        int numero = (int) (System.nanoTime() % 1000000);
        Cte autorizado = cte(m + " A", numero, (short) 100);
        Cte rascunho = cte(m + " B", numero + 1, null);

        DelecaoCTeFrame tela = (DelecaoCTeFrame) UiTestSupport.openScreen(DelecaoCTeFrame.class.getName());
        toolbar("Novo");
        // The test treats state 2 as insert mode, and the CT-e search is used only after it is
        // reached.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        pesquisarPorId(field(tela, "btnPesquisarCTe"), autorizado.getIdentificador());
        // answer closes the dialog with that text using OK; the authorised CT-e is refused here
        // and is not taken.
        answer("O status do CTe é inválido para efetuar a deleção, pois já foi autorizado o seu uso.", JOptionPane.OK_OPTION);

        pesquisarPorId(field(tela, "btnPesquisarCTe"), rascunho.getIdentificador());
        // The CT-e not sent is accepted only after this warning is confirmed, and then its taker
        // is filled in.
        answer("Tenha certeza ao excluir o CTe", JOptionPane.OK_OPTION);
        ContatoTextField tomador = field(tela, "txtClienteTomador");
        waitUntil(() -> ("Tomador " + m + " B").equals(tomador.getText()), "the CT-e's taker shown");
        ContatoTextArea motivo = field(tela, "txtMotivoDelecao");
        // "Erro" has 4 characters, under the 15 required, so the save below is refused with the
        // message answered next.
        onEdt(() -> motivo.setText("Erro"));
        toolbar("Salvar");
        answer("O motivo da deleção deve possuir ao menos 15 caracteres.", JOptionPane.OK_OPTION);
        // "Emitido em duplicidade " alone has 23 characters, so with m added the reason passes the
        // 15-character rule.
        onEdt(() -> motivo.setText("Emitido em duplicidade " + m));
        toolbar("Salvar");
        // YES confirms the deletion; the test then waits for state 0 with no save running before
        // it reads the result.
        answer("Esta operação não poderá ser desfeita", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the deletion saved");

        // The id of the saved deletion is read from the screen before the session is cleared.
        Long id = ((DelecaoCte) tela.getCurrentObject()).getIdentificador();
        // Clearing the session makes the finds below read stored rows instead of the objects the
        // session already holds.
        CoreBdUtil.getInstance().getSession().clear();
        assertNull(CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Cte.class), rascunho.getIdentificador()));
        DelecaoCte delecao = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(DelecaoCte.class), id);
        assertEquals("Emitido em duplicidade " + m, delecao.getMotivoDelecao());
        // The deletion keeps a text of the CT-e's data; it is checked for the CT-e's id and
        // number, and printed if a check fails.
        assertTrue(delecao.getDadosCte().contains("Deleçao do Cte: " + rascunho.getIdentificador()), delecao.getDadosCte());
        assertTrue(delecao.getDadosCte().contains("Numero: " + (numero + 1)), delecao.getDadosCte());
    }
}
