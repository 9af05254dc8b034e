/*
 * A UI test of the supplier De/Para screen. It saves the two natures of operation, the supplier
 * and two products directly, then fills the screen and checks the refusals for a missing supplier
 * and for a row missing its products. It saves and reads the record back, and then finds it again
 * through the Busca Avancada option, whose frame returns the record to the screen when it closes.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.deparafornecedor.DeParaFornecedorFrame;
import mentor.gui.frame.cadastros.deparafornecedor.pesquisaAvancada.PesquisaAvancadaDeParaFornecedorFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * De/Para de Fornecedor: a supplier's conversion of natures of operation and products, saved from
 * its screen and found again, also through the advanced search of its options.
 */
@Order(30)
class CadastrosDeParaProcessTest {

    /**
     * Runs before every test, so the scenario starts from a logged-in session.
     */
    @BeforeEach
    void entrar() throws Exception {
        loggedIn();
    }

    /**
     * Saves an active nature linked to the logged company; the link is set on both sides before
     * saving, and entradaSaida is 0 for the entry and 1 for the exit nature here.
     */
    private static NaturezaOperacao natureza(String nome, short entradaSaida) throws Exception {
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao(nome);
        n.setDescricaoAuxiliar(nome);
        n.setEntradaSaida(entradaSaida);
        n.setAtivo((short) 1);
        NaturezaOperacaoEmpresa e = new NaturezaOperacaoEmpresa();
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setNaturezaOperacao(n);
        n.getEmpresas().add(e);
        return salvar(n);
    }

    /**
     * Returns the first showing report-based frame, or null, so the advanced search can be polled
     * for.
     */
    private static RelatoriosBaseFrame buscaAvancada() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                return (RelatoriosBaseFrame) w;
            }
        }
        return null;
    }

    /**
     * With no supplier it is refused ("Primeiro, informe o Fornecedor!"); using other products, a
     * row without its products is refused ("Se informado os produtos, devem ser informados os
     * produtos de entrada e saída!"); with both products it saves with the natures chosen and is
     * found again. The option Busca Avancada clears the screen, refuses the supplier filter with no
     * supplier ("Informe o Fornecedor."), and with the supplier brings the record back with its rows.
     */
    @Test
    void deParaDoFornecedorSalvoEAchadoNaBuscaAvancada() throws Exception {
        String m = marca();
        NaturezaOperacao entrada = natureza("COMPRA " + m, (short) 0);
        NaturezaOperacao saida = natureza("REVENDA " + m, (short) 1);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FORNECEDOR DEPARA " + m);
        pessoa.setDataCadastro(new Date());
        // The supplier gets a person saved first, then is saved active for the logged company.
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(salvar(pessoa));
        fornecedor.setAtivo((short) 1);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        fornecedor.setDataCadastro(new Date());
        fornecedor = salvar(fornecedor);
        Produto produtoEntrada = CadastrosRegistrosProcessTest.produto("PRODUTO FORNECEDOR " + m);
        Produto produtoSaida = CadastrosRegistrosProcessTest.produto("PRODUTO NOSSO " + m);

        DeParaFornecedorFrame tela = abrir(DeParaFornecedorFrame.class);
        novo();
        ContatoTable itens = field(tela, "tblDeParaItem");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("De para " + m);
            ((ContatoCheckBox) field(tela, "chcUtilizaProdutoDif")).setSelected(true);
        });
        escolher(field(tela, "cmbNaturezaOperacao"), entrada.getIdentificador());
        escolher(field(tela, "cmbNaturezaOperacaoSaida"), saida.getIdentificador());
        recusa("Primeiro, informe o Fornecedor!");
        digitarId(field(tela, "pnlFornecedor"), fornecedor.getIdentificador());
        // The row is added only after the supplier is set; the empty event-thread task then lets
        // it reach the table.
        click(field(tela, "btnAdicionarDeParaItem"));
        onEdt(() -> { });
        assertEquals(1, itens.getRowCount());
        recusa("Se informado os produtos, devem ser informados os produtos de entrada e saída!");
        // The products are set on the row object itself, not through the table cells, and the save
        // picks them up from there.
        DeParaFornecedorItem item = (DeParaFornecedorItem) itens.getObjects().get(0);
        item.setProdutoEntrada(produtoEntrada);
        item.setProdutoSaida(produtoSaida);
        Long id = salva(tela);

        DeParaFornecedor salvo = buscarNoBanco(DeParaFornecedor.class, id);
        assertEquals(fornecedor.getIdentificador(), salvo.getFornecedor().getIdentificador());
        assertEquals(entrada.getIdentificador(), salvo.getNaturezaOperacao().getIdentificador());
        assertEquals(saida.getIdentificador(), salvo.getNaturezaOperacaoSaida().getIdentificador());
        assertEquals(produtoSaida.getIdentificador(), salvo.getItens().get(0).getProdutoSaida().getIdentificador());

        buscar(tela, id);
        assertEquals(1, itens.getRowCount());
        // The supplier panel must hold the same supplier after the record is found again.
        assertEquals(fornecedor.getIdentificador(), ((Fornecedor) ((SearchEntityFrame) field(tela, "pnlFornecedor")).getCurrentObject()).getIdentificador());

        click(button(TelaCadastro.main().getBodyScroolPanel().getPanelToolbars(), "Opções"));
        // The option is found as in opcao: the open popup on the menu selection path is searched
        // for the item with that exact text.
        JMenuItem[] opcao = new JMenuItem[1];
        waitUntil(() -> {
            for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (e instanceof JPopupMenu) {
                    opcao[0] = find((JPopupMenu) e, JMenuItem.class, i -> "Busca Avancada".equals(i.getText()));
                }
            }
            return opcao[0] != null;
        }, "the advanced search option");
        click(opcao[0]);
        waitUntil(() -> buscaAvancada() != null, "the advanced search");
        RelatoriosBaseFrame busca = buscaAvancada();
        // Opening the advanced search leaves the screen's description empty.
        assertEquals("", ((ContatoTextField) field(tela, "txtDescricao")).getText());
        // The search panel is located inside the frame's content, and its own fields are read from
        // it.
        Object painel = find(busca.getContentPane(), PesquisaAvancadaDeParaFornecedorFrame.class, p -> true);
        preencher(() -> ((ContatoCheckBox) field(painel, "chkFiltrarForncedor")).setSelected(true));
        ContatoButton buscar = field(painel, "btnBuscar");
        // A mouse-click event is sent straight to the button on the event thread, with the
        // supplier filter on and no supplier, so the refusal follows.
        onEdt(() -> buscar.dispatchEvent(new MouseEvent(buscar, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
        answer("Informe o Fornecedor.", JOptionPane.OK_OPTION);
        digitarId((SearchEntityFrame) field(painel, "pnlFornecedor"), fornecedor.getIdentificador());
        // The same click is sent again, now with the supplier entered.
        onEdt(() -> buscar.dispatchEvent(new MouseEvent(buscar, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
        // The frame closing marks that the search has handed the record to the screen.
        waitUntil(() -> !busca.isShowing(), "the advanced search to bring the record");
        assertEquals(id, ((DeParaFornecedor) tela.getCurrentObject()).getIdentificador());
        assertEquals("De para " + m, ((ContatoTextField) field(tela, "txtDescricao")).getText());
        // An empty event-thread task lets the rows load before the table is counted.
        onEdt(() -> { });
        assertEquals(1, itens.getRowCount());
        onEdt(TelaCadastro.main()::closeScreen);
    }
}
