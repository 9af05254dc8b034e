/*
 * Drives the asset-consumption authorization screen as a user would, then reads the stored result
 * back from the database. The test first seeds, through TelaCadastro, the records the screen
 * reads: options, equipment, cost centre, stock centre, product with its unit, colour grid and
 * accounting parametrisation. On the screen it starts an insert and checks that a save with no
 * items is refused. It then adds one external-consumption item by typing the product code, and
 * saves. Toolbar clicks go through toolbar and item, which both need main set by loggedIn first.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbProduto;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.AutorizacaoConsumoAtivoFrame;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.ItemAutorizacaoConsumoAtivoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The authorization of asset consumption (AutorizacaoConsumoAtivoFrame, on the equipment
 * maintenance menu) and its items (ItemAutorizacaoConsumoAtivoFrame).
 */
@Order(30)
class ManutencaoAutorizacaoConsumoAtivoProcessTest {

    /**
     * Set at the start of the test; toolbar and the waits read the body panel from it.
     */
    private MainFrame main;

    /**
     * Clicks the button with this text on the main window's toolbar panel, not the item panel's
     * toolbar.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Clicks an item-toolbar button that must be enabled, then fails the test with what answer
     * returns if any message dialog came up.
     */
    private static void item(ContatoToolbarItens barra, String botao) throws Exception {
        AbstractButton b = button(barra, botao);
        assertTrue(b.isEnabled(), botao);
        click(b);
        // Runs an empty task through onEdt before the dialog check, so work the click queued on
        // the event thread runs first.
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * The options the screens read: the equipment maintenance options (the items read them as
     * they show) and the billing options (the product is looked up by its code through them).
     */
    private static void opcoes() throws Exception {
        // Tracks whether either options record had to be created.
        boolean mudou = false;
        if (CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(OpcoesManutencEquip.class),
                "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesManutencEquip o = new OpcoesManutencEquip();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            TelaCadastro.salvar(o);
            mudou = true;
        }
        if (CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(OpcoesFaturamento.class),
                "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFaturamento o = new OpcoesFaturamento();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            // The billing options are given a freshly stored currency before they are saved.
            o.setMoeda(TelaCadastro.salvar(new Moeda()));
            TelaCadastro.salvar(o);
            mudou = true;
        }
        // Only when something was created is the logged company set again; when both options
        // already exist this step is skipped.
        if (mudou) {
            // options are read once per company login
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
    }

    /**
     * An authorization for an equipment of its own: saved with no item it is refused ("Informe os
     * itens da autorização."); an item saved with no product is refused ("Campo Produto é
     * obrigatório!"); an external consumption of a product of its own typed by code,
     * from a stock centre of its own, 3 pieces at 12.50, is added with the authorization's cost
     * centre, and the authorization is stored with that item and its grid.
     */
    @Test
    void autorizacaoComItemDeConsumoExterno() throws Exception {
        main = loggedIn();
        // Run suffix, the clock's nanoseconds modulo 1000000000, put into every name so rows of
        // other runs don't match.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        opcoes();
        Equipamento novoEquip = new Equipamento();
        novoEquip.setNome("Trator " + m);
        novoEquip.setAtivo((short) 1);
        novoEquip.setEmpresa(StaticObjects.getLogedEmpresa());
        novoEquip.setDataCadastro(new Date());
        Equipamento equipamento = TelaCadastro.salvar(novoEquip);
        CentroCusto novoCentro = new CentroCusto();
        // Code is "8" followed by the first five characters of the suffix, e.g. suffix "123456789"
        // gives "812345".
        novoCentro.setCodigo("8" + m.substring(0, 5));
        novoCentro.setNome("Frota " + m);
        novoCentro.setMarca((short) 0);
        novoCentro.setDataCadastro(new Date());
        novoCentro.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCusto centroCusto = TelaCadastro.salvar(novoCentro);
        CentroEstoque novoEstoque = new CentroEstoque();
        novoEstoque.setDescricao("Almoxarifado " + m);
        novoEstoque.setAtivo((short) 1);
        novoEstoque.setEmpresa(StaticObjects.getLogedEmpresa());
        novoEstoque.setTipoEstProprioTerceiros((short) 0);
        novoEstoque.setTipoDisponibilidade((short) 0);
        novoEstoque.setDataCadastro(new Date());
        CentroEstoque centroEstoque = TelaCadastro.salvar(novoEstoque);
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("LT");
        unidade.setDescricao("Litro " + m);
        unidade.setDataCadastro(new Date());
        Produto novoProduto = new Produto();
        novoProduto.setNome("Oleo hidraulico " + m);
        novoProduto.setAtivo((short) 1);
        novoProduto.setEmpresa(StaticObjects.getLogedEmpresa());
        novoProduto.setDataCadastro(new Date());
        // The unit is stored first and its stored copy set on the product.
        novoProduto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        Produto produto = TelaCadastro.salvar(novoProduto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor novaGrade = new GradeCor();
        // The product grid is stored and set on the colour grid; the stored colour grid is the row
        // the saved item's grid must point to.
        novaGrade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        novaGrade.setAtivo((short) 1);
        GradeCor grade = TelaCadastro.salvar(novaGrade);
        // the requisition natures of the product, by its accounting parametrisation
        NaturezaRequisicao natureza = new NaturezaRequisicao();
        natureza.setDescricao("Manutencao frota " + m);
        ParametrizacaoCtbRequisicao param = new ParametrizacaoCtbRequisicao();
        // The parametrisation belongs to the logged company's group.
        param.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        param.setNaturezaRequisicao(TelaCadastro.salvar(natureza));
        ParametrizacaoCtbProduto doProduto = new ParametrizacaoCtbProduto();
        doProduto.setProduto(produto);
        doProduto.setParametrizacaoCtbRequisicao(TelaCadastro.salvar(param));
        TelaCadastro.salvar(doProduto);

        AutorizacaoConsumoAtivoFrame tela = (AutorizacaoConsumoAtivoFrame) UiTestSupport.openScreen(AutorizacaoConsumoAtivoFrame.class.getName());
        toolbar("Novo");
        // State 2 is the insert mode the waits in this test look for.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataAutorizacao")).setCurrentDate(new Date());
            } catch (ReflectiveOperationException e) {
                // The lambda cannot throw the checked reflection exception, so it is wrapped.
                throw new IllegalStateException(e);
            }
        });
        TelaCadastro.escolher(tela, "pnlEquipamento", equipamento);
        TelaCadastro.escolher(tela, "pnlCentroCusto", centroCusto);
        // A save with no item must be refused with exactly this message, answered OK.
        toolbar("Salvar");
        answer("Informe os itens da autorização.", JOptionPane.OK_OPTION);

        // The item sub-panel and its own toolbar, taken from the screen's fields.
        ItemAutorizacaoConsumoAtivoFrame itens = field(tela, "pnlItens");
        ContatoToolbarItens barra = field(itens, "toolbarItensBasicButtons1");
        item(barra, "Novo");
        // Clicked directly rather than through item, because a refusal dialog is expected here.
        click(button(barra, "Salvar"));
        answer("Campo Produto é obrigatório!", JOptionPane.OK_OPTION);
        // External consumption is chosen before the product is typed; the saved item's movement is
        // checked against CONSUMO_EXTERNO below.
        click((ContatoRadioButton) field(itens, "rdbExterno"));
        onEdt(() -> { });
        ContatoTextField codigo = field(itens, "txtCodProduto");
        ContatoTable grades = field(itens, "tblGradeItem");
        // Sets the stock centre, then imitates a user typing in the code field: focus gained, the
        // product's id typed as its code, focus lost.
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(itens, "pnlCentroEstoque")).setAndShowCurrentObject(centroEstoque);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            itens.focusGained(new FocusEvent(codigo, FocusEvent.FOCUS_GAINED));
            codigo.setText(String.valueOf(produto.getIdentificador()));
            itens.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
        });
        // Any dialog raised by the product lookup fails the test.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The product's name in txtProduto shows the code was found; on failure the other messages
        // are printed.
        assertEquals("Oleo hidraulico " + m, ((ContatoTextField) field(itens, "txtProduto")).getText(), () -> "product: " + otherMessages);
        // The product has one colour grid, so the grid table holds one row.
        assertEquals(1, grades.getObjects().size());
        onEdt(() -> {
            try {
                ((ContatoDoubleTextField) field(itens, "txtValorUnitario")).setDouble(12.5);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Column 5 of the first row takes the quantity, which is read back below as the grid's
            // quantity of 3.0.
            grades.getModel().setValueAt(3.0, 0, 5);
        });
        // Total is quantity times unit value: 3 × 12.5 = 37.5.
        assertEquals(37.5, ((ContatoDoubleTextField) field(itens, "txtValorTotal")).getDouble());
        item(barra, "Salvar");
        assertEquals(1, itens.getList().size());

        // Messages seen before the save; any new one means the save was refused.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||, so this waits for insert mode to end with no save running, or
        // for a dialog, or for a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the authorization to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        onEdt(main::closeScreen);

        // Clearing the session makes the query below read the database rather than objects already
        // loaded in this session.
        CoreBdUtil.getInstance().getSession().clear();
        // The equipment was made in this test, so exactly one authorization should refer to it.
        List<AutConsumoAtivo> salvas = CoreBdUtil.getInstance().getSession()
                .createQuery("from AutConsumoAtivo a where a.equipamento.identificador = :e").setParameter("e", equipamento.getIdentificador()).list();
        assertEquals(1, salvas.size());
        assertEquals(1, salvas.get(0).getItemAutConsumoAtivo().size());
        ItemAutConsumoAtivo salvo = salvas.get(0).getItemAutConsumoAtivo().get(0);
        assertEquals(EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue(), salvo.getMovInterno());
        assertEquals(produto.getIdentificador(), salvo.getProduto().getIdentificador());
        // The item carries the authorization's cost centre, though only the stock centre was set
        // on the item panel.
        assertEquals(centroCusto.getIdentificador(), salvo.getCentroCusto().getIdentificador());
        assertEquals(centroEstoque.getIdentificador(), salvo.getCentroEstoque().getIdentificador());
        assertEquals(12.5, salvo.getValorUnitario());
        assertEquals(37.5, salvo.getValorTotal());
        GradeItemAutConsumoAtivo doItem = salvo.getGradeItemAutConsumoAtivo().get(0);
        assertEquals(grade.getIdentificador(), doItem.getGradeCor().getIdentificador());
        assertEquals(3.0, doItem.getQuantidade());
    }
}
