/*
 * A UI test of the "Adicionar Notas para Liberação" dialog on the third-party invoice conference
 * screen, together with its data helpers. It saves two notes on a date of their own: one whose
 * product has no check type and one whose product has type 0. It opens the dialog through the
 * Opções popup, searches that date, double-clicks each note in turn, and checks the refusal
 * message and the stored pending conference. fornecedor, grade and nota save the data, and
 * duploClique reproduces the user's double click.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.ConferenciaNFTerceirosFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Dialogs of the supplies screens, opened from their host screen's options.
 */
@Order(30)
class SuprimentosDialogosProcessTest {

    /**
     * Conferência NF Terceiros, option "Adicionar Notas para Liberação": the notes entered on a
     * day of their own are searched; the one whose product has no check type is refused with that
     * product; the other, of 3 units of a grade at a conversion factor of 2, gets its pending stock
     * conference of 6 to check, which the screen shows.
     */
    @Test
    void adicionaNotasParaConferenciaDeEstoque() throws Exception {
        // marca must be numeric, as it is parsed as a long.
        String m = TelaCadastro.marca();
        Calendar dia = Calendar.getInstance();
        // The search date is 2081-01-01 at midnight plus marca mod 3000 days. For example, a marca
        // of 7250 gives 250 days, which is 2081-09-08. The far-off day keeps notes from other
        // tests out of the search.
        dia.set(2081, Calendar.JANUARY, 1, 0, 0, 0);
        dia.set(Calendar.MILLISECOND, 0);
        dia.add(Calendar.DAY_OF_YEAR, (int) (Long.parseLong(m) % 3000));
        UnidadeFatFornecedor fornecedor = fornecedor("FORNECEDOR ADD " + m);
        // A null check type is the case the dialog must refuse.
        NotaFiscalTerceiros semTipo = nota(dia.getTime(), fornecedor, grade("SEM TIPO " + m, null));
        GradeCor grade = grade("COM TIPO " + m, (short) 0);
        NotaFiscalTerceiros comTipo = nota(dia.getTime(), fornecedor, grade);

        ConferenciaNFTerceirosFrame tela = TelaCadastro.abrir(ConferenciaNFTerceirosFrame.class);
        try {
            click(button(TelaCadastro.main().getBodyScroolPanel().getPanelToolbars(), "Opções"));
            JMenuItem[] item = new JMenuItem[1];
            // The popup appears after the click, so its menu selection path is polled until the
            // option is found. The one-element array carries the result out of the lambda.
            waitUntil(() -> {
                for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
                    if (e instanceof JPopupMenu) {
                        item[0] = find((JPopupMenu) e, JMenuItem.class, i -> "Adicionar Notas para Liberação".equals(i.getText()));
                    }
                }
                return item[0] != null;
            }, "the option");
            click(item[0]);
            AddNotaTerceirosLiberacaoFrame[] dialogo = new AddNotaTerceirosLiberacaoFrame[1];
            // The dialog is found among all windows once it is showing.
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof AddNotaTerceirosLiberacaoFrame && w.isShowing()) {
                        dialogo[0] = (AddNotaTerceirosLiberacaoFrame) w;
                    }
                }
                return dialogo[0] != null;
            }, "the dialog of the notes");
            ContatoTable notas = field(dialogo[0], "tblNotas");
            // Both dates are set to the same day, so the search covers that day only. The lambda
            // cannot throw the checked reflection exception, so it is wrapped.
            onEdt(() -> {
                try {
                    ((ContatoDateTextField) field(dialogo[0], "txtDataInicial")).setCurrentDate(dia.getTime());
                    ((ContatoDateTextField) field(dialogo[0], "txtDataFinal")).setCurrentDate(dia.getTime());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            click((ContatoButton) field(dialogo[0], "btnPesquisar"));
            // Other notes may share the day, so the wait counts only the two notes created here.
            waitUntil(() -> ((List<NotaFiscalTerceiros>) notas.getObjects()).stream().filter(n -> n.getIdentificador().equals(semTipo.getIdentificador())
                    || n.getIdentificador().equals(comTipo.getIdentificador())).count() == 2, "the two notes of the day");

            duploClique(notas, semTipo);
            // The refusal must name the product without a check type and not the other one, and
            // the dialog must stay open.
            String recusa = answer("SEM TIPO " + m, JOptionPane.OK_OPTION);
            assertTrue(!recusa.contains("COM TIPO " + m), recusa);
            assertTrue(dialogo[0].isShowing());

            duploClique(notas, comTipo);
            // Accepting a note closes the dialog and puts the new conference on the screen.
            waitUntil(() -> !dialogo[0].isShowing() && tela.getCurrentObject() != null, "the conference shown");
            ConferenciaNFTerceiros mostrada = (ConferenciaNFTerceiros) tela.getCurrentObject();
            // Reloads the conference from the database to check what was stored and not only what
            // the screen shows.
            ConferenciaNFTerceiros salva = TelaCadastro.buscarNoBanco(ConferenciaNFTerceiros.class, mostrada.getIdentificador());
            assertEquals(comTipo.getIdentificador(), salva.getLiberacaoNota().getNotaTerceiros().getIdentificador());
            assertEquals(Short.valueOf((short) 0), salva.getConferida());
            List<ItemConfNFTerceiros> itens = salva.getItemConfNFTerceiros();
            assertEquals(1, itens.size());
            assertEquals(grade.getIdentificador(), itens.get(0).getGradeCor().getIdentificador());
            // 3 units at a conversion factor of 2 give 6 to check. The conference itself is still
            // unchecked, with conferida at 0.
            assertEquals(6.0, itens.get(0).getQuantidadeAConferir(), 0.001);
            assertEquals(1, ((ContatoTable) field(tela, "tblItens")).getRowCount());
        } finally {
            // Closing the screen in finally keeps a failure from leaving it open for later tests.
            TelaCadastro.fechar();
        }
    }

    /** The row of the note selected and double clicked, as the user takes it. */
    private static void duploClique(ContatoTable tabela, NotaFiscalTerceiros nota) throws Exception {
        // The model index is looked up on the EDT and converted to a view row. With several
        // matches, the last one wins.
        int[] linha = {-1};
        onEdt(() -> {
            List objetos = tabela.getObjects();
            for (int i = 0; i < objetos.size(); i++) {
                if (nota.getIdentificador().equals(((NotaFiscalTerceiros) objetos.get(i)).getIdentificador())) {
                    linha[0] = tabela.convertRowIndexToView(i);
                }
            }
        });
        assertTrue(linha[0] >= 0, "the note listed");
        // invokeLater returns at once, so a modal message raised by the listeners does not hold up
        // the test thread, which answers it next. The event is a two-click button-1 event 2 pixels
        // inside the note's first cell. It is handed straight to each mouse listener of the table.
        SwingUtilities.invokeLater(() -> {
            tabela.setRowSelectionInterval(linha[0], linha[0]);
            Rectangle r = tabela.getCellRect(linha[0], 0, true);
            MouseEvent clique = new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1);
            for (java.awt.event.MouseListener l : tabela.getMouseListeners()) {
                l.mouseClicked(clique);
            }
        });
    }

    private static UnidadeFatFornecedor fornecedor(String nome) throws Exception {
        // No address and no lead time are set, as the conference dialog needs only the supplier's
        // unit.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa = TelaCadastro.salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        fornecedor.setAtivo((short) 1);
        fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(TelaCadastro.salvar(fornecedor));
        unidade.setPessoa(pessoa);
        return TelaCadastro.salvar(unidade);
    }

    private static GradeCor grade(String nome, Short tipoConferencia) throws Exception {
        // tipoConferencia is passed through as given, so null leaves the product without a check
        // type.
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto.setTipoConferencia(tipoConferencia);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        return TelaCadastro.salvar(grade);
    }

    /** A note entered on the day given with 3 units of the grade at a conversion factor of 2. */
    private static NotaFiscalTerceiros nota(Date dia, UnidadeFatFornecedor fornecedor, GradeCor grade) throws Exception {
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        // The modulus keeps the number within int range, and the +1 avoids zero. When nanoTime is
        // positive the number falls between 1 and 900,000,000.
        nota.setNumeroNota((int) (System.nanoTime() % 900_000_000L) + 1);
        nota.setSerie("1");
        // Entry and emission both fall on the test's day, which is the date range the dialog
        // searches.
        nota.setDataEntrada(dia);
        nota.setDataEmissao(dia);
        nota.setDataCadastro(new Date());
        nota.setUnidadeFatFornecedor(fornecedor);
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(grade.getProdutoGrade().getProduto());
        // The item carries the conversion factor of 2, and its single grade line holds 3 units of
        // the grade.
        item.setFatorConversao(2.0);
        GradeItemNotaTerceiros gi = new GradeItemNotaTerceiros();
        gi.setItemNotaTerceiros(item);
        gi.setGradeCor(grade);
        gi.setQuantidade(3.0);
        item.getGrade().add(gi);
        nota.getItemNotaTerceiros().add(item);
        return TelaCadastro.salvar(nota);
    }
}
