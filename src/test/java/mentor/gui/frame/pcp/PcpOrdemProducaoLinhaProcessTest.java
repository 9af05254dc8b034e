/*
 * Takes production-line orders through their screens, from building the route and formulation to
 * recording production and printing. The static helpers roteiro and formulacao build a grid's
 * two-phase route and two-component formulation. The test then saves an order on its own screen,
 * generates a second one from a planning, and records production against a sub-order of the first
 * on the multiple-event screen. Expected codes come from the company's highest order code read
 * before either order is made: the screen's order takes the next code and the planned one the code
 * after it. Stock balances read just before the recording and again after it show which products
 * moved.
 */
package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.answer;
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

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsPCP;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.EstoqueProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.turnodetrabalho.TurnoDeTrabalhoFrame;
import mentor.gui.frame.pcp.eventoosprodlinhamultiplos.EventoOSProdLinhaMultiplosFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualOPLinhaProdFormFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.PlanejamentoProducaoLinProdFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * A production-line order made on its screen and from the planning: its code, route, formulation
 * and sub-orders, and production recorded against a sub-order.
 */
@Order(32)
class PcpOrdemProducaoLinhaProcessTest {

    /**
     * A route of the grade, active, in two phases (5 and 10 an hour) of a cell that reports its
     * production to a stock centre of its own.
     */
    static RoteiroProducao roteiro(GradeCor grade, String marca) throws Exception {
        // The cell both phases run in; it is saved with its link to a stock centre before any
        // phase refers to it.
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Montagem " + marca);
        celula.setAtivo((short) 1);
        celula.setEmpresa(StaticObjects.getLogedEmpresa());
        celula.setDataCadastro(new Date());
        // Link from the cell to a stock centre with utilizarCom 1. The centre's description
        // carries the mark, so each call gets its own centre.
        CelulaProdCentroEstoque comunicar = new CelulaProdCentroEstoque();
        comunicar.setCelulaProdutiva(celula);
        comunicar.setCentroEstoque(EstoqueProcessTest.centro("Acabados " + marca));
        comunicar.setUtilizarCom((short) 1);
        celula.getCentroEstoque().add(comunicar);
        celula = TelaCadastro.salvar(celula);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + marca);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setAtivo((short) 1);
        roteiro.setDataCadastro(new Date());
        // Ties the route to the grid, so the route is the grid's route when an order or planning
        // of that grid picks it.
        RoteiroProducaoGrCor daGrade = new RoteiroProducaoGrCor();
        daGrade.setGradeCor(grade);
        daGrade.setRoteiroProducao(roteiro);
        roteiro.getRoteiroProducaoGrCor().add(daGrade);
        // Two phases numbered 1 and 2 at 5.0 * nr an hour, so 5 and 10. A batch of 5 then takes 5
        // / 5 + 5 / 10 = 1 + 0.5 = 1.5 hours, which ordemDe10 expects of each sub-order.
        for (short nr = 1; nr <= 2; nr++) {
            FaseProdutiva fase = new FaseProdutiva();
            fase.setRoteiroProducao(roteiro);
            fase.setCelulaProdutiva(celula);
            fase.setAtivo((short) 1);
            fase.setNumeroOrdem(nr);
            fase.setQtdePorHora(5.0 * nr);
            roteiro.getFasesProdutivas().add(fase);
        }
        // The route is saved with its grid link and both phases in one call; the returned instance
        // is what the orders are compared with.
        return TelaCadastro.salvar(roteiro);
    }

    /**
     * The grade's formulation, active, in batches of 5 units taking 10 of the first component and
     * 20 of the second (2 and 4 a unit).
     */
    static GradeFormulaProduto formulacao(GradeCor grade, String marca, GradeCor primeiro, GradeCor segundo) throws Exception {
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setDescricao("Formula " + marca);
        formula.setGradeCor(grade);
        formula.setEmpresa(StaticObjects.getLogedEmpresa());
        formula.setAtivo((short) 1);
        formula.setFormulacaoPrincipal((short) 1);
        formula.setDataCadastro(new Date());
        // The reference quantity: component amounts are given for 5 units, and 5 is also the batch
        // that ordemDe10 expects each sub-order to hold.
        formula.setQuantidadeReferenciaProd(5.0);
        GradeCor[] componentes = {primeiro, segundo};
        // Two components in order: i 0 gives 10 of primeiro with index 1, i 1 gives 20 of segundo
        // with index 2. Over the reference of 5 that is 2 and 4 a unit.
        for (int i = 0; i < 2; i++) {
            ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
            item.setGradeFormulaProduto(formula);
            item.setGradeCor(componentes[i]);
            item.setQuantidade(10.0 * (i + 1));
            item.setIndice((short) (i + 1));
            formula.getItemGradeFormulaProduto().add(item);
        }
        return TelaCadastro.salvar(formula);
    }

    private static double saldo(GradeCor grade) throws Exception {
        // Balance of the grid's product as of now for the logged company, of every quantity kind
        // and loaded as quantity only; the remaining filters are left null.
        SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(grade.getProdutoGrade().getProduto(), new Date(),
                StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, null, null);
        // With no balance found or no quantity in it the result is 0.0, so a product never moved
        // compares as zero before and after.
        return saldo == null || saldo.getQuantidade() == null ? 0.0 : saldo.getQuantidade();
    }

    private static Long ultimoCodigo() {
        // Highest order code of the logged company, or null when it has none. It is read when
        // called, so it must be taken before this test makes any order.
        return (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(o.codigo) from OrdemServicoProdLinhaProd o where o.empresa = :empresa")
                .setParameter("empresa", StaticObjects.getLogedEmpresa()).uniqueResult();
    }

    /**
     * The order of its route and formulation, of 10, in two sub-orders of a batch (5) each, 1.5
     * hours apiece (5 / 5 + 5 / 10), numbered 1 and 2, coded as given.
     */
    private static void ordemDe10(OrdemServicoProdLinhaProd os, long codigo, RoteiroProducao roteiro, GradeFormulaProduto formula) {
        // Code, route and formulation are checked against the saved instances by identifier, as
        // the order may be reloaded from the database.
        assertEquals(codigo, os.getCodigo());
        assertEquals(roteiro.getIdentificador(), os.getRoteiroProducao().getIdentificador());
        assertEquals(formula.getIdentificador(), os.getGradeFormulaProduto().getIdentificador());
        assertEquals(10.0, os.getQuantidadePrevProd(), 0.001);
        // Total hours are the sum over sub-orders: two of 1.5 hours give 3.0.
        assertEquals(3.0, os.getTotalHoras(), 0.001);
        List<SubdivisaoOSProdLinhaProd> subs = os.getSubDivisoesOS();
        // 10 units in batches of 5 give two sub-orders, each checked for 5 units, 1.5 hours and
        // the order's route.
        assertEquals(2, subs.size());
        for (SubdivisaoOSProdLinhaProd sub : subs) {
            assertEquals(5.0, sub.getQuantidadePrevista(), 0.001);
            assertEquals(1.5, sub.getHorasPrevistas(), 0.001);
            assertEquals(roteiro.getIdentificador(), sub.getRoteiroProducao().getIdentificador());
        }
        // Sub-orders are numbered in list order, so index 0 is number 1; the recording below
        // relies on this when it takes the first sub-order of the order.
        assertEquals(List.of((short) 1, (short) 2), List.of(subs.get(0).getNrOrdem(), subs.get(1).getNrOrdem()));
    }

    /**
     * A table and two components (2 and 4 a table, in batches of 5), the table's route and
     * formulation. Ordem Servico Prod Linha Prod: an order of 10 with its route and formulation
     * chosen is saved with the company's next code and its two sub-orders; Planejamento Producao
     * Lin Prod: the table added (10) and its planned order given the route and formulation, Gerar
     * Ordens makes the order, coded next, with its sub-orders. A shift made on Turno De Trabalho;
     * Evento OSProd Linha Multiplos: sub-order 1 of the first order typed by its code, its quantity
     * made typed as 10, saved: the production notice brings 10 tables into the cell's centre, and
     * the recording requisitions no component (it generates the notice without its requisition).
     * Imprimir > Formulação of the first order prints its sub-orders and components.
     */
    @Test
    void ordensNumeradasComSubOrdensEProducaoApontada() throws Exception {
        MainFrame main = loggedIn();
        // A mark for this run, put in every description so lookups and the printout match only
        // this test's records.
        String m = TelaCadastro.marca();
        GradeCor chapa = EstoqueProcessTest.grade("Chapa " + m);
        GradeCor parafuso = EstoqueProcessTest.grade("Parafuso " + m);
        // a product of unit and colour, made for stock, of a single lot
        GradeCor mesa = PcpOrdemServicoProcessTest.gradeSobEncomenda("Mesa " + m);
        Produto produto = mesa.getProdutoGrade().getProduto();
        // The grid helper makes a made-to-order product; these two flags change it, and the
        // product is saved again before the route and formulation are built on it.
        produto.setProdutoSobEncomenda((short) 0);
        produto.setLoteUnico((short) 1);
        TelaCadastro.salvar(produto);
        RoteiroProducao roteiro = roteiro(mesa, m);
        GradeFormulaProduto formula = formulacao(mesa, m, chapa, parafuso);
        // A period from now to 30 days on. The L makes the product a long: 30 * 24 * 60 * 60 *
        // 1000 is 2,592,000,000 milliseconds, above the int maximum of 2,147,483,647.
        PeriodoProducao periodo = PcpOrdemServicoProcessTest.periodo("Periodo " + m, new Date(), new Date(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000));
        Long ultimo = ultimoCodigo();
        // The code the screen's order should get: with a company maximum of 41 it is 42, and the
        // planned order should then get 43; with no order yet it is 1.
        long codigo = ultimo == null ? 1L : ultimo + 1;

        // Every screen is opened before a try and closed in finally, so a failed assertion does
        // not leave it open for the tests after it.
        OrdemServicoProdLinhaProdFrame ordem = TelaCadastro.abrir(OrdemServicoProdLinhaProdFrame.class);
        Long id;
        try {
            TelaCadastro.novo();
            TelaCadastro.escolher(ordem, "pnlGradeCor", mesa);
            TelaCadastro.escolher(ordem, "pnlPeriodoProducao", periodo);
            TelaCadastro.escolher(ordem, "pnlRoteiroProducao", roteiro);
            TelaCadastro.escolher(ordem, "pnlGradeFormulaProduto", formula);
            ContatoDoubleTextField quantidade = field(ordem, "txtQuantidadePrevProd");
            // The quantity is set through preencher; 10 is two batches of the formulation's
            // reference quantity of 5.
            TelaCadastro.preencher(() -> quantidade.setDouble(10.0));
            // salva saves the record on the screen and returns its identifier; the shown code and
            // the subdivisions table are then read from the screen after the save.
            id = TelaCadastro.salva(ordem);
            assertEquals(String.valueOf(codigo), ((ContatoTextField) field(ordem, "txtCodigo")).getText());
            assertEquals(2, ((ContatoTable) field(ordem, "tblSubdivisoes")).getRowCount());
        } finally {
            TelaCadastro.fechar();
        }
        // The order is reloaded from the database and checked with ordemDe10, under the code
        // expected for the first order.
        OrdemServicoProdLinhaProd feita = TelaCadastro.buscarNoBanco(OrdemServicoProdLinhaProd.class, id);
        ordemDe10(feita, codigo, roteiro, formula);

        PlanejamentoProducaoLinProdFrame planejamento = TelaCadastro.abrir(PlanejamentoProducaoLinProdFrame.class);
        Long idPlanejamento;
        try {
            TelaCadastro.novo();
            TelaCadastro.escolher(planejamento, "pnlPeriodoProducao", periodo);
            TelaCadastro.escolher(planejamento, "pnlGradeCor", mesa);
            ContatoDoubleTextField quantidade = field(planejamento, "txtQuantidade");
            TelaCadastro.preencher(() -> quantidade.setDouble(10.0));
            ContatoTable itens = field(planejamento, "tblItens");
            ContatoTable planejadas = field(planejamento, "tblOrdensItem");
            // Adds the grid with quantity 10 to the planning's items; the wait after it holds
            // until the items table has that one row.
            click((ContatoButton) field(planejamento, "btnAdicionar"));
            waitUntil(() -> itens.getObjects().size() == 1, "the table added");
            // Selecting the item row fills the planned orders table for it; the wait after it
            // expects one planned order for the item.
            TelaCadastro.preencher(() -> itens.setSelectRows(0, 1));
            waitUntil(() -> planejadas.getRowCount() == 1, "the item's planned order");
            // the route and formulation chosen in the row's combos, which list the table's
            onEdt(() -> {
                // Column 0 takes the route and column 1 the formulation. editCellAt opens the
                // cell's combo editor, the item is chosen in it, and stopCellEditing writes the
                // editor's value into the table model; without it the model keeps its old value,
                // and the two assertions that read the model would see it.
                for (int coluna = 0; coluna < 2; coluna++) {
                    planejadas.editCellAt(0, coluna);
                    ((JComboBox) planejadas.getEditorComponent()).setSelectedItem(coluna == 0 ? roteiro : formula);
                    if (planejadas.isEditing()) {
                        planejadas.getCellEditor().stopCellEditing();
                    }
                }
            });
            assertEquals(roteiro, planejadas.getModel().getValueAt(0, 0));
            assertEquals(formula, planejadas.getModel().getValueAt(0, 1));
            // The planning is saved with its route and formulation, then put back into edit mode,
            // where Gerar Ordens is pressed.
            idPlanejamento = TelaCadastro.salva(planejamento);
            TelaCadastro.editar();
            click((ContatoButton) field(planejamento, "btnGerarOrdens"));
            // The dialog must report exactly one generated order, the single planned order of the
            // single item.
            answer("1 Ordem(ns) de Produção gerada(s).", JOptionPane.OK_OPTION);
        } finally {
            TelaCadastro.fechar();
        }
        PlanejamentoProdLinhaProd salvo = TelaCadastro.buscarNoBanco(PlanejamentoProdLinhaProd.class, idPlanejamento);
        // The reloaded planning's only item, holding its link to the generated order.
        ItemPlanejamentoProdLinProd item = salvo.getItemplanProdLinProd().get(0);
        assertEquals(1, item.getItemPlanProducaoOS().size());
        OrdemServicoProdLinhaProd gerada = item.getItemPlanProducaoOS().get(0).getOrdemServicoProdLinProd();
        // The generated order gets the code after the screen's order, with the same route,
        // formulation, quantity and sub-orders.
        ordemDe10(gerada, codigo + 1, roteiro, formula);
        // The order points back at the planned order that produced it.
        assertEquals(item.getItemPlanProducaoOS().get(0).getIdentificador(), gerada.getItemPlanProducaoOSLinProd().getIdentificador());

        TurnoDeTrabalhoFrame turnos = TelaCadastro.abrir(TurnoDeTrabalhoFrame.class);
        Long idTurno;
        try {
            TelaCadastro.novo();
            // texto fills the description field; the shift is saved through its screen and
            // reloaded by the returned identifier.
            TelaCadastro.texto(turnos, "txtDescricao", "Turno " + m);
            idTurno = TelaCadastro.salva(turnos);
        } finally {
            TelaCadastro.fechar();
        }
        TurnoDeTrabalho turno = TelaCadastro.buscarNoBanco(TurnoDeTrabalho.class, idTurno);
        // Event type and classification are saved straight through TelaCadastro.salvar, and the
        // returned instances are the ones chosen in the event screen's combos.
        TipoEvento tipo = new TipoEvento();
        tipo.setDescricao("Producao " + m);
        TipoEvento tipoSalvo = TelaCadastro.salvar(tipo);
        ClassificacaoEvtOsPCP classificacao = new ClassificacaoEvtOsPCP();
        classificacao.setDescricao("NORMAL " + m);
        classificacao.setAtivo((short) 1);
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        classificacao.setDataCadastro(new Date());
        ClassificacaoEvtOsPCP classificacaoSalva = TelaCadastro.salvar(classificacao);
        // Balances of the two components and of the table, read just before the recording and
        // compared after it.
        double chapas = saldo(chapa);
        double parafusos = saldo(parafuso);
        double mesas = saldo(mesa);

        EventoOSProdLinhaMultiplosFrame evento = TelaCadastro.abrir(EventoOSProdLinhaMultiplosFrame.class);
        try {
            TelaCadastro.novo();
            ContatoTable grupos = field(evento, "tblApontamentosGerados");
            ContatoTable subOS = field(evento, "tblSubOS");
            // Inside preencher: the shift, type and classification are chosen, the first order's
            // code and sub-order 1 are typed, and Ok adds that sub-order to the batch.
            TelaCadastro.preencher(() -> {
                ((ContatoComboBox) field(evento, "cmbTurnoDeTrabalho")).setSelectedItem(turno);
                ((ContatoComboBox) field(evento, "cmbTipoEvento")).setSelectedItem(tipoSalvo);
                ((ContatoComboBox) field(evento, "cmbClassificacaoEvento")).setSelectedItem(classificacaoSalva);
                ((ContatoLongTextField) field(evento, "txtOS")).setLong(codigo);
                ((ContatoShortTextField) field(evento, "txtSubOS")).setShort((short) 1);
                ((ContatoButton) field(evento, "btnOk")).doClick();
            });
            // One group for the grid, whose sub-orders appear once its row is selected.
            assertEquals(1, grupos.getObjects().size(), () -> "added: " + otherMessages);
            TelaCadastro.preencher(() -> grupos.setSelectRows(0, 1));
            waitUntil(() -> subOS.getRowCount() == 1, "the sub-order added");
            // Column 1 of the sub-orders table holds the order code, showing the row belongs to
            // the first order.
            assertEquals(codigo, subOS.getModel().getValueAt(0, 1));
            // Column 5 is the quantity made, set to 10 on the event thread.
            onEdt(() -> subOS.getModel().setValueAt(10.0, 0, 5));
            int avisos = otherMessages.size();
            TelaCadastro.toolbar("Salvar");
            // && binds tighter than ||: the wait ends on state 0 with no save running, on a
            // dialog, or on a new message, and the checks after it tell these apart.
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the recording saved");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        } finally {
            TelaCadastro.fechar();
        }
        // Clearing the Hibernate session drops instances it already holds, so the events and
        // balances are read as stored.
        CoreBdUtil.getInstance().getSession().clear();
        // The first sub-order of the reloaded order, which ordemDe10 showed is number 1, the one
        // typed on the screen.
        SubdivisaoOSProdLinhaProd sub = feita.getSubDivisoesOS().get(0);
        // Events of that sub-order, ordered by identifier; one is expected, with the shift chosen
        // on the screen.
        List<EventoOsProducaoLinhaProd> eventos = (List<EventoOsProducaoLinhaProd>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(EventoOsProducaoLinhaProd.class), "subdivisaoOSProd", sub, 0, "identificador", true);
        assertEquals(1, eventos.size());
        assertEquals(turno.getIdentificador(), eventos.get(0).getTurnoDeTrabalho().getIdentificador());
        // The production notice carries the whole 10 that was typed.
        assertEquals(10.0, eventos.get(0).getComunicadoProducao().getItemComunicadoProducao().get(0).getQuantidadeTotal(), 0.001);
        // The table's balance rose by the 10 made, while both component balances are unchanged:
        // the recording requisitioned neither component.
        assertEquals(mesas + 10.0, saldo(mesa), 0.001);
        assertEquals(chapas, saldo(chapa), 0.001);
        assertEquals(parafusos, saldo(parafuso), 0.001);

        // Opens the first order's screen by its identifier and prints the individual form with no
        // further options set.
        String impresso = PcpRelatoriosOrdemServicoProcessTest.imprimirDaOrdem(OrdemServicoProdLinhaProdFrame.class, id, IndividualOPLinhaProdFormFrame.class, p -> { });
        // Both sub-orders are printed with their number before the formulation, as "1 - Formula"
        // and "2 - Formula" with this run's mark, and each component appears by its name.
        assertTrue(impresso.contains("1 - Formula " + m) && impresso.contains("2 - Formula " + m), impresso);
        assertTrue(impresso.contains("Chapa " + m) && impresso.contains("Parafuso " + m), impresso);
    }
}
