/*
 * Drives the PCP record screens through the UI helpers and checks what reaches the database. Each
 * test logs in, opens a screen with TelaCadastro, presses Novo and tries saves that must be
 * refused with an exact message. It fills fields on the event thread through preencher, saves, and
 * reloads the record with buscarNoBanco to check the stored values. The planning tests first build
 * their fixtures: a grade, a production period, two order grades from gradesDePedido, and a route
 * and formulation from the sibling test classes. After Gerar Ordens, pedidosDoItem links the order
 * grades and checks them after a reload. Every test closes its screen in finally.
 */
package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.TipoEvento;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.RoteiroProducaoFrame;
import mentor.gui.frame.estoque.EstoqueProcessTest;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;
import mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.PlanejamentoProducaoLinProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.PlanejamentoProducaoSobEncFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * PCP record screens reached by their menu nodes: the PCP options, event types, technical sheet
 * models and the production plannings (production line and made to order).
 */
@Order(30)
class PcpTelasNovasProcessTest {

    /**
     * The options screen shows the company's one record when it opens, and Novo is refused
     * while it exists. (The seeded record is not saved: its empty flags would be stored as 0.)
     */
    @Test
    void opcoesPcp() throws Exception {
        // Each test starts from a logged-in session; the company read below from StaticObjects is
        // the one that session holds.
        loggedIn();
        OpcoesPCPFrame tela = TelaCadastro.abrir(OpcoesPCPFrame.class);
        try {
            // The record is not on screen the moment the screen opens, so the test polls for it
            // instead of reading it at once.
            waitUntil(() -> tela.getCurrentObject() != null, "the company's PCP options shown");
            OpcoesPCP opcoes = (OpcoesPCP) tela.getCurrentObject();
            // Ties the record shown to the logged company by comparing identifiers, not instances.
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), opcoes.getEmpresa().getIdentificador());
            TelaCadastro.toolbar("Novo");
            // The refusal comes as a dialog with exactly this text, answered with OK.
            answer("Só pode haver um registro de Opções do PCP por empresa.", JOptionPane.OK_OPTION);
            // State 0 rather than insert mode shows that Novo was refused and no new record was
            // started.
            assertEquals(0, TelaCadastro.estado());
        } finally {
            // Closing in finally keeps a failed assertion from leaving this screen open for the
            // next test.
            TelaCadastro.fechar();
        }
    }

    /**
     * An event type refused as a fixed type of the system, then with no description; stored
     * with its description in upper case and not fixed.
     */
    @Test
    void tipoEvento() throws Exception {
        loggedIn();
        // The marker goes into the description so the stored value can be matched exactly.
        String m = TelaCadastro.marca();
        TipoEventoFrame tela = TelaCadastro.abrir(TipoEventoFrame.class);
        try {
            TelaCadastro.novo();
            // field reads a component of the screen by its field name, so these strings must match
            // the screen's member names.
            ContatoCheckBox fixo = field(tela, "chcTipoFixo");
            ContatoTextField descricao = field(tela, "txtDescricao");
            // The fixed flag is tried first, and its refusal text shows that this check runs
            // before the description check.
            TelaCadastro.preencher(() -> fixo.setSelected(true));
            TelaCadastro.recusa("Os tipos fixos do sistema não podem ser alterados.");
            TelaCadastro.preencher(() -> fixo.setSelected(false));
            // With the flag cleared, the empty description is what refuses the save.
            TelaCadastro.recusa("Campo Descrição é obrigatório.");
            TelaCadastro.preencher(() -> descricao.setText("Parada setup " + m));
            Long id = TelaCadastro.salva(tela);
            TipoEvento salvo = TelaCadastro.buscarNoBanco(TipoEvento.class, id);
            // Typed in mixed case but stored in upper case.
            assertEquals("PARADA SETUP " + m, salvo.getDescricao());
            // Stored as a short of 0, unboxed here to compare with the short literal.
            assertEquals((short) 0, salvo.getTiposFixos().shortValue());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A sheet model refused with no item, then with an item whose minimum is over its maximum;
     * stored with the item added, its description, mandatory flag and values.
     */
    @Test
    void modeloFichaTecnica() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        ModeloFichaTecnicaFrame tela = TelaCadastro.abrir(ModeloFichaTecnicaFrame.class);
        try {
            TelaCadastro.novo();
            ContatoTextField descricao = field(tela, "txtDescricao");
            ContatoTable itens = field(tela, "tblItens");
            ContatoTextField sugerido = field(tela, "txtValorSugerido");
            ContatoDoubleTextField minimo = field(tela, "txtValorMinimo");
            ContatoDoubleTextField maximo = field(tela, "txtValorMaximo");
            TelaCadastro.preencher(() -> descricao.setText("Chapa " + m));
            // A description alone is not enough, because the model needs at least one item.
            TelaCadastro.recusa("Informe ao menos um Item!");
            click((ContatoButton) field(tela, "btnAdicionar"));
            // Adding appends one row to the grid, and the wait holds until the grid holds it.
            waitUntil(() -> itens.getObjects().size() == 1, "the item added");
            TelaCadastro.preencher(() -> {
                // Column 1 of the row is the item's description and column 2 is its mandatory
                // flag, set through the table model as a cell edit would.
                itens.getModel().setValueAt("Espessura " + m, 0, 1);
                itens.getModel().setValueAt(Boolean.TRUE, 0, 2);
                // The row is selected before the value fields are typed; the stored item carries
                // the values typed next.
                itens.setRowSelectionInterval(0, 0);
                sugerido.setText("7");
                minimo.setDouble(5.0);
                // A minimum of 5 over a maximum of 2 makes the next save fail, and the message
                // names the item by its position, 1.
                maximo.setDouble(2.0);
            });
            TelaCadastro.recusa("O Valor Mínimo do Item 1 é maior que o Valor Máximo!");
            // A maximum of 10 makes 5 ≤ 10 valid, so the save goes through.
            TelaCadastro.preencher(() -> maximo.setDouble(10.0));
            Long id = TelaCadastro.salva(tela);
            ModeloFichaTecnica salvo = TelaCadastro.buscarNoBanco(ModeloFichaTecnica.class, id);
            assertEquals("Chapa " + m, salvo.getDescricao());
            assertEquals(1, salvo.getItensModeloFichaTecnica().size());
            ItemModeloFichaTecnica item = salvo.getItensModeloFichaTecnica().get(0);
            assertEquals("Espessura " + m, item.getDescricao());
            // The only item is numbered 1.
            assertEquals(1, item.getNrSequencial().intValue());
            // The Boolean TRUE of the grid cell is stored as the string "1".
            assertEquals("1", item.getCampoObrigatorio());
            assertEquals("7", item.getValorSugerido());
            assertEquals(5.0, item.getValorMinimo(), 0.001);
            assertEquals(10.0, item.getValorMaximo(), 0.001);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * Two grades of an order of the grade given, of 30 and 40.
     */
    private static Long[] gradesDePedido(GradeCor grade) throws Exception {
        // Saves an order of the logged company with one item of the grade's product and two grades
        // of that same grade. The ids come back in the order the grades were added.
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(grade.getProdutoGrade().getProduto());
        // The total is 70, the sum of the two grades, 30 + 40, which pedidosDoItem checks later.
        item.setQuantidadeTotal(70.0);
        for (int i = 0; i < 2; i++) {
            GradeItemPedido g = new GradeItemPedido();
            g.setItemPedido(item);
            g.setGradeCor(grade);
            // With i = 0 the quantity is 30; with i = 1 it is 30 + 10 = 40.
            g.setQuantidade(30.0 + 10 * i);
            g.setEmpresa(StaticObjects.getLogedEmpresa());
            item.getGradeItemPedido().add(g);
        }
        pedido.getItemPedido().add(item);
        // The grade ids are read from what salvar returns.
        List<GradeItemPedido> grades = TelaCadastro.salvar(pedido).getItemPedido().get(0).getGradeItemPedido();
        return new Long[]{grades.get(0).getIdentificador(), grades.get(1).getIdentificador()};
    }

    /**
     * The item's two order grades picked (from its Pedidos tab) in the planning shown in edit,
     * after its order was generated; stored with the item and, with the generated order, shown
     * again for the item when the planning is found.
     */
    private static void pedidosDoItem(Object tela, Long id, Long[] pedidos) throws Exception {
        // Used by both planning screens, so the screen arrives as an Object and is cast where the
        // helpers need a panel.
        ContatoTable itens = field(tela, "tblItens");
        // Selects the first item row so that the Pedidos tab works on that item.
        TelaCadastro.preencher(() -> itens.setSelectRows(0, 1));
        for (Long p : pedidos) {
            // Each order grade id is looked up through the finder behind the add-order button.
            TelaCadastro.pesquisarPorId((ContatoButton) field(tela, "btnAdicionarPedido"), p);
        }
        // Saving in edit mode must keep the planning's id.
        assertEquals(id, TelaCadastro.salva((mentor.gui.frame.BasePanel) tela));
        // Clearing the Hibernate session makes the reload below read from the database instead of
        // returning cached objects.
        CoreBdUtil.getInstance().getSession().clear();
        TelaCadastro.buscar((mentor.gui.frame.BasePanel) tela, id);
        TelaCadastro.preencher(() -> itens.setSelectRows(0, 1));
        ContatoTable ordensItem = field(tela, "tblOrdensItem");
        ContatoTable pedidosItem = field(tela, "tblPedidosItem");
        // After the reload the item lists both order grades and its one generated order.
        assertEquals(2, pedidosItem.getRowCount());
        assertEquals(1, ordensItem.getRowCount());
        // The last column of the order row is TRUE for the order generated by Gerar Ordens.
        assertEquals(Boolean.TRUE, ordensItem.getModel().getValueAt(0, ordensItem.getModel().getColumnCount() - 1));
        // The last column of the order-grade rows holds their quantities, and 30 + 40 must add up
        // to the order item's 70.
        assertEquals(70.0, (Double) pedidosItem.getModel().getValueAt(0, pedidosItem.getModel().getColumnCount() - 1)
                + (Double) pedidosItem.getModel().getValueAt(1, pedidosItem.getModel().getColumnCount() - 1), 0.001);
    }

    /**
     * A production-line planning refused with no period, then with no item; stored with a grade
     * of 50 typed by hand, and Gerar Ordens (in edit) makes one production order of 50 in the
     * period, linked to the item; found again, the plan lists the order with its hours, quantity
     * and service description.
     */
    @Test
    void planejamentoProducaoLinhaProducao() throws Exception {
        loggedIn();
        // The prefix tells this test's records apart from those of the other planning tests.
        String m = "PLAN LP " + TelaCadastro.marca();
        GradeCor grade = EstoqueProcessTest.grade("Banqueta " + m);
        Long[] pedidos = gradesDePedido(grade);
        // The period runs from now to 30 days ahead, which is 2,592,000,000 ms. The 30L keeps this
        // in long arithmetic, because the product is above Integer.MAX_VALUE (2,147,483,647) and
        // would overflow as an int.
        PeriodoProducao periodo = PcpOrdemServicoProcessTest.periodo("Periodo " + m, new Date(), new Date(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000));
        PlanejamentoProducaoLinProdFrame tela = TelaCadastro.abrir(PlanejamentoProducaoLinProdFrame.class);
        try {
            TelaCadastro.novo();
            // The period is checked before the items, so the first refusal is about the period.
            TelaCadastro.recusa("Informe o Período de Produção!");
            SearchEntityFrame pnlPeriodo = field(tela, "pnlPeriodoProducao");
            SearchEntityFrame pnlGrade = field(tela, "pnlGradeCor");
            ContatoDoubleTextField quantidade = field(tela, "txtQuantidade");
            ContatoTable itens = field(tela, "tblItens");
            // The period is set directly on the finder rather than found through a search.
            TelaCadastro.preencher(() -> pnlPeriodo.setAndShowCurrentObject(periodo));
            // With a period but no item, the save is still refused.
            TelaCadastro.recusa("Informe ao menos um Item!");
            TelaCadastro.preencher(() -> {
                pnlGrade.setAndShowCurrentObject(grade);
                quantidade.setDouble(50.0);
            });
            // the grade's finder (GradeCorSearchFrame) shows the grade by its product's code
            assertEquals(String.valueOf(grade.getProdutoGrade().getProduto().getIdentificador()), pnlGrade.getTxtIdentificadorCodigo().getText());
            // Adding takes the grade and the quantity of 50 typed above and makes one item row.
            click((ContatoButton) field(tela, "btnAdicionar"));
            waitUntil(() -> itens.getObjects().size() == 1, "the grade added");
            // the item's planned order gets its route and formulation in its row
            ContatoTable planejadas = field(tela, "tblOrdensItem");
            // Selecting the item row fills the grid of its planned orders.
            TelaCadastro.preencher(() -> itens.setSelectRows(0, 1));
            waitUntil(() -> planejadas.getRowCount() == 1, "the item's planned order");
            // The route and the formulation come from the line production order test; the
            // formulation uses two new component grades.
            RoteiroProducao roteiro = PcpOrdemProducaoLinhaProcessTest.roteiro(grade, m);
            GradeFormulaProduto formula = PcpOrdemProducaoLinhaProcessTest.formulacao(grade, m,
                    EstoqueProcessTest.grade("Assento " + m), EstoqueProcessTest.grade("Perna " + m));
            // Column 0 of the planned order row takes the route and column 1 takes the
            // formulation.
            onEdt(() -> {
                planejadas.getModel().setValueAt(roteiro, 0, 0);
                planejadas.getModel().setValueAt(formula, 0, 1);
            });
            Long id = TelaCadastro.salva(tela);

            // Gerar Ordens is pressed only after the planning is saved and put back in edit mode.
            TelaCadastro.editar();
            click((ContatoButton) field(tela, "btnGerarOrdens"));
            // The dialog reports exactly one order generated.
            answer("1 Ordem(ns) de Produção gerada(s).", JOptionPane.OK_OPTION);
            pedidosDoItem(tela, id, pedidos);
            PlanejamentoProdLinhaProd salvo = TelaCadastro.buscarNoBanco(PlanejamentoProdLinhaProd.class, id);
            assertEquals(periodo.getIdentificador(), salvo.getPeriodoProducao().getIdentificador());
            // The planning is stored with its simulation flag at 0.
            assertEquals(0, salvo.getSimulacao().intValue());
            assertEquals(1, salvo.getItemplanProdLinProd().size());
            ItemPlanejamentoProdLinProd item = salvo.getItemplanProdLinProd().get(0);
            assertEquals(grade.getIdentificador(), item.getGradeCor().getIdentificador());
            assertEquals(50.0, item.getQuantidadeProducao(), 0.001);
            // One order is linked to the item, and the two order grades added by pedidosDoItem are
            // stored with it.
            assertEquals(1, item.getItemPlanProducaoOS().size());
            assertEquals(2, item.getGradeItemPedido().size());
            ItemPlanProducaoOSLinProd ordem = item.getItemPlanProducaoOS().get(0);
            assertNotNull(ordem.getOrdemServicoProdLinProd());
            assertEquals(50.0, ordem.getOrdemServicoProdLinProd().getQuantidadePrevProd(), 0.001);
            assertEquals(grade.getIdentificador(), ordem.getOrdemServicoProdLinProd().getGradeCor().getIdentificador());
            // The generated order inherits the item's quantity, grade and the planning's period.
            assertEquals(periodo.getIdentificador(), ordem.getOrdemServicoProdLinProd().getPeriodoProducao().getIdentificador());
            // the plan's order list shows the order's hours, quantity and service description
            OrdemServicoProdLinhaProd os = ordem.getOrdemServicoProdLinProd();
            // The generated order is changed and saved outside the screen, and the planning is
            // found again so its order grid shows the new values.
            os.setTotalHoras(12.5);
            os.setDescricaoServico("Obs " + m);
            TelaCadastro.salvar(os);
            TelaCadastro.buscar(tela, id);
            ContatoTable ordens = field(tela, "tblOrdens");
            waitUntil(() -> ordens.getObjects().size() == 1, "the plan's order listed");
            // Column 3 of the order grid is the hours, column 5 the quantity and column 6 the
            // service description.
            assertEquals(12.5, ordens.getModel().getValueAt(0, 3));
            assertEquals(50.0, (Double) ordens.getModel().getValueAt(0, 5), 0.001);
            assertEquals("Obs " + m, ordens.getModel().getValueAt(0, 6));
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A grade of 50 typed by hand, its quantity typed again as 80 in the items grid and the same
     * order grade picked twice: the item keeps the order grade once, and Gerar Ordens makes the
     * order of 80.
     */
    @Test
    void planejamentoLinhaComQuantidadeAlteradaNaGrade() throws Exception {
        loggedIn();
        // The prefix tells this test's records apart from those of the other planning tests.
        String m = "PLAN QT " + TelaCadastro.marca();
        GradeCor grade = EstoqueProcessTest.grade("Banco " + m);
        Long[] pedidos = gradesDePedido(grade);
        PeriodoProducao periodo = PcpOrdemServicoProcessTest.periodo("Periodo " + m, new Date(), new Date(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000));
        PlanejamentoProducaoLinProdFrame tela = TelaCadastro.abrir(PlanejamentoProducaoLinProdFrame.class);
        try {
            TelaCadastro.novo();
            ContatoTable itens = field(tela, "tblItens");
            // escolher fills the finder panel named by the string.
            TelaCadastro.escolher(tela, "pnlPeriodoProducao", periodo);
            TelaCadastro.escolher(tela, "pnlGradeCor", grade);
            TelaCadastro.preencher(() -> ((ContatoDoubleTextField) field(tela, "txtQuantidade")).setDouble(50.0));
            click((ContatoButton) field(tela, "btnAdicionar"));
            waitUntil(() -> itens.getObjects().size() == 1, "the grade added");
            // Column 7 of the item grid is the quantity; typing 80 there replaces the 50 used when
            // the item was added.
            TelaCadastro.preencher(() -> itens.getModel().setValueAt(80.0, 0, 7));
            ContatoTable planejadas = field(tela, "tblOrdensItem");
            TelaCadastro.preencher(() -> itens.setSelectRows(0, 1));
            waitUntil(() -> planejadas.getRowCount() == 1, "the item's planned order");
            RoteiroProducao roteiro = PcpOrdemProducaoLinhaProcessTest.roteiro(grade, m);
            GradeFormulaProduto formula = PcpOrdemProducaoLinhaProcessTest.formulacao(grade, m,
                    EstoqueProcessTest.grade("Assento " + m), EstoqueProcessTest.grade("Perna " + m));
            onEdt(() -> {
                planejadas.getModel().setValueAt(roteiro, 0, 0);
                planejadas.getModel().setValueAt(formula, 0, 1);
            });
            // The same order grade id is added twice; the check below shows the item keeps it
            // once.
            for (int i = 0; i < 2; i++) {
                TelaCadastro.pesquisarPorId((ContatoButton) field(tela, "btnAdicionarPedido"), pedidos[0]);
            }
            Long id = TelaCadastro.salva(tela);
            TelaCadastro.editar();
            click((ContatoButton) field(tela, "btnGerarOrdens"));
            answer("1 Ordem(ns) de Produção gerada(s).", JOptionPane.OK_OPTION);
            ItemPlanejamentoProdLinProd item = TelaCadastro.buscarNoBanco(PlanejamentoProdLinhaProd.class, id).getItemplanProdLinProd().get(0);
            // The quantity typed in the grid, 80, is both what is stored and what Gerar Ordens
            // uses.
            assertEquals(80.0, item.getQuantidadeProducao(), 0.001);
            assertEquals(1, item.getGradeItemPedido().size());
            assertEquals(80.0, item.getItemPlanProducaoOS().get(0).getOrdemServicoProdLinProd().getQuantidadePrevProd(), 0.001);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A route registered on Roteiro de Produção for a product group, with no grade of its own, is
     * offered in the production-line planning for the order planned of a product of that group:
     * the route cell of the order lists it.
     */
    @Test
    void planejamentoOfereceORoteiroDoGrupoDoProduto() throws Exception {
        loggedIn();
        String m = "ROT GR " + TelaCadastro.marca();
        // Builds a product group and moves the product of a new grade into it.
        GrupoProdutos g = new GrupoProdutos();
        g.setDescricao("Grupo " + m);
        GrupoProdutos grupo = TelaCadastro.salvar(g);
        Long idGrade = EstoqueProcessTest.grade("Mesa " + m).getIdentificador();
        Produto produto = TelaCadastro.buscarNoBanco(GradeCor.class, idGrade).getProdutoGrade().getProduto();
        produto.setGrupoProdutos(grupo);
        TelaCadastro.salvar(produto);
        // The grade is read again so that it carries the product with its new group.
        GradeCor grade = TelaCadastro.buscarNoBanco(GradeCor.class, idGrade);
        // The route is registered on its own screen with only a description and the group, then
        // that screen is closed before the planning opens.
        RoteiroProducaoFrame roteiros = TelaCadastro.abrir(RoteiroProducaoFrame.class);
        TelaCadastro.novo();
        TelaCadastro.texto(roteiros, "txtDescricao", "Roteiro " + m);
        TelaCadastro.escolher(roteiros, "pnlGrupoProdutos", grupo);
        Long roteiro = TelaCadastro.salva(roteiros);
        TelaCadastro.fechar();

        PeriodoProducao periodo = PcpOrdemServicoProcessTest.periodo("Periodo " + m, new Date(), new Date(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000));
        PlanejamentoProducaoLinProdFrame tela = TelaCadastro.abrir(PlanejamentoProducaoLinProdFrame.class);
        try {
            TelaCadastro.novo();
            ContatoTable itens = field(tela, "tblItens");
            TelaCadastro.escolher(tela, "pnlPeriodoProducao", periodo);
            TelaCadastro.escolher(tela, "pnlGradeCor", grade);
            // The quantity of 10 only has to make an item.
            TelaCadastro.preencher(() -> ((ContatoDoubleTextField) field(tela, "txtQuantidade")).setDouble(10.0));
            click((ContatoButton) field(tela, "btnAdicionar"));
            waitUntil(() -> itens.getObjects().size() == 1, "the grade added");
            ContatoTable planejadas = field(tela, "tblOrdensItem");
            TelaCadastro.preencher(() -> itens.setSelectRows(0, 1));
            waitUntil(() -> planejadas.getRowCount() == 1, "the item's planned order");
            List<Long> oferecidos = new ArrayList<>();
            TelaCadastro.preencher(() -> {
                // Opening the route cell's editor exposes the combo box of routes offered for this
                // order.
                planejadas.editCellAt(0, 0);
                JComboBox combo = (JComboBox) planejadas.getEditorComponent();
                for (int i = 0; i < combo.getItemCount(); i++) {
                    oferecidos.add(((RoteiroProducao) combo.getItemAt(i)).getIdentificador());
                }
                // Editing is cancelled so that the planned order is left unchanged.
                planejadas.getCellEditor().cancelCellEditing();
            });
            // Exactly the group's route is offered, and no other.
            assertEquals(List.of(roteiro), oferecidos);
            // The planning is dropped without saving.
            TelaCadastro.cancelar();
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A made-to-order planning refused with no item; stored with a grade of 20 and its note,
     * and Gerar Ordens (in edit) refused with no period, then makes one order of 20 in the period
     * chosen.
     */
    @Test
    void planejamentoProducaoSobEncomenda() throws Exception {
        loggedIn();
        String m = "PLAN SE " + TelaCadastro.marca();
        // A grade fixture meant for made-to-order production.
        GradeCor grade = PcpOrdemServicoProcessTest.gradeSobEncomenda("Armario " + m);
        Long[] pedidos = gradesDePedido(grade);
        PeriodoProducao periodo = PcpOrdemServicoProcessTest.periodo("Periodo " + m, new Date(), new Date(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000));
        PlanejamentoProducaoSobEncFrame tela = TelaCadastro.abrir(PlanejamentoProducaoSobEncFrame.class);
        try {
            TelaCadastro.novo();
            // With no item the save is refused. On this screen the period is asked for only when
            // orders are generated.
            TelaCadastro.recusa("Informe ao menos um Item!");
            SearchEntityFrame pnlPeriodo = field(tela, "pnlPeriodoProducao");
            SearchEntityFrame pnlGrade = field(tela, "pnlGradeCor");
            ContatoDoubleTextField quantidade = field(tela, "txtQuantidade");
            ContatoTextField observacao = field(tela, "txtObservacao");
            ContatoTable itens = field(tela, "tblItens");
            // The note, the grade and the quantity of 20 are filled; the period is left empty on
            // purpose.
            TelaCadastro.preencher(() -> {
                observacao.setText("Pedidos " + m);
                pnlGrade.setAndShowCurrentObject(grade);
                quantidade.setDouble(20.0);
            });
            click((ContatoButton) field(tela, "btnAdicionar"));
            waitUntil(() -> itens.getObjects().size() == 1, "the grade added");
            Long id = TelaCadastro.salva(tela);

            TelaCadastro.editar();
            ContatoButton gerar = field(tela, "btnGerarOrdens");
            click(gerar);
            // Gerar Ordens is refused while no period is set.
            answer("Informe o Período de Produção das Ordens!", JOptionPane.OK_OPTION);
            // With the period chosen, the second press generates the order.
            TelaCadastro.preencher(() -> pnlPeriodo.setAndShowCurrentObject(periodo));
            click(gerar);
            answer("1 Ordem(ns) de Produção gerada(s).", JOptionPane.OK_OPTION);
            pedidosDoItem(tela, id, pedidos);
            PlanejamentoProdSobEnc salvo = TelaCadastro.buscarNoBanco(PlanejamentoProdSobEnc.class, id);
            assertEquals("Pedidos " + m, salvo.getObservacao());
            assertEquals(1, salvo.getItemplanProdSobEnc().size());
            ItemPlanejamentoProdSobEnc item = salvo.getItemplanProdSobEnc().get(0);
            assertEquals(grade.getIdentificador(), item.getGradeCor().getIdentificador());
            assertEquals(20.0, item.getQuantidadeProducao(), 0.001);
            assertEquals(1, item.getItemPlanProducaoOS().size());
            assertEquals(2, item.getGradeItemPedido().size());
            ItemPlanProducaoOSSobEnc ordem = item.getItemPlanProducaoOS().get(0);
            // The generated order takes the item's 20 and the period chosen just before
            // generating.
            assertEquals(20.0, ordem.getOrdemServicoProdSobEnc().getQuantidadePrevProd(), 0.001);
            assertEquals(periodo.getIdentificador(), ordem.getOrdemServicoProdSobEnc().getPeriodoProducao().getIdentificador());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
