/*
 * Drives two flows of the production notice screen, each on data of its own built through the
 * persistence helpers before the Swing screen is opened. In the first, a notice of two items is
 * stored and the item deletion dialog is opened from the screen's options; a row is ticked in it,
 * and the database must then keep only the other item. In the second, a new notice is built on the
 * screen, its item gets the sheet of a technical sheet model, and later it gets the cost of an
 * RPS. After each save the session is cleared and the notice is searched again, so the values
 * checked are the ones read back from the database. The helpers item, rps and daFicha build the
 * fixtures and reach the sheet's private components.
 */
package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemComProdOutrosCustos;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;

import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.comunicadoproducao.ComunicadoProducaoFrame;
import mentor.gui.frame.estoque.comunicadoproducao.ItemComunicadoProducaoFrame;
import mentor.gui.frame.estoque.comunicadoproducao.OutrosCustosPanel;
import mentor.gui.frame.estoque.comunicadoproducao.excluiritenscomunicado.ExcluirItensComunicadoFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Dialogs of the production notice screen, opened from its Opções.
 */
@Order(30)
class EstoqueComunicadoDialogosProcessTest {

    /**
     * Builds an item on a fresh grade and stock centre, both named after nome, and appends it to
     * the notice's own item list; the test reads the item back from that list after saving the
     * notice.
     */
    private static ItemComunicadoProducao item(ComunicadoProducao comunicado, String nome, double quantidade) throws Exception {
        GradeCor grade = EstoqueProcessTest.grade(nome);
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(comunicado);
        // The item takes the product that owns the grade, not the grade itself.
        item.setProduto(grade.getProdutoGrade().getProduto());
        item.setCentroEstoque(EstoqueProcessTest.centro("Expedicao " + nome));
        item.setQuantidadeTotal(quantidade);
        comunicado.getItemComunicadoProducao().add(item);
        return item;
    }

