/*
 * UI tests of collaborator records: cost-centre transfers, warnings, the monthly bank of hours and
 * the mailing of that bank. Each test saves its fixtures through TelaCadastro, opens a screen,
 * drives it on the Swing event thread through the main frame's toolbar and the screen's fields,
 * and then reads the database through CoreService to see what was stored, moved back or left
 * alone. The refusal tests answer the screen's message, check that the body stays in insert mode
 * and nothing was stored, then cancel. The mail test also writes the company's relationship
 * options and two mail tables with native SQL, and runs a local SMTP server for its own length.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.itemDeMenu;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AdvertenciaColaborador;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorBancoHoras;
import com.touchcomp.basementor.model.vo.ColaboradorCentroCusto;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ControleBancoHorasFolha;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.ItemTipoAdvertencia;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PontoColaborador;
import com.touchcomp.basementor.model.vo.TipoPunicaoAdvertencia;
import com.touchcomp.basementor.model.vo.TransferenciaColaboradorCentroCusto;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.advertencia.AdvertenciaColaboradorFrame;
import mentor.gui.frame.rh.eventosesocial.controlebancohoras.ControleBancoHorasFrame;
import mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.TransferenciaColaboradorCentroCustoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.hibernate.Transaction;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Collaborator records from the menu: the transfer of the collaborators of a cost centre to
 * another one; the warnings given to a collaborator; the bank of hours of a month.
 */
@Order(30)
class RhColaboradorProcessTest {

    /**
     * Shared dd/MM/yyyy format: it parses fixture dates and formats stored dates so they can be
     * compared with the expected strings.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Null until a test assigns loggedIn(); toolbar, salvarTela and enviarPorEmail read it, so
     * they can only be called after that assignment.
     */
    private MainFrame main;

