/*
 * Opens three PCP dialogs through processOption on the screens that host them and checks what each
 * stores. Each test first builds and saves its data directly, then finds the dialog among the
 * showing windows by its class. It then fills the fields, answers the refusal and success
 * messages, and reads the stored rows back. The dialog is kept in a local so the finally block can
 * dispose of one left open by a failed step and close the host screen, so no window is left for
 * the next test. Text is made unique with TelaCadastro.marca, and order codes with nanoTime.
 */
package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.pcp.eventoosprodsobenc.EventoOsProdSobEncPanel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.AtualizarDataPrevSubOsFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.FechamentoSimplesOsSobEncPanel;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentor.gui.model.OptionMenu;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * PCP dialogs opened from the screens that use them: the forecast dates of the line orders'
 * subdivisions, the simple closing of the made-to-order orders and their production events.
 */
@Order(30)
class PcpDialogosProcessTest {

    /**
     * Atualizar Data Previsão Sub OS, from the line order screen: the order's code and subdivision
     * 1 typed bring the subdivision in; Salvar is refused while its new forecast date is empty,
     * then with 20/07/2030 typed the subdivision is stored with that forecast; the order found
     * again lists the subdivision.
     */
    @Test
    void atualizarDataPrevisaoDaSubOS() throws Exception {
        loggedIn();
        String marca = TelaCadastro.marca();
        // Helpers of the order test store a grade and a line order with its subdivision; the
        // dialog searches by that order's code.
        SubdivisaoOSProdLinhaProd sub = PcpOrdemServicoProcessTest.subOS(PcpOrdemServicoProcessTest.gradeSobEncomenda("Eixo " + marca),
                marca, 4.0);
        long codigo = sub.getOrdemServicoProdLinhaProd().getCodigo();

        OrdemServicoProdLinhaProdFrame tela = TelaCadastro.abrir(OrdemServicoProdLinhaProdFrame.class);
        AtualizarDataPrevSubOsFrame dialogo = null;
        try {
            // Option 1 is run through invokeLater, so the test thread stays free to poll for the
            // dialog while the event thread opens it.
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            waitUntil(() -> showing(AtualizarDataPrevSubOsFrame.class) != null, "the forecast dates dialog");
            dialogo = showing(AtualizarDataPrevSubOsFrame.class);
            ContatoLongTextField os = field(dialogo, "txtCodOs");
            ContatoLongTextField nr = field(dialogo, "txtCodSubOs");
            ContatoTable subs = field(dialogo, "tblSubOs");
            // Leaving the subdivision field through sair runs the search that fills the table with
            // the matching subdivision.
            TelaCadastro.preencher(() -> {
                os.setLong(codigo);
                nr.setLong(1L);
                TelaCadastro.sair(nr);
            });
            waitUntil(() -> subs.getObjects().size() == 1, "the subdivision in the table");
            // Column 2 of the table holds the subdivision's identificador.
            assertEquals(sub.getIdentificador(), subs.getModel().getValueAt(0, 2));

            // Salvar is refused while the new forecast date is empty.
            click((ContatoButton) field(dialogo, "btnSalvar"));
            answer("Para prosseguir, é necessário que a Data de Previsão Atual esteja preenchida em", JOptionPane.OK_OPTION);
            // The date is typed as text into column 6 in the dd/MM/yyyy form that the read-back
            // compares.
            onEdt(() -> subs.getModel().setValueAt("20/07/2030", 0, 6));
            click((ContatoButton) field(dialogo, "btnSalvar"));
            answer("Registros salvo com sucesso!", JOptionPane.OK_OPTION);
            // dialogo is assigned twice and so cannot be captured by a lambda, so it is copied
            // into this local.
            AtualizarDataPrevSubOsFrame fechado = dialogo;
            waitUntil(() -> !fechado.isShowing(), "the dialog closed");

            SubdivisaoOSProdLinhaProd salva = TelaCadastro.buscarNoBanco(SubdivisaoOSProdLinhaProd.class, sub.getIdentificador());
            // Formatting to the day and comparing text ignores the stored time of day.
            assertEquals("20/07/2030", new SimpleDateFormat("dd/MM/yyyy").format(salva.getDataPrevisao()));
            // the order found on its screen lists its subdivision
            TelaCadastro.buscar(tela, salva.getOrdemServicoProdLinhaProd().getIdentificador());
            ContatoTable subdivisoes = field(tela, "tblSubdivisoes");
            assertEquals(1, subdivisoes.getRowCount());
            // Column 1 holds the order's code and column 4 the short value 1.
            assertEquals(codigo, subdivisoes.getModel().getValueAt(0, 1));
            assertEquals((short) 1, subdivisoes.getModel().getValueAt(0, 4));
        } finally {
            // Disposed only if a failed step left the dialog open.
            if (dialogo != null && dialogo.isShowing()) {
                onEdt(dialogo::dispose);
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Fechamento Simples OS Sob Encomenda, from the made-to-order screen: Salvar with no order is
     * refused ("Nenhuma OS encontrada para ser salva!"); the filter on the day an order of one open
     * subdivision starts brings it in, and with its closing date typed Salvar closes the
     * subdivision and the order on that date.
     */
    @Test
    void fechamentoSimplesDaOSSobEncomenda() throws Exception {
        loggedIn();
        String marca = TelaCadastro.marca();
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // a start day of its own, so that the filter brings this order only
        Date inicio = new Date(dia.parse("01/01/2085").getTime() + (System.nanoTime() / 1000 % 3000) * 24L * 60 * 60 * 1000);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataPrevInicio(inicio);
        os.setQuantidadePrevProd(2.0);
        // The production period starts and ends on that same day.
        os.setPeriodoProducao(PcpOrdemServicoProcessTest.periodo("Periodo " + marca, inicio, inicio));
        os.setGradeCor(PcpOrdemServicoProcessTest.gradeSobEncomenda("Polia " + marca));
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Usinar " + marca);
        // The subdivision is added to the order's list, and the saved order returned carries it
        // with its identificador.
        os.getSubDivisoesOS().add(sub);
        os = TelaCadastro.salvar(os);
        Long idOS = os.getIdentificador();
        Long idSub = os.getSubDivisoesOS().get(0).getIdentificador();

        OrdemServicoProdSobEncFrame tela = TelaCadastro.abrir(OrdemServicoProdSobEncFrame.class);
        FechamentoSimplesOsSobEncPanel dialogo = null;
        try {
            // Option 1 on this screen opens the simple closing dialog.
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            waitUntil(() -> showing(FechamentoSimplesOsSobEncPanel.class) != null, "the simple closing dialog");
            dialogo = showing(FechamentoSimplesOsSobEncPanel.class);
            ContatoTable subs = field(dialogo, "tblOsProdSobEnc");
            // Salvar with the table still empty is refused.
            click((ContatoButton) field(dialogo, "btnSalvarItem"));
            answer("Nenhuma OS encontrada para ser salva!", JOptionPane.OK_OPTION);
            ContatoDateTextField inicial = field(dialogo, "txtDataInicial");
            ContatoDateTextField fim = field(dialogo, "txtDataFinal");
            // Both filter dates are set to the order's start day, so the filter searches that day
            // alone.
            onEdt(() -> {
                inicial.setCurrentDate(inicio);
                fim.setCurrentDate(inicio);
            });
            click((ContatoButton) field(dialogo, "btnFiltrarOS"));
            waitUntil(() -> subs.getObjects().size() == 1, "the order's open subdivision");
            assertEquals(idSub, ((SubdivisaoOSProdSobEnc) subs.getObjects().get(0)).getIdentificador());
            String fechamento = dia.format(inicio);
            // The closing date, typed as text into column 6, is the start day itself.
            onEdt(() -> subs.getModel().setValueAt(fechamento, 0, 6));
            click((ContatoButton) field(dialogo, "btnSalvarItem"));
            answer("Ordens de Serviço Sob Encomenda salvas com sucesso!", JOptionPane.OK_OPTION);
            FechamentoSimplesOsSobEncPanel fechado = dialogo;
            waitUntil(() -> !fechado.isShowing(), "the dialog closed");

            SubdivisaoOSProdSobEnc salva = TelaCadastro.buscarNoBanco(SubdivisaoOSProdSobEnc.class, idSub);
            assertEquals(fechamento, dia.format(salva.getDataFechamento()));
            // Both the subdivision and its order hold that closing day once saved.
            assertEquals(fechamento, dia.format(TelaCadastro.buscarNoBanco(OrdemServicoProdSobEnc.class, idOS).getDataFechamento()));
        } finally {
            if (dialogo != null && dialogo.isShowing()) {
                onEdt(dialogo::dispose);
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Eventos OS Produção Sob Encomenda, from the made-to-order screen: Adicionar with no opening
     * date is refused ("Informe a Data de abertura."); the order's code and subdivision 1 typed
     * bring its phase, and an event of the type chosen, from two hours ago to one hour ago, is
     * added and saved on the subdivision and phase, with its hour.
     */
    @Test
    void eventoDaOSSobEncomenda() throws Exception {
        loggedIn();
        // When the company has no PCP options, an empty one is saved and the cache reloaded so
        // StaticObjects returns it to the dialog.
        if (StaticObjects.getOpcoesPCP() == null) {
            OpcoesPCP opcoes = new OpcoesPCP();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            TelaCadastro.salvar(opcoes);
            StaticObjects.reloadOpcoesPCP();
        }
        String marca = TelaCadastro.marca();
        CelulaProdutiva c = new CelulaProdutiva();
        c.setDescricao("Fresa " + marca);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        // The cell is saved first so the phase below can point to a stored cell.
        CelulaProdutiva celula = TelaCadastro.salvar(c);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + marca);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setAtivo((short) 1);
        roteiro.setDataCadastro(new Date());
        FaseProdutiva f = new FaseProdutiva();
        f.setRoteiroProducao(roteiro);
        f.setCelulaProdutiva(celula);
        f.setAtivo((short) 1);
        f.setNumeroOrdem((short) 1);
        f.setQtdePorHora(2.0);
        // The phase is added to the route's list, and saving the route returns the phase with its
        // identificador.
        roteiro.getFasesProdutivas().add(f);
        FaseProdutiva fase = TelaCadastro.salvar(roteiro).getFasesProdutivas().get(0);
        TipoEvento t = new TipoEvento();
        t.setDescricao("Fresagem " + marca);
        TipoEvento tipo = TelaCadastro.salvar(t);
        long codigo = System.nanoTime() % 1000000000L;
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        os.setCodigo(codigo);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setDataPrevInicio(new Date());
        os.setQuantidadePrevProd(2.0);
        os.setPeriodoProducao(PcpOrdemServicoProcessTest.periodo("Periodo " + marca, new Date(), new Date()));
        os.setGradeCor(PcpOrdemServicoProcessTest.gradeSobEncomenda("Engrenagem " + marca));
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setNrOrdem((short) 1);
        sub.setDescricao("Fresar " + marca);
        // The subdivision is tied to that phase; the dialog is expected to show it after the code
        // lookup.
        sub.setFaseProdutiva(fase);
        os.getSubDivisoesOS().add(sub);
        Long idSub = TelaCadastro.salvar(os).getSubDivisoesOS().get(0).getIdentificador();

        OrdemServicoProdSobEncFrame tela = TelaCadastro.abrir(OrdemServicoProdSobEncFrame.class);
        EventoOsProdSobEncPanel dialogo = null;
        try {
            // Option 2 on this screen opens the events dialog.
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
            waitUntil(() -> showing(EventoOsProdSobEncPanel.class) != null, "the events dialog");
            dialogo = showing(EventoOsProdSobEncPanel.class);
            ContatoTable eventos = field(dialogo, "tblEventos");
            click((ContatoButton) field(dialogo, "btnAdicionarEvento"));
            // Adicionar with nothing typed is refused for the missing opening date.
            answer("Informe a Data de abertura.", JOptionPane.OK_OPTION);

            ContatoLongTextField os2 = field(dialogo, "txtCodOS");
            ContatoShortTextField nr = field(dialogo, "txtSubCodOS");
            ContatoComboBox tipos = field(dialogo, "cmbTipoEvento");
            ContatoComboBox fases = field(dialogo, "cmbFaseProdutiva");
            ContatoDateTimeTextField abertura = field(dialogo, "txtDataAbertura");
            ContatoDateTimeTextField fechamento = field(dialogo, "txtDataFechamento");
            // Typing the order code and subdivision 1 and then leaving the field loads the
            // subdivision's phase into its combo, checked just below.
            TelaCadastro.preencher(() -> {
                os2.setLong(codigo);
                nr.setShort((short) 1);
                TelaCadastro.sair(nr);
            });
            assertEquals(fase.getIdentificador(), ((FaseProdutiva) fases.getSelectedItem()).getIdentificador());
            // escolher selects the combo item whose identificador matches the stored type.
            TelaCadastro.escolher(tipos, tipo.getIdentificador());
            // Both dates come from one reading of the clock: opened 7,200,000 ms ago and closed
            // 3,600,000 ms ago, one hour apart.
            long agora = System.currentTimeMillis();
            TelaCadastro.preencher(() -> {
                abertura.setCurrentDate(new Date(agora - 2 * 3600_000L));
                fechamento.setCurrentDate(new Date(agora - 3600_000L));
            });
            click((ContatoButton) field(dialogo, "btnAdicionarEvento"));
            // Adicionar puts the event into the table, and the wait needs exactly one row.
            waitUntil(() -> eventos.getObjects().size() == 1, "the event added");
            click((ContatoButton) field(dialogo, "btnSalvarItem"));
            answer("Eventos salvos com sucesso!", JOptionPane.OK_OPTION);
            EventoOsProdSobEncPanel fechado = dialogo;
            waitUntil(() -> !fechado.isShowing(), "the dialog closed");

            // The test holds no event identificador, so after clearing the session the events are
            // queried by their subdivision's identificador.
            CoreBdUtil.getInstance().getSession().clear();
            List<EventoOsProdSobEnc> salvos = CoreBdUtil.getInstance().getSession()
                    .createQuery("from EventoOsProdSobEnc e where e.subdivisaoOSProdSobEnc.identificador = :sub", EventoOsProdSobEnc.class)
                    .setParameter("sub", idSub).list();
            assertEquals(1, salvos.size());
            EventoOsProdSobEnc evento = salvos.get(0);
            assertEquals(tipo.getIdentificador(), evento.getTipoEvento().getIdentificador());
            assertEquals(fase.getIdentificador(), evento.getFaseProdutiva().getIdentificador());
            // The one-hour span is stored as 1.0 hours, within 0.02 hours (72 seconds).
            assertEquals(1.0, evento.getHoraEvento(), 0.02);
        } finally {
            // Disposed only if a failed step left the dialog open.
            if (dialogo != null && dialogo.isShowing()) {
                onEdt(dialogo::dispose);
            }
            TelaCadastro.fechar();
        }
    }
}
