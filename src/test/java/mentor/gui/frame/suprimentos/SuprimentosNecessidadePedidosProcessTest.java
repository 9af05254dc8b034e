package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AtendPedAlmoxItemGradeNecComp;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.EstoqueProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.AtendPedAlmoxarifadoNecCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.NecCompraPlanejamentoSobEncFrame;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.NecessidadeCompraFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Purchase needs made from the warehouse requests that stock could not attend and from the
 * production plans to order, in the tabs Pedidos Almoxarifado and Planejamento Sob Encomenda of
 * the purchase need screen.
 */
@Order(30)
class SuprimentosNecessidadePedidosProcessTest {

    /**
     * Necessidade Compra, tab Pedidos Almoxarifado (its buttons work with the screen in insert
 * mode, which is then cancelled): without a start date it is refused ("Favor
     * informar a Data inicial!"); from the day a request's grid was left to be quoted (4 of it) to the next, it
     * lists one need of that grid for 4, linked to the attendance, and saving stores it; searched
     * again the attendance has its need and is not listed.
     */
    @Test
    void pedidoNaoAtendidoViraNecessidadeDeCompra() throws Exception {
        MainFrame main = loggedIn();
        String m = "SUP NECALM " + System.nanoTime() % 1000000;
        Date hoje = new Date();
        Produto p = new Produto();
        p.setNome("Broca " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(hoje);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(TelaCadastro.salvar(p));
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg.setDataCadastro(hoje);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(TelaCadastro.salvar(pg));
        g.setAtivo((short) 1);
        GradeCor grade = TelaCadastro.salvar(g);
        PedidoAlmoxarifado ped = new PedidoAlmoxarifado();
        ped.setDataEmissao(hoje);
        ped.setUsuario(StaticObjects.getUsuario());
        ItemPedidoAlmoxarifado item = new ItemPedidoAlmoxarifado();
        item.setPedidoAlmoxarifado(TelaCadastro.salvar(ped));
        item.setProduto(grade.getProdutoGrade().getProduto());
        GradeItemPedidoAlmoxarifado gi = new GradeItemPedidoAlmoxarifado();
        gi.setItemPedidoAlmoxarifado(TelaCadastro.salvar(item));
        gi.setGradeCor(grade);
        gi.setQuantidade(4.0);
        GradeItemPedidoAlmoxarifado gradeItem = TelaCadastro.salvar(gi);
        // a day of its own, far ahead, so that only this attendance is in the period
        Calendar c = new GregorianCalendar(2090, Calendar.JANUARY, 1, 10, 0);
        c.add(Calendar.DATE, (int) (System.nanoTime() % 3650));
        Date dia = c.getTime();
        AtendPedidoAlmoxItemGrade at = new AtendPedidoAlmoxItemGrade();
        at.setGradeItemPedAlmox(gradeItem);
        at.setQuantidade(0.0);
        at.setQuantidadeCotar(4.0);
        at.setDataCadastro(dia);
        AtendPedidoAlmoxItemGrade atendimento = TelaCadastro.salvar(at);

        UiTestSupport.openScreen(NecessidadeCompraFrame.class.getName());
        NecessidadeCompraFrame tela = (NecessidadeCompraFrame) main.getBodyPanel().getContent();
        // the tab's buttons work while the screen is in insert mode
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        AtendPedAlmoxarifadoNecCompraFrame aba = UiTestSupport.find(tela, AtendPedAlmoxarifadoNecCompraFrame.class, x -> true);
        onEdt(() -> UiTestSupport.find(tela, JTabbedPane.class, t -> true).setSelectedComponent(aba));
        ContatoDateTextField inicio = field(aba, "txtDataInicial");
        ContatoDateTextField fim = field(aba, "txtDataFinal");
        ContatoTable necessidades = field(aba, "tblNecessidade");
        ContatoTable atendimentos = field(aba, "tblAtendimentos");
        click(button(aba, "Criar Necessidades"));
        answer("Favor informar a Data inicial!", JOptionPane.OK_OPTION);

        Calendar antes = (Calendar) c.clone();
        antes.set(Calendar.HOUR_OF_DAY, 0);
        // the end date is taken at midnight, so the period ends the next day
        Calendar depois = (Calendar) c.clone();
        depois.add(Calendar.DATE, 1);
        onEdt(() -> {
            inicio.setCurrentDate(antes.getTime());
            fim.setCurrentDate(depois.getTime());
        });
        click(button(aba, "Criar Necessidades"));
        answer("Necessidades pesquisadas com sucesso.", JOptionPane.OK_OPTION);
        assertEquals(1, necessidades.getRowCount(), () -> "needs: " + necessidades.getObjects());
        NecessidadeCompra necessidade = (NecessidadeCompra) necessidades.getObjects().get(0);
        assertEquals(grade.getIdentificador(), necessidade.getGradeCor().getIdentificador());
        assertEquals(4.0, necessidade.getQuantidadeNecessidade());
        onEdt(() -> necessidades.setRowSelectionInterval(0, 0));
        assertEquals(1, atendimentos.getRowCount());
        // the needed quantity is typed in the table and saved as typed
        onEdt(() -> {
            assertTrue(necessidades.getModel().isCellEditable(0, 5));
            necessidades.getModel().setValueAt(5.0, 0, 5);
        });

        click(button(aba, "Salvar Necessidades"));
        answer("Necessidades de Compra salvas com sucesso!", JOptionPane.OK_OPTION);
        assertEquals(0, necessidades.getRowCount());
        CoreBdUtil.getInstance().getSession().clear();
        List<AtendPedAlmoxItemGradeNecComp> ligados = CoreBdUtil.getInstance().getSession()
                .createQuery("from AtendPedAlmoxItemGradeNecComp x where x.atendPedidoAlmoxItemGrade.identificador = :at", AtendPedAlmoxItemGradeNecComp.class)
                .setParameter("at", atendimento.getIdentificador()).list();
        assertEquals(1, ligados.size());
        List<NecessidadeCompra> gravadas = CoreBdUtil.getInstance().getSession()
                .createQuery("from NecessidadeCompra n where n.gradeCor.identificador = :grade", NecessidadeCompra.class)
                .setParameter("grade", grade.getIdentificador()).list();
        assertEquals(1, gravadas.size());
        assertEquals(5.0, gravadas.get(0).getQuantidadeNecessidade());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), gravadas.get(0).getEmpresa().getIdentificador());

