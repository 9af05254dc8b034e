/*
 * Saves one record on each of many HR register screens through the main toolbar, then reloads it
 * from the database and checks the stored values, including the upper- or lower-case conversion
 * some screens apply to descriptions. salvarPelaTela does the common work: open the screen, press
 * Novo, wait for insert mode, fill the fields on the event thread, press Salvar, wait for the
 * outcome, and reload the record by its identifier. Records saved earlier feed later screens: the
 * supplier layout goes to the line operator, the operator and manager go to the line, and one
 * calculation-type event is used by four screens. The second test checks that two screens refuse
 * an incomplete record, then cancels out of them.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;
import com.touchcomp.basementor.model.vo.CaracteristicaFuncao;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.ConfiguracoesEventosHomolognet;
import com.touchcomp.basementor.model.vo.DeParaEventosHomolognet;
import com.touchcomp.basementor.model.vo.DocumentoTipoDocumento;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.FornecedoraImportacaoValeTransporte;
import com.touchcomp.basementor.model.vo.GerenciadoraTransporte;
import com.touchcomp.basementor.model.vo.ImportacaoArquivoValeTransporte;
import com.touchcomp.basementor.model.vo.ItemParametrizacaoEventosExcel;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaborador;
import com.touchcomp.basementor.model.vo.LocalTrabalhoColaboradorCidade;
import com.touchcomp.basementor.model.vo.OperadoraLinhaTransporte;
import com.touchcomp.basementor.model.vo.ParamEventosRais;
import com.touchcomp.basementor.model.vo.ParamEventosRaisAvisoPrevioInd;
import com.touchcomp.basementor.model.vo.ParametrizacaoEventosExcel;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlrParametrizacaoArea;
import com.touchcomp.basementor.model.vo.RotinasCalculoPlr;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.evento.ParametrizacaoEventosExcelFrame;
import mentor.gui.frame.rh.funcao.CboFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.CadastroLinhaTransporteFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.FornecedoraImportacaoValeTransporteFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.GerenciadoraTransporteFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.ImportacaoArquivoValeTransporteFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.OperadoraLinhaTransporteFrame;
import mentor.gui.frame.rh.integracaoconvenio.ExportacaoArquivoConveniosFolhaFrame;
import mentor.gui.frame.rh.pagamentoplr.RotinasCalculoPlrFrame;
import mentor.gui.frame.rh.parametrizacaoeventosrais.ParamEventosRaisFrame;
import mentor.gui.frame.rh.recrutamentoselecao.caracteristicafuncao.CaracteristicaFuncaoFrame;
import mentor.gui.frame.rh.recisao.homolognet.ConfiguracoesEventosHomolognetFrame;
import mentor.gui.frame.rh.rotinasperiodicas.ClassificacaoRotinaPeriodicaFrame;
import mentor.gui.frame.rh.tipodocumento.TipoDocumentoFrame;
import mentor.gui.frame.rh.tomadorservico.LocalTrabalhoColaboradorFrame;
import mentor.gui.frame.rh.tipopagamentofolha.TipoPagamentoFolhaFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The payroll's plain registers, each saved from its screen and found again: document types,
 * payroll payment types, function characteristics, CBO codes, periodic routine classes, and the
 * transport voucher suppliers, managers, line operators, lines and imports, the profit sharing routines
 * of an area, the work place of collaborators with its city, the events of the spreadsheet parametrization, of the payroll agreement layouts, of the
 * RAIS parametrization (indemnified notice) and of the Homolognet settings.
 */
@Order(30)
class RhTabelasProcessTest {

    /**
     * Set by each test through loggedIn() before toolbar or salvarPelaTela is used, since both
     * read the toolbar and the body panel from it.
     */
    private MainFrame main;

    /**
     * The filling callback may throw checked exceptions because fields are looked up reflectively;
     * salvarPelaTela wraps them before they reach the event thread.
     */
    interface Preencher {
        void em(BasePanel tela) throws Exception;
    }