    /**
     * A notice of its own with two items, shown on the screen: "Excluir/Desvincular Itens" lists
     * both; Excluir/Desvincular with none ticked is refused; with the first ticked it deletes that
     * item, and the notice keeps the other one.
     */
    @Test
    void excluirItensDoComunicado() throws Exception {
        loggedIn();
        // m is appended to every name built below, so the test finds its own records among others.
        String m = TelaCadastro.marca();
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        comunicado.setDataEntradaSaida(new Date());
        item(comunicado, "Bobina A " + m, 40.0);
        item(comunicado, "Bobina B " + m, 15.0);
        comunicado = salvar(comunicado);
        Long id = comunicado.getIdentificador();
        // The saved list is taken in insertion order, so index 0 is the "Bobina A" item; the check
        // of the dialog's first row at the identifier column relies on that same order.
        Long excluido = comunicado.getItemComunicadoProducao().get(0).getIdentificador();
        Long mantido = comunicado.getItemComunicadoProducao().get(1).getIdentificador();

        ComunicadoProducaoFrame tela = TelaCadastro.abrir(ComunicadoProducaoFrame.class);
        try {
            TelaCadastro.buscar(tela, id);
            // The option is picked by its caption from the options of the main frame, not from the
            // notice screen object.
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Excluir/Desvincular Itens");
            // A one-element array, because the polling lambda can only write to an effectively
            // final local.
            ExcluirItensComunicadoFrame[] dialogo = new ExcluirItensComunicadoFrame[1];
            // The dialog appears some time after the option is picked, so every open window is
            // polled; if more than one matches, the last showing one is kept.
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof ExcluirItensComunicadoFrame && w.isShowing()) {
                        dialogo[0] = (ExcluirItensComunicadoFrame) w;
                    }
                }
                return dialogo[0] != null;
            }, "the items dialog");
            ContatoTable tabela = field(dialogo[0], "tblItensComunicado");
            assertEquals(2, tabela.getRowCount());
            // Column 1 holds the item's identifier and column 0 holds its tick, so row 0 is the
            // item this test deletes.
            assertEquals(excluido, tabela.getValueAt(0, 1));
            // Nothing is ticked yet, so this first click must bring the refusal message and no
            // deletion.
            click(button(dialogo[0], "Excluir/Desvincular"));
            answer("Nenhum item selecionado para exclusão!", JOptionPane.OK_OPTION);
            // the tick of the first row, through the cell's check box as a click on it gives it
            onEdt(() -> {
                // editCellAt must start the editor on the tick cell, or the cast below would act
                // on no check box.
                assertTrue(tabela.editCellAt(0, 0));
                ((AbstractButton) tabela.getEditorComponent()).doClick();
                // doClick may leave the value only in the editor; stopping the edit commits it to
                // the model, so getValueAt then returns TRUE.
                if (tabela.isEditing()) {
                    tabela.getCellEditor().stopCellEditing();
                }
            });
            assertEquals(Boolean.TRUE, tabela.getValueAt(0, 0));
            click(button(dialogo[0], "Excluir/Desvincular"));
            answer("Itens excluidos com sucesso!", JOptionPane.OK_OPTION);
            // On success the dialog closes itself, and the database is read only after that, so
            // the deletion has run.
            waitUntil(() -> !dialogo[0].isShowing(), "the dialog closed");

            ComunicadoProducao salvo = TelaCadastro.buscarNoBanco(ComunicadoProducao.class, id);
            assertEquals(1, salvo.getItemComunicadoProducao().size());
            assertEquals(mantido, salvo.getItemComunicadoProducao().get(0).getIdentificador());
            // The deleted item must be gone from its own table, not just unlinked from the notice.
            assertNull(TelaCadastro.buscarNoBanco(ItemComunicadoProducao.class, excluido));
        } finally {
            // Closing the screen in finally leaves no open screen for the next test, even when an
            // assertion fails.
            TelaCadastro.fechar();
        }
    }

    /**
     * Comunicado de Produção from its menu node: a new notice whose item (a product of its own,
     * 12 of its grade into a centre) gets, on the item's Especificações tab, the sheet of a model
     * of two items (a required density, a finish suggested as Fosco) with the density typed; saved
     * and searched again, the item shows that sheet with both values. The notice edited, its item
     * takes on the tab Outros Custos the cost of an RPS picked in its search; saved and searched
     * again, the item shows that cost with the RPS's service and net value.
     */
    @Test
    void especificacoesDoItemSalvasComOComunicado() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        ModeloFichaTecnica novoModelo = new ModeloFichaTecnica();
        novoModelo.setDescricao("Laudo " + m);
        // Each row holds a description, a required flag ("1" for the density, "0" for the finish)
        // and a suggested value, which is null for the density.
        String[][] itensModelo = {{"Densidade " + m, "1", null}, {"Acabamento " + m, "0", "Fosco"}};
        for (String[] i : itensModelo) {
            ItemModeloFichaTecnica item = new ItemModeloFichaTecnica();
            item.setDescricao(i[0]);
            item.setCampoObrigatorio(i[1]);
            item.setValorSugerido(i[2]);
            // Sequence numbers come from the list size before each add, so they are 1 and 2.
            item.setNrSequencial(novoModelo.getItensModeloFichaTecnica().size() + 1);
            novoModelo.getItensModeloFichaTecnica().add(item);
        }
        ModeloFichaTecnica modelo = salvar(novoModelo);
        GradeCor grade = EstoqueProcessTest.grade("Bobina E " + m);
        Long centro = EstoqueProcessTest.centro("Expedicao E " + m).getIdentificador();

        ComunicadoProducaoFrame tela = TelaCadastro.abrir(ComunicadoProducaoFrame.class);
        try {
            TelaCadastro.novo();
            ItemComunicadoProducaoFrame itens = field(tela, "pnlItens");
            ContatoToolbarItens barraItem = field(itens, "toolbarItens");
            click(button(barraItem, "Novo"));
            TelaCadastro.digitarId(field(itens, "pnlProduto"), grade.getProdutoGrade().getProduto().getIdentificador());
            TelaCadastro.digitarId(field(itens, "pnlCentroEstoque"), centro);
            ContatoTable grades = field(itens, "tblGradeItem");
            // Column 6 of the first grade row takes the quantity 12; it is written through the
            // model on the event thread.
            onEdt(() -> grades.getModel().setValueAt(12.0, 0, 6));

            // These components are fields declared on ModeloFichaTecnicaObjFrame, which the
            // especificações panel extends, so they are read by reflection on that class.
            ModeloFichaTecnicaObjPanelFrame ficha = daFicha(field(itens, "pnlEspecificacoes"), "pnlModeloFichaTec");
            ContatoToolbarItens barraFicha = daFicha(field(itens, "pnlEspecificacoes"), "contatoToolbarItens1");
            click(button(barraFicha, "Novo"));
            onEdt(() -> ficha.getCmbModFichaTecnica().setSelectedItem(modelo));
            ContatoTable valores = ficha.getTblItensFichaTecnica();
            assertEquals(2, valores.getRowCount());
            // Only the density, row 0, is typed, and as text with a decimal comma; the finish
            // keeps its suggested "Fosco".
            onEdt(() -> valores.getModel().setValueAt("0,92", 0, 1));
            click(button(barraFicha, "Salvar"));
            // An empty task on the event thread waits until the events queued by the save have
            // run, so the state checked next is settled.
            onEdt(() -> { });
            assertEquals(0, barraFicha.getState());
            click(button(barraItem, "Salvar"));
            onEdt(() -> { });
            assertEquals(0, barraItem.getState());
            // salva saves the whole notice through the screen and gives back its identifier, which
            // is used for the searches below.
            Long id = TelaCadastro.salva(tela);

            // Clearing the session makes the search load from the database and not hand back the
            // entities still cached.
            CoreBdUtil.getInstance().getSession().clear();
            TelaCadastro.buscar(tela, id);
            onEdt(() -> { });
            assertEquals(modelo, ficha.getCmbModFichaTecnica().getSelectedItem());
            // Values are gathered by description, so the check does not depend on the order in
            // which the rows come back.
            java.util.Map<Object, Object> mostrados = new java.util.HashMap<>();
            for (int i = 0; i < valores.getRowCount(); i++) {
                mostrados.put(valores.getValueAt(i, 0), valores.getValueAt(i, 1));
            }
            assertEquals(java.util.Map.of("Densidade " + m, "0,92", "Acabamento " + m, "Fosco"), mostrados);

            // The notice has to be put into edit mode first, and only then its item, before a cost
            // can be added.
            TelaCadastro.editar();
            click(button(barraItem, "Editar"));
            OutrosCustosPanel outros = field(itens, "pnlOutrosCustos");
            // The RPS is picked by the identifier of the one that rps(m) has just stored.
            TelaCadastro.pesquisarPorId(field(outros, "btnOutrosCustosRPS"), rps(m).getIdentificador());
            click(button(barraItem, "Salvar"));
            onEdt(() -> { });
            TelaCadastro.salva(tela);
            CoreBdUtil.getInstance().getSession().clear();
            TelaCadastro.buscar(tela, id);
            onEdt(() -> { });
            ContatoTable custos = field(outros, "tblItensOutrosCustos");
            assertEquals(1, custos.getRowCount());
            ItemComProdOutrosCustos custo = (ItemComProdOutrosCustos) custos.getObjects().get(0);
            // The cost takes its description from the RPS service's discriminação and its value
            // from the net value, 35.0.
            assertEquals("Frete " + m, custo.getDescricao());
            assertEquals(35.0, custo.getValor());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * An RPS of 35.00 net of a service of its own.
     */
    private static Rps rps(String m) throws Exception {
        // Long.valueOf(m) at the RPS number needs m to be all digits; otherwise it throws
        // NumberFormatException. The service is saved first, and the stored copy is linked.
        ServicoRPS servico = new ServicoRPS();
        servico.setDiscriminacao("Frete " + m);
        Rps rps = new Rps();
        rps.setEmpresa(StaticObjects.getLogedEmpresa());
        rps.setServicoRPS(salvar(servico));
        rps.setDataEmissao(new Date());
        rps.setNumero(Long.valueOf(m));
        rps.setValorServico(35.0);
        rps.setValorLiquidoNfse(35.0);
        return salvar(rps);
    }

    /**
     * A component of the sheet frame that the item's panel extends, by its field's name.
     */
    private static <T> T daFicha(ModeloFichaTecnicaObjFrame fichas, String campo) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones,
        // which is why the class is named here and not taken from the object.
        java.lang.reflect.Field f = ModeloFichaTecnicaObjFrame.class.getDeclaredField(campo);
        f.setAccessible(true);
        // The cast is unchecked: a wrong type shows up as a ClassCastException where the result is
        // assigned.
        return (T) f.get(fichas);
    }
}