        Thread.sleep(500);
        click(button(aba, "Criar Necessidades"));
        answer("Necessidades pesquisadas com sucesso.", JOptionPane.OK_OPTION);
        assertEquals(0, necessidades.getRowCount());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new need cancelled");
        onEdt(main::closeScreen);
    }

    /**
     * Necessidade Compra, tab Planejamento Sob Encomenda (in insert mode, then cancelled): the
     * production plans without purchase needs are listed, its own among them with its code and
     * observation; the needs made for
     * it hold one need of 6 of the grid it plans to produce, in a need group the plan now points
     * to, and the plan is no longer listed.
     */
    @Test
    void planejamentoSobEncomendaViraGrupoDeNecessidades() throws Exception {
        MainFrame main = loggedIn();
        SuprimentosComprasProcessTest.opcoesDeCompra();
        String m = "SUP NECPLA " + System.nanoTime() % 1000000;
        Date hoje = new Date();
        Produto p = new Produto();
        p.setNome("Chapa " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(hoje);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(TelaCadastro.salvar(p));
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg.setDataCadastro(hoje);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(TelaCadastro.salvar(pg));
        g.setAtivo((short) 1);
        GradeCor grade = TelaCadastro.salvar(g);
        PlanejamentoProdSobEnc pl = new PlanejamentoProdSobEnc();
        pl.setObservacao("Encomenda " + m);
        ItemPlanejamentoProdSobEnc item = new ItemPlanejamentoProdSobEnc();
        item.setPlanejamentoProdSobEnc(pl);
        item.setGradeCor(grade);
        item.setQuantidadeProducao(6.0);
        pl.getItemplanProdSobEnc().add(item);
        PlanejamentoProdSobEnc planejamento = TelaCadastro.salvar(pl);

        UiTestSupport.openScreen(NecessidadeCompraFrame.class.getName());
        NecessidadeCompraFrame tela = (NecessidadeCompraFrame) main.getBodyPanel().getContent();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        NecCompraPlanejamentoSobEncFrame aba = UiTestSupport.find(tela, NecCompraPlanejamentoSobEncFrame.class, x -> true);
        onEdt(() -> UiTestSupport.find(tela, JTabbedPane.class, t -> true).setSelectedComponent(aba));
        ContatoTable planejamentos = field(aba, "tblPlanejamentos");
        click(field(aba, "btnPesquisarPlanejamentos"));
        waitUntil(() -> linha(planejamentos, planejamento.getIdentificador()) >= 0, "the plan listed");
        assertEquals("Encomenda " + m, planejamentos.getModel().getValueAt(linha(planejamentos, planejamento.getIdentificador()), 4));
        onEdt(() -> {
            int linha = planejamentos.convertRowIndexToView(linha(planejamentos, planejamento.getIdentificador()));
            planejamentos.setRowSelectionInterval(linha, linha);
        });
        click(button(aba, "Criar Necessidades"));
        answer("Necessidades carregados com sucesso.", JOptionPane.OK_OPTION);
        click(button(aba, "Salvar Necessidades"));
        answer("Necessidades de Compra salvas com sucesso!", JOptionPane.OK_OPTION);

        CoreBdUtil.getInstance().getSession().clear();
        PlanejamentoProdSobEnc gravado = CoreBdUtil.getInstance().getSession().get(PlanejamentoProdSobEnc.class, planejamento.getIdentificador());
        assertNotNull(gravado.getGrupoNecCompra());
        List<NecessidadeCompra> doGrupo = gravado.getGrupoNecCompra().getNecessidadesCompra();
        assertEquals(1, doGrupo.size());
        assertEquals(grade.getIdentificador(), doGrupo.get(0).getGradeCor().getIdentificador());
        assertEquals(6.0, doGrupo.get(0).getQuantidadeNecessidade());

        click(field(aba, "btnPesquisarPlanejamentos"));
        Thread.sleep(1000);
        UiTestSupport.waitUntil(() -> UiTestSupport.messageDialog() == null, "the search");
        assertTrue(linha(planejamentos, planejamento.getIdentificador()) < 0);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new need cancelled");
        onEdt(main::closeScreen);
    }

    /** The model row showing the plan's code, or -1. */
    private static int linha(ContatoTable tabela, Long id) {
        for (int i = 0; i < tabela.getModel().getRowCount(); i++) {
            if (id.equals(tabela.getModel().getValueAt(i, 0))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Necessidade Compra, Salvar of a new need while the company has no purchase options (its
     * options are set apart for this test only): refused as the need generation tabs refuse
     * ("Primeiro, cadastre as Opções de Compra no recurso 804!"), the screen staying in insert mode.
     */
    @Test
    void necessidadeSemOpcoesDeCompraERecusada() throws Exception {
        MainFrame main = loggedIn();
        List<OpcoesCompraSuprimentos> daEmpresa = CoreBdUtil.getInstance().getSession()
                .createQuery("from OpcoesCompraSuprimentos o where o.empresa = :e", OpcoesCompraSuprimentos.class)
                .setParameter("e", StaticObjects.getLogedEmpresa()).list();
        List<OpcoesCompraSuprimentos> apartadas = new java.util.ArrayList<>();
        for (OpcoesCompraSuprimentos o : daEmpresa) {
            o.setEmpresa(null);
            apartadas.add(TelaCadastro.salvar(o));
        }
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        try {
            UiTestSupport.openScreen(NecessidadeCompraFrame.class.getName());
            TelaCadastro.novo();
            TelaCadastro.recusa("Primeiro, cadastre as Opções de Compra no recurso 804!");
            TelaCadastro.cancelar();
            onEdt(main::closeScreen);
        } finally {
            for (OpcoesCompraSuprimentos o : apartadas) {
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                TelaCadastro.salvar(o);
            }
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
    }

    /**
     * Necessidade Compra, tab Necessidade: the product's code typed in "Produto / Grade" finds the
     * grade of that active product; the need of 3 saves with it, a normal one, and is found again
     * showing it.
     */
    @Test
    void necessidadePeloCodigoDoProduto() throws Exception {
        GradeCor grade = EstoqueProcessTest.grade("Arruela SUP NECCOD " + TelaCadastro.marca());
        Long produto = grade.getProdutoGrade().getProduto().getIdentificador();
        NecessidadeCompraFrame tela = TelaCadastro.abrir(NecessidadeCompraFrame.class);
        TelaCadastro.novo();
        SearchEntityFrame pnlGrade = field(tela, "pnlGradeCor");
        TelaCadastro.digitarId(pnlGrade, produto);
        waitUntil(() -> pnlGrade.getCurrentObject() != null, "the grade found by its product's code");
        TelaCadastro.preencher(() -> ((ContatoDoubleTextField) field(tela, "txtQuantidade")).setDouble(3.0));
        Long id = TelaCadastro.salva(tela);

        NecessidadeCompra salva = TelaCadastro.buscarNoBanco(NecessidadeCompra.class, id);
        assertEquals(grade.getIdentificador(), salva.getGradeCor().getIdentificador());
        assertEquals(3.0, salva.getQuantidadeNecessidade());
        // a normal need, as the open needs' list (tab Necessidades x Cotação) sorts them by type
        assertEquals(Short.valueOf((short) 0), salva.getTipoNecessidade());
        TelaCadastro.buscar(tela, id);
        assertEquals(String.valueOf(produto), pnlGrade.getTxtIdentificadorCodigo().getText());
        TelaCadastro.fechar();
    }
}