    /**
     * The button is looked up in the main frame's toolbar panel, so it acts on whichever screen is
     * current.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Clicks Salvar and waits for the body to return to state 0 with no save running; a dialog or
     * a new message ends the wait sooner and fails the two checks below.
     */
    private void salvarTela() throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||, so any one of the three outcomes ends the wait.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
    }

    /**
     * Types the code of the cost centre (###.###.###) into its finder and leaves the field.
     */
    private static void informar(SearchEntityFrame pesquisa, CentroCusto cc) {
        // A nine-digit code such as 123456789 is typed as 123.456.789; any other code is typed
        // unchanged.
        pesquisa.getTxtIdentificadorCodigo().setText(cc.getCodigo().replaceAll("(\\d{3})(\\d{3})(\\d{3})", "$1.$2.$3"));
        // Leaving the field is what makes the finder look the code up.
        pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
    }

    /**
     * Saves a person with only a name and then an active collaborator of the logged company,
     * admitted on 01/03/2024 with a salary of 2,500.00; cc may be null.
     */
    private static Colaborador colaborador(String nome, CentroCusto cc) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setCentroCusto(cc);
        c.setDataAdmissao(DIA.parse("01/03/2024"));
        c.setValorSalario(2500.0);
        return TelaCadastro.salvar(c);
    }

    /**
     * Reads the collaborator again by primary key, so the assertions see what the screen stored
     * rather than the object this test holds.
     */
    private static Colaborador colaboradorSalvo(Colaborador c) throws Exception {
        return (Colaborador) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(), c.getIdentificador());
    }

    /**
     * The active collaborators of the origin centre are listed, moved to the destination centre
     * when the transfer is saved (each with a cost centre link of the transfer's period, from the
     * origin), and moved back when the transfer is deleted; a collaborator of another centre is
     * left where he is.
     */
    @Test
    void transferenciaMoveColaboradoresDoCentroDeCustoEDesfazNaExclusao() throws Exception {
        main = loggedIn();
        // A clock mark of at most six digits keeps this run's cost centres and names apart from
        // earlier runs.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        CentroCusto origem = RhBeneficiosProcessTest.centroCusto("Origem " + marca);
        CentroCusto destino = RhBeneficiosProcessTest.centroCusto("Destino " + marca);
        CentroCusto outro = RhBeneficiosProcessTest.centroCusto("Outro " + marca);
        Colaborador movido = colaborador("Igor " + marca, origem);
        // Joana belongs to a third centre, so the search must leave her out and the transfer must
        // not move her.
        Colaborador ficou = colaborador("Joana " + marca, outro);

        TransferenciaColaboradorCentroCustoFrame tela = (TransferenciaColaboradorCentroCustoFrame) openScreen(TransferenciaColaboradorCentroCustoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable itens = field(tela, "tblItemColaborador");
        SearchEntityFrame pnlOrigem = field(tela, "pnlCentroCustoOrigem");
        SearchEntityFrame pnlDestino = field(tela, "pnlCentroCustoDestino");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/07/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // informar throws no checked exception, so both finders are filled outside the try.
            informar(pnlOrigem, origem);
            informar(pnlDestino, destino);
        });
        // Both finders must have resolved their codes before the search is run.
        assertEquals(origem, pnlOrigem.getCurrentObject(), () -> "origin not found: " + otherMessages);
        assertEquals(destino, pnlDestino.getCurrentObject(), () -> "destination not found: " + otherMessages);
        int avisos = otherMessages.size();
        click(button((Container) tela, "Buscar Colaborador"));
        // The wait ends on the first row, or on a dialog, or on a new message, so a refusal does
        // not hang the test.
        waitUntil(() -> itens.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the collaborators of the origin");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // The origin centre is new and only Igor belongs to it, so one row is expected.
        assertEquals(1, itens.getRowCount());
        salvarTela();
        // The origin centre is new, so the first transfer found for it is the one just saved.
        TransferenciaColaboradorCentroCusto salva = (TransferenciaColaboradorCentroCusto) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(TransferenciaColaboradorCentroCusto.class), "origem", origem, 0, "identificador", true)
                .iterator().next();
        // The company is not entered on the screen, so it must come from the login.
        assertEquals(StaticObjects.getLogedEmpresa(), salva.getEmpresa());
        // the saved transfer is shown again
        ContatoLongTextField txtIdentificador = field(tela, "txtIdentificador");
        // Waiting until the identifier field shows the saved id makes Excluir below act on this
        // transfer.
        waitUntil(() -> salva.getIdentificador().equals(txtIdentificador.getLong()), "the saved transfer on the screen");

        // Saving the transfer updates the collaborator's own cost centre.
        assertEquals(destino, colaboradorSalvo(movido).getCentroCusto());
        assertEquals(outro, colaboradorSalvo(ficou).getCentroCusto());
        // Igor must have exactly one link, leading from the origin centre to the destination
        // centre.
        List<ColaboradorCentroCusto> links = (List<ColaboradorCentroCusto>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ColaboradorCentroCusto.class), "colaborador", movido, 0, "identificador", true);
        assertEquals(1, links.size());
        assertEquals(origem, links.get(0).getCentroCustoOrigem());
        assertEquals(destino, links.get(0).getCentroCusto());
        assertEquals("01/07/2026", DIA.format(links.get(0).getPeriodo()));
        toolbar("Excluir");
        answer("Confirma exclusão?", JOptionPane.YES_OPTION);
        // Deletion is over when the screen holds no current object; a dialog ends the wait and
        // fails the check below.
        waitUntil(() -> ((BasePanel) tela).getCurrentObject() == null || messageDialog() != null, "the transfer to be deleted");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Deleting the transfer restores the origin centre on the collaborator.
        assertEquals(origem, colaboradorSalvo(movido).getCentroCusto());
        // The link created by the save is removed as well.
        assertEquals(0, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ColaboradorCentroCusto.class), "colaborador", movido, 0, "identificador", true).size());
        assertEquals(0, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(TransferenciaColaboradorCentroCusto.class), "origem", origem, 0, "identificador", true).size());
    }

    /**
     * A transfer to the cost centre it comes from is refused with the screen's message.
     */
    @Test
    void transferenciaParaOMesmoCentroDeCustoRecusada() throws Exception {
        main = loggedIn();
        CentroCusto origem = RhBeneficiosProcessTest.centroCusto("Mesmo " + System.nanoTime() % 1000000);
        TransferenciaColaboradorCentroCustoFrame tela = (TransferenciaColaboradorCentroCustoFrame) openScreen(TransferenciaColaboradorCentroCustoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/07/2026"));
                // The same centre is entered as origin and destination, so the save must be
                // refused.
                informar(field(tela, "pnlCentroCustoOrigem"), origem);
                informar(field(tela, "pnlCentroCustoDestino"), origem);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        // The refusal is shown in this dialog, which is closed with OK.
        answer("O Centro de Custo Origem não pode ser o mesmo do Destino.", JOptionPane.OK_OPTION);
        // The body stays in insert mode (2), so the entered data is kept.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // Nothing is stored for the centre.
        assertEquals(0, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(TransferenciaColaboradorCentroCusto.class), "origem", origem, 0, "identificador", true).size());
        toolbar("Cancelar");
        // YES confirms cancelling, which drops the unsaved transfer and returns the body to state
        // 0.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new transfer to be dropped");
    }

    /**
     * Saves a punishment kind with the given description and returns the stored instance, which
     * the combo box can then select.
     */
    private static TipoPunicaoAdvertencia punicao(String descricao) throws Exception {
        TipoPunicaoAdvertencia p = new TipoPunicaoAdvertencia();
        p.setDescricao(descricao);
        return TelaCadastro.salvar(p);
    }

    /**
     * A collaborator with one warning stored gets the number 2 for the next one when he is picked
     * on the warning screen; the warning is saved with it, and the screen lists both warnings.
     */
    @Test
    void advertenciaNumeradaPelasAnterioresDoColaborador() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        TipoPunicaoAdvertencia verbal = punicao("Verbal " + marca);
        // The warning kind is saved first so its identifier can be typed into the finder.
        ItemTipoAdvertencia tipoAdvertencia = new ItemTipoAdvertencia();
        tipoAdvertencia.setDescricao("Atraso " + marca);
        ItemTipoAdvertencia atraso = TelaCadastro.salvar(tipoAdvertencia);
        Colaborador colaborador = colaborador("Kaio " + marca, null);
        AdvertenciaColaborador primeira = new AdvertenciaColaborador();
        primeira.setColaborador(colaborador);
        primeira.setEmpresa(StaticObjects.getLogedEmpresa());
        // The stored warning carries number 1.
        primeira.setQtdade(1);
        primeira.setTipoPunicao(verbal);
        primeira.setItemTipoAdvertencia(atraso);
        primeira.setDataAdvertencia(DIA.parse("10/01/2026"));
        primeira.setDataTermino(DIA.parse("10/01/2027"));
        TelaCadastro.salvar(primeira);

        AdvertenciaColaboradorFrame tela = (AdvertenciaColaboradorFrame) openScreen(AdvertenciaColaboradorFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoIntegerTextField numero = field(tela, "txtNumeroAdvertencia");
        ContatoTable advertencias = field(tela, "tblAdvertencias");
        onEdt(() -> {
            try {
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador);
                ((ContatoDateTextField) field(tela, "txtDataAdvertencia")).setCurrentDate(DIA.parse("20/02/2026"));
                ((ContatoDateTextField) field(tela, "txtDataTermino")).setCurrentDate(DIA.parse("20/02/2027"));
                ((ContatoComboBox) field(tela, "cmbTipoPunicao")).setSelectedItem(verbal);
                SearchEntityFrame item = field(tela, "pnlItemTipoAdvertencia");
                // The code typed here is the warning kind's identifier, without the dotted form
                // used for cost centres.
                item.getTxtIdentificadorCodigo().setText(String.valueOf(atraso.getIdentificador()));
                item.focusLost(new FocusEvent(item.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(atraso, ((SearchEntityFrame) field(tela, "pnlItemTipoAdvertencia")).getCurrentObject(), () -> "kind not found: " + otherMessages);
        // One stored warning, plus one, gives 2.
        assertEquals(Integer.valueOf(2), numero.getInteger());
        salvarTela();
        List<AdvertenciaColaborador> salvas = (List<AdvertenciaColaborador>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(AdvertenciaColaborador.class), "colaborador", colaborador, 0, "identificador", true);
        assertEquals(2, salvas.size());
        // Index 1 depends on the query returning the stored warning before the one the screen
        // saved.
        assertEquals(Integer.valueOf(2), salvas.get(1).getQtdade());
        assertEquals("20/02/2026", DIA.format(salvas.get(1).getDataAdvertencia()));
        assertEquals(verbal, salvas.get(1).getTipoPunicao());
        assertEquals(atraso, salvas.get(1).getItemTipoAdvertencia());
        // After saving, the table lists both warnings of the collaborator, the stored one and the
        // new one.
        waitUntil(() -> advertencias.getRowCount() == 2, "the warnings of the collaborator");
    }

    /**
     * A warning ending before its own date is refused with the screen's message.
     */
    @Test
    void advertenciaComTerminoAntesDaDataRecusada() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        TipoPunicaoAdvertencia escrita = punicao("Escrita " + marca);
        Colaborador colaborador = colaborador("Lucas " + marca, null);
        AdvertenciaColaboradorFrame tela = (AdvertenciaColaboradorFrame) openScreen(AdvertenciaColaboradorFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador);
                ((ContatoDateTextField) field(tela, "txtDataAdvertencia")).setCurrentDate(DIA.parse("20/02/2026"));
                ((ContatoDateTextField) field(tela, "txtDataTermino")).setCurrentDate(DIA.parse("19/02/2026"));
                ((ContatoComboBox) field(tela, "cmbTipoPunicao")).setSelectedItem(escrita);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        // The refusal is shown in this dialog, which is closed with OK.
        answer("Data de Advertencia está maior que a Data Termino.", JOptionPane.OK_OPTION);
        // The body stays in insert mode (2) and nothing is stored for the collaborator.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        assertEquals(0, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(AdvertenciaColaborador.class), "colaborador", colaborador, 0, "identificador", true).size());
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new warning to be dropped");
    }

    /**
     * Saves one day's summary of time clock readings with the balance in decimal hours: 3.5 means
     * three and a half hours, -1.0 one hour missing.
     */
    private static void marcacao(PontoColaborador ponto, String dia, double saldo) throws Exception {
        ItemLeituraArquivoPonto item = new ItemLeituraArquivoPonto();
        item.setPontoColaborador(ponto);
        item.setDataResumo(DIA.parse(dia));
        item.setSaldoHoras(saldo);
        TelaCadastro.salvar(item);
    }

    /**
     * The bank of hours of a month: a collaborator with 1:00 left in the bank of the month before
     * and, in the month, 3:30 of overtime and 1:00 missing in his time clock readings ends it with
     * 3:30 (hours:minutes); the bank is saved with his balance in hours and in decimals.
     */
    @Test
    void bancoDeHorasDoMesSomaOSaldoAnteriorEAsMarcacoes() throws Exception {
        main = loggedIn();
        // The clock mark keeps the collaborator's name apart from earlier runs and picks the year
        // below.
        long marca = System.nanoTime() % 1000000;
        // a month no other bank of the company uses
        int ano = 2300 + (int) (marca % 600);
        // The collaborator has no cost centre.
        Colaborador colaborador = colaborador("Mauro Horas " + marca, null);
        // The bank closed on 31 December of the year before gives the 1.0 balance carried into
        // January.
        ControleBancoHorasFolha anterior = new ControleBancoHorasFolha();
        anterior.setEmpresa(StaticObjects.getLogedEmpresa());
        anterior.setPeriodoApuracao(DIA.parse("31/12/" + (ano - 1)));
        ColaboradorBancoHoras saldoAnterior = new ColaboradorBancoHoras();
        saldoAnterior.setColaborador(colaborador);
        saldoAnterior.setControleBdHoras(anterior);
        saldoAnterior.setSaldoBanco(1.0);
        saldoAnterior.setSaldoBancoDecimal(1.0);
        anterior.getColaboradores().add(saldoAnterior);
        TelaCadastro.salvar(anterior);
        PontoColaborador ponto = new PontoColaborador();
        ponto.setColaborador(colaborador);
        ponto = TelaCadastro.salvar(ponto);
        // January brings +3.5 and -1.0 decimal hours.
        marcacao(ponto, "10/01/" + ano, 3.5);
        marcacao(ponto, "11/01/" + ano, -1.0);

        ControleBancoHorasFrame tela = (ControleBancoHorasFrame) openScreen(ControleBancoHorasFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable bancos = field(tela, "tblColaboradores");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodoApuracao")).setPeriod(DIA.parse("01/01/" + ano));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        int avisos = otherMessages.size();
        click(button((Container) tela, "Processar Informações"));
        waitUntil(() -> bancos.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the banks of hours of the month");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Other collaborators of the company may be listed as well, so the row is picked by
        // collaborator.
        ColaboradorBancoHoras banco = ((List<ColaboradorBancoHoras>) bancos.getObjects()).stream()
                .filter(b -> b.getColaborador().equals(colaborador)).findFirst().orElseThrow();
        assertEquals(1.0, banco.getSaldoAnterior());
        // 3.5 decimal hours are 3:30, which the bank shows as 3.3 in hours.minutes.
        assertEquals(3.3, banco.getHorasPositivas());
        assertEquals(1.0, banco.getHorasNegativas());
        // 1.0 + 3.5 - 1.0 = 3.5 decimal hours, shown as 3.3.
        assertEquals(3.3, banco.getSaldoBanco());
        salvarTela();

        // Index 1 is taken because the collaborator's first bank entry is the December balance
        // saved as a fixture.
        ColaboradorBancoHoras salvo = ((List<ColaboradorBancoHoras>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(ColaboradorBancoHoras.class), "colaborador", colaborador, 0, "identificador", true)).get(1);
        assertEquals(3.3, salvo.getSaldoBanco());
        // The same balance in decimal hours: 3.5.
        assertEquals(3.5, salvo.getSaldoBancoDecimal());
        assertEquals(3.5, salvo.getHorasPositivasDecimal());
    }

    /**
     * The bank of hours is not worked out without the month: the screen asks for it and lists
     * nobody.
     */
    @Test
    void bancoDeHorasSemPeriodoNaoProcessa() throws Exception {
        main = loggedIn();
        ControleBancoHorasFrame tela = (ControleBancoHorasFrame) openScreen(ControleBancoHorasFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable bancos = field(tela, "tblColaboradores");
        // Pressed with no month entered.
        click(button((Container) tela, "Processar Informações"));
        // The screen asks for the month; closing the prompt with OK leaves the table empty.
        answer("Informe o Periodo de Apuração", JOptionPane.OK_OPTION);
        assertEquals(0, bancos.getRowCount());
        toolbar("Cancelar");
        // YES confirms cancelling, which drops the unsaved bank and returns the body to state 0.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new bank to be dropped");
    }

    /**
     * Controle Banco Horas, option "Enviar Banco por Email", for a bank of two collaborators who
     * have e-mails: without the relationship options' mail server, then without their mail model
     * (both set with SQL, as the README says), the screen names the option missing; with both, each
     * collaborator gets his statement through the server (a local SMTP server) and the screen says
     * "Email Enviado com sucesso".
     */
    @Test
    void bancoDeHorasEnviadoPorEmail() throws Exception {
        main = loggedIn();
        String m = TelaCadastro.marca();
        ControleBancoHorasFolha b = new ControleBancoHorasFolha();
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        // The bank covers May of a year from 2300 to 2899; the mailed subject is checked below for
        // month 05.
        b.setPeriodoApuracao(DIA.parse("31/05/" + (2300 + System.nanoTime() % 600)));
        for (String nome : new String[]{"Ana", "Rui"}) {
            Colaborador c = colaborador(nome + " Email " + m, null);
            // Each collaborator gets one active e-mail address that includes the mark, so the
            // addresses differ between runs.
            EmailPessoa e = new EmailPessoa();
            e.setEmail(nome.toLowerCase() + m + "@colab.example");
            e.setAtivo((short) 1);
            e.setComplemento(new Complemento());
            // The e-mail is added to the complement's list, and that complement is set on the
            // person, so saving the person stores the address.
            e.getComplemento().getEmails().add(e);
            c.getPessoa().setComplemento(e.getComplemento());
            TelaCadastro.salvar(c.getPessoa());
            ColaboradorBancoHoras horas = new ColaboradorBancoHoras();
            horas.setColaborador(c);
            horas.setControleBdHoras(b);
            // Both collaborators carry a balance of 2.3, which the mailed text must show.
            horas.setSaldoBanco(2.3);
            b.getColaboradores().add(horas);
        }
        // Saving the bank stores it with both collaborator entries.
        ControleBancoHorasFolha banco = TelaCadastro.salvar(b);
        // The SMTP server listens on a free port, which is later written into the mail server row.
        GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        smtp.start();
        try {
            // Both options are cleared first, so the screen must report the missing mail server.
            opcoesEmail(null, null);
            ControleBancoHorasFrame tela = (ControleBancoHorasFrame) openScreen(ControleBancoHorasFrame.class.getName());
            // The saved bank is loaded on the screen before the option is used.
            TelaCadastro.buscar(tela, banco.getIdentificador());
            enviarPorEmail();
            answer("Informe o Servidor de E-mail para o Envio do Holerite", JOptionPane.OK_OPTION);
            // The mail server row points to localhost and the test server's port.
            Long servidor = inserir("insert into SERVIDOR_EMAIL (ID_SERVIDOR_EMAIL, SERVIDOR, PORTA_EMAIL, EMAIL, NAO_AUTENTICAR_EMAIL)"
                    + " values (:id, 'localhost', :porta, 'rh@empresa.example', 1)", "GEN_SERVIDOR_EMAIL", smtp.getSmtp().getPort());
            opcoesEmail(servidor, null);
            // With a server but no mail model, the screen must now name the model as missing.
            enviarPorEmail();
            answer("Informe o Modelo de E-mail para o Envio do Holerite", JOptionPane.OK_OPTION);
            // The model's title and text are those the received messages are checked against.
            opcoesEmail(servidor, inserir("insert into MODELO_EMAIL (ID_MODELO_EMAIL, MODELO, TITULO_EMAIL)"
                    + " values (:id, 'Segue o seu banco de horas.', 'Banco de Horas')", "GEN_MODELO_EMAIL", null));
            enviarPorEmail();
            answer("Email Enviado com sucesso", JOptionPane.OK_OPTION);
            // Waits up to 10 seconds for two messages, one per collaborator.
            assertTrue(smtp.waitForIncomingEmail(10000, 2));
            MimeMessage[] recebidas = smtp.getReceivedMessages();
            assertEquals(2, recebidas.length);
            for (MimeMessage r : recebidas) {
                // The subject starts with the model title followed by the month of the bank.
                assertTrue(r.getSubject().startsWith("Banco de Horas - 05/"), r.getSubject());
                String texto = String.valueOf(((MimeMultipart) r.getContent()).getBodyPart(0).getContent());
                assertTrue(texto.contains(" Email " + m) && texto.contains("Saldo do Banco: 2.3"), texto);
            }
            // Each address gets exactly one message, whatever the order in which they arrive.
            assertEquals(Set.of("ana" + m + "@colab.example", "rui" + m + "@colab.example"),
                    Set.of(recebidas[0].getAllRecipients()[0].toString(), recebidas[1].getAllRecipients()[0].toString()));
        } finally {
            // The server is stopped even when an assertion fails.
            smtp.stop();
        }
    }

    private void enviarPorEmail() throws Exception {
        toolbar("Opções");
        JMenuItem[] item = new JMenuItem[1];
        // The one-element array lets the wait lambda hand back the menu item once the options menu
        // shows it.
        waitUntil(() -> (item[0] = itemDeMenu("Enviar Banco por Email")) != null, "the screen's options");
        click(item[0]);
    }

    /**
     * A row entered with SQL, its id from the generator given (and its port, when it names one);
     * returns the id.
     */
    private static Long inserir(String sql, String gerador, Integer porta) {
        // The id is drawn from the generator, the row is inserted and the transaction is
        // committed, in that order, so the returned id is stored before the screen reads it.
        Transaction t = CoreBdUtil.getInstance().getSession().beginTransaction();
        Long id = ((Number) CoreBdUtil.getInstance().getSession()
                .createNativeQuery("select next value for " + gerador + " from RDB$DATABASE").uniqueResult()).longValue();
        org.hibernate.query.NativeQuery q = CoreBdUtil.getInstance().getSession().createNativeQuery(sql).setParameter("id", id);
        // :porta is bound only when a port is given, so SQL without that parameter can be run with
        // a null port.
        if (porta != null) {
            q.setParameter("porta", porta);
        }
        q.executeUpdate();
        t.commit();
        return id;
    }

    /**
     * The relationship options' mail server and model of the payslip, set with SQL as the README
     * says; then read again, as at login.
     */
    private static void opcoesEmail(Long servidor, Long modelo) {
        // Only the logged company's options row is updated; null clears a setting.
        Transaction t = CoreBdUtil.getInstance().getSession().beginTransaction();
        CoreBdUtil.getInstance().getSession().createNativeQuery("update OPCOES_RELACIONAMENTO set ID_SERVIDOR_EMAIL_HOLERITE = :servidor,"
                + " ID_MODELO_EMAIL_HOLERITE = :modelo where ID_EMPRESA = :empresa")
                .setParameter("servidor", servidor, org.hibernate.type.LongType.INSTANCE).setParameter("modelo", modelo, org.hibernate.type.LongType.INSTANCE)
                .setParameter("empresa", StaticObjects.getLogedEmpresa().getIdentificador()).executeUpdate();
        t.commit();
        // Setting the logged company again makes the options written above visible to the screens.
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
    }
}