    /**
     * Clicks the button with the given label in the main frame's toolbar panel, the same panel for
     * every open screen.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Opens the screen, gives it a new record filled in as told, saves it and returns the record
     * as stored.
     */
    private Object salvarPelaTela(String frameClass, Preencher preencher) throws Exception {
        BasePanel tela = (BasePanel) openScreen(frameClass);
        toolbar("Novo");
        // State 2 is insert mode, and the fields are filled only after the screen has reached it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The filling runs on the Swing event thread, and any checked exception is rethrown as
        // IllegalStateException so the callback fits a plain runnable.
        onEdt(() -> {
            try {
                preencher.em(tela);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The message count before saving lets the wait below notice any new message produced by
        // this save.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Because && binds tighter than ||, the wait ends on any of three conditions: back in
        // state 0 with the save finished, a message dialog open, or more messages than before.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        // An open message dialog is treated as the screen refusing the record, and the failure
        // text lists the other messages collected so far.
        assertNull(messageDialog(), () -> frameClass + " refused: " + otherMessages);
        Object salvo = tela.getCurrentObject();
        // The identifier is read by reflection because the entity type differs from screen to
        // screen. The record is then reloaded through the DAO for its own class, so the assertions
        // see stored values rather than the screen's object.
        Object id = salvo.getClass().getMethod("getIdentificador").invoke(salvo);
        return CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(salvo.getClass()), id);
    }

    /**
     * The named field must be a ContatoTextField; any other type fails with a ClassCastException.
     */
    private static void texto(BasePanel tela, String campo, String valor) throws ReflectiveOperationException {
        ((ContatoTextField) field(tela, campo)).setText(valor);
    }

    /**
     * Works for any radio button or check box, since both are AbstractButtons; only the selection
     * is set.
     */
    private static void marcar(BasePanel tela, String campo) throws ReflectiveOperationException {
        ((javax.swing.AbstractButton) field(tela, campo)).setSelected(true);
    }

    @Test
    void cadastrosSalvosPelaTelaEEncontrados() throws Exception {
        main = loggedIn();
        // The prefix plus at most six digits is added to every description so that each run's
        // records can be told apart.
        String marca = "RH2 " + System.nanoTime() % 1000000;

        DocumentoTipoDocumento documento = (DocumentoTipoDocumento) salvarPelaTela(TipoDocumentoFrame.class.getName(),
                t -> texto(t, "txtDescricao", "carteira " + marca));
        // The screen stores this description in upper case, for example "carteira RH2 123" becomes
        // "CARTEIRA RH2 123".
        assertEquals(("carteira " + marca).toUpperCase(), documento.getDescricao());

        TipoPagamentoFolha pagamento = (TipoPagamentoFolha) salvarPelaTela(TipoPagamentoFolhaFrame.class.getName(), t -> {
            texto(t, "txtDescricao", "Quinto dia " + marca);
            marcar(t, "rdbPagamentoPosteriorCompetencia");
        });
        assertEquals("Quinto dia " + marca, pagamento.getDescricao());
        // Selecting rdbPagamentoPosteriorCompetencia must be stored as payment type 1.
        assertEquals((short) 1, pagamento.getTipoPagamento().shortValue());

        CaracteristicaFuncao caracteristica = (CaracteristicaFuncao) salvarPelaTela(CaracteristicaFuncaoFrame.class.getName(), t -> {
            texto(t, "txtDescricao", "Solda MIG " + marca);
            marcar(t, "rdbTreinamento");
        });
        assertEquals("Solda MIG " + marca, caracteristica.getDescricao());
        // Selecting rdbTreinamento must be stored as type 2.
        assertEquals((short) 2, caracteristica.getTipo().shortValue());

        Cbo cbo = (Cbo) salvarPelaTela(CboFrame.class.getName(), t -> {
            texto(t, "txtDescricao", "Motorista " + marca);
            texto(t, "txtCodigo", "7825");
            texto(t, "txtTipo", "O");
            ((ContatoCheckBox) field(t, "chcObExameToxicologico")).setSelected(true);
        });
        assertEquals("Motorista " + marca, cbo.getDescricao());
        assertEquals("7825", cbo.getCodigo());
        // The checked toxicology exam box must be stored as 1.
        assertEquals((short) 1, cbo.getObrigatoriedadeExameToxicologico().shortValue());

        ClassificacaoRotinaPeriodica rotina = (ClassificacaoRotinaPeriodica) salvarPelaTela(ClassificacaoRotinaPeriodicaFrame.class.getName(), t -> {
            texto(t, "txtDescricao", "audiometria " + marca);
            marcar(t, "rdbRetornoAfastamento");
        });
        // The description is upper-cased here too, and rdbRetornoAfastamento must be stored as
        // type 5.
        assertEquals(("audiometria " + marca).toUpperCase(), rotina.getDescricao());
        assertEquals((short) 5, rotina.getTipo().shortValue());

        FornecedoraImportacaoValeTransporte fornecedora = (FornecedoraImportacaoValeTransporte) salvarPelaTela(
                FornecedoraImportacaoValeTransporteFrame.class.getName(), t -> {
                    texto(t, "txtDescricao", "Layout VT " + marca);
                    texto(t, "txtCodigo", "L1");
                });
        assertEquals("Layout VT " + marca, fornecedora.getDescricao());

        GerenciadoraTransporte gerenciadora = (GerenciadoraTransporte) salvarPelaTela(GerenciadoraTransporteFrame.class.getName(), t -> {
            texto(t, "txtDescricao", "SPTrans " + marca);
            texto(t, "txtCodigo", "G7");
            ((ContatoCheckBox) field(t, "chcAtivo")).setSelected(true);
        });
        assertEquals("SPTrans " + marca, gerenciadora.getDescricao());
        assertEquals("G7", gerenciadora.getCodigo());

        // The person is saved directly through its DAO, not through a screen, so that both the
        // operator screen and the import screen can select it.
        Pessoa nova = new Pessoa();
        nova.setNome("Viacao " + marca);
        Pessoa viacao = (Pessoa) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Pessoa.class), nova);
        OperadoraLinhaTransporte operadora = (OperadoraLinhaTransporte) salvarPelaTela(OperadoraLinhaTransporteFrame.class.getName(), t -> {
            ((SearchEntityFrame) field(t, "pnlPessoa")).setAndShowCurrentObject(viacao);
            ((ContatoComboBox) field(t, "cmbFornecedoraLayout")).setSelectedItem(fornecedora);
            texto(t, "txtCodigo", "OP9");
        });
        // The operator must refer to the person and the supplier layout saved earlier.
        assertEquals(viacao, operadora.getPessoa());
        assertEquals(fornecedora, operadora.getFornecedora());
        assertEquals("OP9", operadora.getCodigo());
        // The line uses the manager and the operator saved just above, so it depends on those two
        // saves having succeeded.
        CadastroLinhaTransporte linha = (CadastroLinhaTransporte) salvarPelaTela(CadastroLinhaTransporteFrame.class.getName(), t -> {
            ((ContatoComboBox) field(t, "cmbGerenciadora")).setSelectedItem(gerenciadora);
            ((ContatoComboBox) field(t, "cmbOperadora")).setSelectedItem(operadora);
            texto(t, "txtDescricao", "linha 875 " + marca);
            ((ContatoDoubleTextField) field(t, "txtTarifa")).setDouble(4.4);
        });
        // The description is upper-cased, while the tariff of 4.4 is stored unchanged.
        assertEquals(("linha 875 " + marca).toUpperCase(), linha.getDescricao());
        assertEquals(4.4, linha.getTarifa());
        assertEquals(operadora, linha.getOperadoraLinha());
        ImportacaoArquivoValeTransporte importacao = (ImportacaoArquivoValeTransporte) salvarPelaTela(
                ImportacaoArquivoValeTransporteFrame.class.getName(), t -> {
                    texto(t, "txtDescricao", "Recarga VT " + marca);
                    ((SearchEntityFrame) field(t, "pnlPessoa")).setAndShowCurrentObject(viacao);
                });
        // This screen lower-cases the description, for example "Recarga VT RH2 5" becomes "recarga
        // vt rh2 5", and stores the chosen person as the operator.
        assertEquals(("Recarga VT " + marca).toLowerCase(), importacao.getDescricao());
        assertEquals(viacao, importacao.getOperadora());

        // The area is saved directly with no fields set, and then chosen in the area combo of the
        // profit-sharing screen.
        PlrParametrizacaoArea area = (PlrParametrizacaoArea) CoreService.simpleSave(
                CoreDAOFactory.getInstance().getDAO(PlrParametrizacaoArea.class), new PlrParametrizacaoArea());
        // The period is entered as 01/06/2026 but read back as 30/06/2026, so the stored period is
        // the last day of the chosen month.
        RotinasCalculoPlr plr = (RotinasCalculoPlr) salvarPelaTela(RotinasCalculoPlrFrame.class.getName(), t -> {
            ((ContatoComboBox) field(t, "cmbArea")).setSelectedItem(area);
            ((ContatoPeriodTextField) field(t, "txtPeriodo")).setPeriod(new SimpleDateFormat("dd/MM/yyyy").parse("01/06/2026"));
            ((ContatoDoubleTextField) field(t, "txtFaturamento")).setDouble(40.0);
            ((ContatoDoubleTextField) field(t, "txtProducao")).setDouble(30.0);
            ((ContatoDoubleTextField) field(t, "txtQualidade")).setDouble(20.0);
            ((ContatoDoubleTextField) field(t, "txtOrdem")).setDouble(10.0);
        });
        assertEquals(area, plr.getArea());
        assertEquals(40.0, plr.getFaturamento());
        assertEquals(10.0, plr.getOrdem());
        assertEquals("30/06/2026", new SimpleDateFormat("dd/MM/yyyy").format(plr.getPeriodo()));

        // An existing city is loaded by a fixed key, to be added as a row in the work place's city
        // table.
        Cidade cidade = (Cidade) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Cidade.class), 9500L);
        // The benefit values box is cleared and rdbValeAlimentacao selected, which must be stored
        // as ticket type 1 together with a voucher value of 25.0.
        LocalTrabalhoColaborador local = (LocalTrabalhoColaborador) salvarPelaTela(LocalTrabalhoColaboradorFrame.class.getName(), t -> {
            texto(t, "txtDescricao", "Obra Centro " + marca);
            ((ContatoCheckBox) field(t, "chcInformarValoresBeneficios")).setSelected(false);
            marcar(t, "rdbValeAlimentacao");
            ((ContatoDoubleTextField) field(t, "txtValorVale")).setDouble(25.0);
            LocalTrabalhoColaboradorCidade naCidade = new LocalTrabalhoColaboradorCidade();
            naCidade.setCidade(cidade);
            ((ContatoTable) field(t, "tblCidade")).addRow(naCidade);
        });
        assertEquals("Obra Centro " + marca, local.getDescricao());
        assertEquals((short) 1, local.getTipoTicket().shortValue());
        assertEquals(25.0, local.getValorVale());
        // The single row added to tblCidade becomes the first stored city entry of the work place.
        assertEquals(cidade, local.getCidades().get(0).getCidade());

        // Builds a calculation type and an event and joins them in one TypeCalculoEvento, all
        // saved directly through the DAOs. The spreadsheet, agreement, RAIS and Homolognet screens
        // below all use it.
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Folha " + marca);
        folha.setTipoFolha((short) 6);
        Evento novoEvento = new Evento();
        // The code is 9000000 plus at most six digits, so a new event code is used on each run.
        novoEvento.setCodigo(9000000 + System.nanoTime() % 1000000);
        novoEvento.setDescricao("Aviso indenizado " + marca);
        novoEvento.setTipoEvento((short) 1);
        TipoCalculoEvento novoTipo = new TipoCalculoEvento();
        novoTipo.setEvento((Evento) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(Evento.class), novoEvento));
        novoTipo.setTipoCalculo((TipoCalculo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(TipoCalculo.class), folha));
        TipoCalculoEvento evento = (TipoCalculoEvento) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(TipoCalculoEvento.class), novoTipo);
        // The row is built from the stored calculation-type event, and the first stored item must
        // point back to that same record.
        ParametrizacaoEventosExcel excel = (ParametrizacaoEventosExcel) salvarPelaTela(ParametrizacaoEventosExcelFrame.class.getName(), t -> {
            texto(t, "txtDescricao", "planilha " + marca);
            ((ContatoTable) field(t, "tblTipoCalculo")).addRow(new ItemParametrizacaoEventosExcel(evento));
        });
        assertEquals(("planilha " + marca).toUpperCase(), excel.getDescricao());
        assertEquals(evento, excel.getItensEventos().get(0).getTpCalculo());
        // Positions are typed as text and stored as text, so the final value position reads back
        // as the string "20".
        ExportacaoArquivoConveniosFolha convenio = (ExportacaoArquivoConveniosFolha) salvarPelaTela(ExportacaoArquivoConveniosFolhaFrame.class.getName(), t -> {
            texto(t, "txtDescricao", "farmacia " + marca);
            texto(t, "txtInicialColaborador", "1");
            texto(t, "txtFinalColaborador", "10");
            texto(t, "txtInicialValor", "11");
            texto(t, "txtFinalValor", "20");
            ((AutoCompleteSearchEntityFrame) field(t, "pnlEvento")).setAndShowCurrentObject(evento);
        });
        assertEquals(("farmacia " + marca).toUpperCase(), convenio.getDescricao());
        assertEquals("20", convenio.getPosFinalValor());
        assertEquals(evento, convenio.getTpEvento());
        // The RAIS row holds the plain Evento rather than the calculation-type event. Only the
        // indemnified-notice table is filled, so the overtime list must come back empty.
        ParamEventosRaisAvisoPrevioInd avisoPrevio = new ParamEventosRaisAvisoPrevioInd();
        avisoPrevio.setEvento(evento.getEvento());
        ParamEventosRais rais = (ParamEventosRais) salvarPelaTela(ParamEventosRaisFrame.class.getName(),
                t -> ((ContatoTable) field(t, "tblAvisoPrevio")).addRow(avisoPrevio));
        assertEquals(evento.getEvento(), rais.getEventosAvisoPrevioInd().get(0).getEvento());
        assertEquals(0, rais.getEventosHoraExtras().size());
        // The mapping row carries the calculation-type event and a percentage of 100, and both
        // must be stored unchanged.
        DeParaEventosHomolognet dePara = new DeParaEventosHomolognet();
        dePara.setTipoCalculoEvento(evento);
        dePara.setPercentualEvento(100.0);
        ConfiguracoesEventosHomolognet homolognet = (ConfiguracoesEventosHomolognet) salvarPelaTela(ConfiguracoesEventosHomolognetFrame.class.getName(),
                t -> ((ContatoTable) field(t, "tblEventos")).addRow(dePara));
        assertEquals(evento, homolognet.getEventosHomolognet().get(0).getTipoCalculoEvento());
        assertEquals(100.0, homolognet.getEventosHomolognet().get(0).getPercentualEvento());
    }

    /**
     * The registers refuse a record without what their screens ask for.
     */
    @Test
    void cadastrosIncompletosRecusados() throws Exception {
        main = loggedIn();
        // The periodic routine screen gets a description but no type, so saving must be refused
        // with the type message.
        BasePanel tela = (BasePanel) openScreen(ClassificacaoRotinaPeriodicaFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                texto(tela, "txtDescricao", "sem tipo");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        answer("Informe o Tipo da Rotina", JOptionPane.OK_OPTION);
        // After the refusal is confirmed, the screen must still be in insert mode (state 2).
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // Cancelling needs a yes to the confirmation, and it returns the screen to state 0 before
        // the next screen is opened.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new record to be dropped");

        // The CBO screen is saved with nothing filled, and the empty description is the message
        // expected first.
        openScreen(CboFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        toolbar("Salvar");
        answer("Campo Descrição não pode ficar vazio!", JOptionPane.OK_OPTION);
        // The same cancel-and-confirm sequence drops the refused CBO record.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new record to be dropped");
    }
}
