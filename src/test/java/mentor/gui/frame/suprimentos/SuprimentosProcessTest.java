package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ArquivaSaldoEstoqueItem;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import contato.swing.ContatoDateTextField;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock jobs from the menu: the balance of a product from its entries and exits.
 */
@Order(21)
class SuprimentosProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");


    private static Object salvar(Object o) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(o.getClass()), o);
    }

    private static void entrada(GradeCor grade, CentroEstoque centro, String data, double quantidade, double unitario) throws Exception {
        GradeItemImpSaldo g = new GradeItemImpSaldo();
        g.setGradeCor(grade);
        g.setCentroEstoque(centro);
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setDataMovimentacao(DIA.parse(data));
        g.setQuantidade(quantidade);
        g.setValorUnitario(unitario);
        salvar(g);
    }

    @Test
    void posicaoDoEstoqueSomaEntradasESaidasComCustoMedio() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome("Parafuso " + marca);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto = (Produto) salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        produtoGrade = (ProdutoGrade) salvar(produtoGrade);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(produtoGrade);
        grade.setAtivo((short) 1);
        grade = (GradeCor) salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Almoxarifado " + marca);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        centro = (CentroEstoque) salvar(centro);

        entrada(grade, centro, "02/01/2026", 10.0, 5.0);
        GradeItemRequisicao saida = new GradeItemRequisicao();
        saida.setGradeCor(grade);
        saida.setCentroEstoque(centro);
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataMovimentacao(DIA.parse("05/01/2026"));
        saida.setQuantidade(4.0);
        salvar(saida);
        entrada(grade, centro, "08/01/2026", 6.0, 10.0);

        onEdt(() -> assertTrue(main.openMenuItem("Consulta Posicao Estoque")));
        Object tela = main.getBodyPanel().getContent();
        ProdutoSearchFrame pnlProduto = field(tela, "pnlProduto");
        Produto escolhido = produto;
        ContatoTable grades = field(tela, "tblGradesProduto");
        onEdt(() -> pnlProduto.setAndShowCurrentObject(escolhido));
        waitUntil(() -> grades.getRowCount() == 1, "the balance of the product");

        // 10 in at 5.00, 4 out at the average cost, 6 in at 10.00: 12 left worth 30 + 60
        assertEquals(12.0, grades.getValueAt(0, 2));
        assertEquals(90.0, (Double) grades.getValueAt(0, 3), 0.001);
        assertEquals(7.5, (Double) grades.getValueAt(0, 4), 0.001);
        assertEquals(centro.getDescricao(), grades.getValueAt(0, 5));
        assertEquals(12.0, ((ContatoDoubleTextField) field(tela, "txtQtdEstoque")).getDouble());
    }

    @Test
    void arquivamentoGuardaOSaldoNaDataDeCorte() throws Exception {
        MainFrame main = loggedIn();
        Date hoje = new Date();
        ProdutoGrade produtoGrade = new ProdutoGrade();
        Produto produto = new Produto();
        produto.setNome("Arruela " + System.nanoTime() % 1000000);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produtoGrade.setProduto((Produto) salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade((ProdutoGrade) salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade = (GradeCor) salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Deposito " + produto.getNome());
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        centro = (CentroEstoque) salvar(centro);
        entrada(grade, centro, "02/12/2025", 10.0, 5.0);
        GradeItemRequisicao saida = new GradeItemRequisicao();
        saida.setGradeCor(grade);
        saida.setCentroEstoque(centro);
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataMovimentacao(DIA.parse("05/12/2025"));
        saida.setQuantidade(4.0);
        salvar(saida);
        entrada(grade, centro, "02/01/2026", 6.0, 5.0);

        onEdt(() -> assertTrue(main.openMenuItem("Arquiva Saldos Estoque")));
        onEdt(() -> UiTestSupport.button(main, "Opções").doClick());
        JMenuItem[] novo = new JMenuItem[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                novo[0] = novo[0] != null ? novo[0] : UiTestSupport.find(w, JMenuItem.class, i -> "Novo Arquivamento".equals(i.getText()));
            }
            return novo[0] != null;
        }, "the option Novo Arquivamento");
        onEdt(() -> novo[0].doClick());
        UiTestSupport.answer("Este processo levará vários minutos", JOptionPane.OK_OPTION);
        UiTestSupport.answer("Deseja continuar?", JOptionPane.YES_OPTION);
        JOptionPane[] pergunta = new JOptionPane[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && UiTestSupport.find((Container) w, ContatoDateTextField.class, f -> true) != null) {
                    pergunta[0] = UiTestSupport.find((Container) w, JOptionPane.class, p -> true);
                }
            }
            return pergunta[0] != null;
        }, "the cut-off date question");
        SwingUtilities.invokeAndWait(() -> {
            try {
                UiTestSupport.find(pergunta[0], ContatoDateTextField.class, f -> true).setCurrentDate(DIA.parse("31/12/2025"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            pergunta[0].setValue(JOptionPane.OK_OPTION);
        });
        UiTestSupport.answer("Processo Finalizado", JOptionPane.OK_OPTION);

        CoreBdUtil.getInstance().getSession().clear();
        List<ArquivaSaldoEstoqueItem> itens = CoreBdUtil.getInstance().getSession()
                .createQuery("from ArquivaSaldoEstoqueItem i join fetch i.arquivaSaldoEstoque join fetch i.centroEstoque"
                        + " where i.gradeCor.identificador = :grade", ArquivaSaldoEstoqueItem.class)
                .setParameter("grade", grade.getIdentificador()).list();
        // 10 in and 4 out before the cut-off; the 6 in of January stay out of the archive
        assertEquals(1, itens.size());
        assertEquals(6.0, itens.get(0).getQuantidade(), 0.001);
        assertEquals(centro.getIdentificador(), itens.get(0).getCentroEstoque().getIdentificador());
        assertEquals("31/12/2025", DIA.format(itens.get(0).getArquivaSaldoEstoque().getDataCorte()));
    }
}
