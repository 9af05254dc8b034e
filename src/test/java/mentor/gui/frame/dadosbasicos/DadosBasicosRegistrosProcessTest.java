/*
 * Drives registers of the Dados Basicos menu through their screens as a user would: seed what the
 * screen needs with TelaCadastro.salvar, open it, press Novo, provoke refusals of missing or wrong
 * data, fill fields on the event thread, and save. The helpers split the work: recusa expects a
 * notice while the body state stays put, recusaAoGravar reads the error log for refusals raised
 * during the save, salva waits for state 0 and returns the new identificador, and buscar reloads a
 * record by key on the screen. After each save the test clears the database session and reads the
 * record back with CoreService, so the assertions check stored values. registro wraps that whole
 * cycle for registers filled mostly by a description.
 */
package mentor.gui.frame.dadosbasicos;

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
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AgrupamentoCentroCusto;
import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.GNREUF;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.ItemLocalizacaoProdExp;
import com.touchcomp.basementor.model.vo.ItemPrevisaoGrupoSituacao;
import com.touchcomp.basementor.model.vo.LocalizacaoProdExp;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ParametrizacaoGuiaEventoFolha;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PrevisaoGrupoSituacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubLocalizacaoProdutos;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;
import contato.swing.ContatoTextArea;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import mentor.UiTestSupport;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.aliquotast.AliquotaStFrame;
import mentor.gui.frame.dadosbasicos.carteiracobranca.CarteiraFinanceiraFrame;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.dadosbasicos.centrocusto.agrupamentocentrocusto.AgrupamentoCentroCustoFrame;
import mentor.gui.frame.dadosbasicos.categoriast.CategoriaStFrame;
import mentor.gui.frame.dadosbasicos.centrocusto.agrupamentocentrocusto.ClassificacaoCentroCustoFrame;
import mentor.gui.frame.dadosbasicos.classificacaomarketing.ClassificacaoMarketingFrame;
import mentor.gui.frame.dadosbasicos.classificacaonecessidade.ClassificacaoNecessidadeCompraFrame;
import mentor.gui.frame.dadosbasicos.classificacaorepresentantes.ClassificacaoRepresentantesFrame;
import mentor.gui.frame.dadosbasicos.cor.CorFrame;
import mentor.gui.frame.dadosbasicos.embalagem.EmbalagemFrame;
import mentor.gui.frame.dadosbasicos.especie.EspecieFrame;
import mentor.gui.frame.dadosbasicos.fabricante.FabricanteFrame;
import mentor.gui.frame.dadosbasicos.fechorelatorio.FechoRelatorioFrame;
import mentor.gui.frame.dadosbasicos.gnreuf.GNREUFFrame;
import mentor.gui.frame.dadosbasicos.grupodesituacoes.GrupoDeSituacoesFrame;
import mentor.gui.frame.dadosbasicos.localizacao.LocalizacaoFrame;
import mentor.gui.frame.dadosbasicos.localizacaoprodutosexpedicao.LocalizacaoProdExpFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIpiFrame;
import mentor.gui.frame.dadosbasicos.motivodevolucao.MotivoDevolucaoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacaoticketfiscal.NaturezaOperacaoTicketFiscalFrame;
import mentor.gui.frame.dadosbasicos.parametrizacaoguiaeventofolha.ParametrizacaoGuiaEventoFolhaFrame;
import mentor.gui.frame.dadosbasicos.procedenciasolicitacao.ProcedenciaSolicitacaoFrame;
import mentor.gui.frame.dadosbasicos.ramoatividade.RamoAtividadeFrame;
import mentor.gui.frame.dadosbasicos.regiao.RegiaoFrame;
import mentor.gui.frame.dadosbasicos.regimeespecialtributacaorps.RegimeEspecialTributacaoRPSFrame;
import mentor.gui.frame.dadosbasicos.situacaoCobranca.SituacaoCobrancaFrame;
import mentor.gui.frame.dadosbasicos.situacaocotacaovendas.SituacaoCotacaoVendasFrame;
import mentor.gui.frame.dadosbasicos.sublocalizacao.SubLocalizacaoFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.dadosbasicos.vendasgruposituacao.PrevisaoGrupoSituacaoFrame;
import mentor.gui.frame.dadosbasicos.vendasgruposituacao.itemprevisao.ItemPrevisaoGrupoSituacaoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Basic data: the plain registers of the Dados Basicos menu, each refused empty with its own
 * message, then saved from its screen with a description of the test's own and found again; and
 * the report closing text, whose buttons wrap the selected text in formatting tags.
 */
@Order(30)
class DadosBasicosRegistrosProcessTest {

    /**
     * The logged-in main window, set by entrar before each test. toolbar and the state checks read
     * it.
     */
    private MainFrame main;

    /**
     * Gives at most nine digits of nanoTime as text, which tests join to descriptions and cut into
     * codes.
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    /**
     * Runs before each test, so every test starts from a logged-in main frame.
     */
    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * An extra filling step that registro runs after the description and before saving. It may
     * throw because fields are read reflectively.
     */
    interface Preenche {

        void em(BasePanel tela) throws Exception;
    }

    /**
     * Sends a filling step through onEdt so Swing components are changed on the event thread.
     */
    private static void preencher(Runnable r) throws Exception {
        onEdt(r);
    }

    /**
     * Looks up the named text component by reflection and sets its text on the event thread.
     */
    private static void texto(Object tela, String campo, String valor) throws Exception {
        JTextComponent c = field(tela, campo);
        preencher(() -> c.setText(valor));
    }

    /**
     * Records the body state, presses Salvar, answers the expected notice with OK, and checks that
     * the state did not change. A refused record therefore stays in the mode it was in, insert
     * mode in every use here.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    /**
     * Saves and reads the refusal the program shows in its error window (the service's own
     * message); the record stays in insert mode.
     */
    private void recusaAoGravar(String esperado) throws Exception {
        toolbar("Salvar");
        String texto = TelaCadastro.erroLog();
        org.junit.jupiter.api.Assertions.assertTrue(texto.contains(esperado), texto);
        // State 2 means the record is still in insert mode after the refusal, which is why each
        // caller cancels afterwards.
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    private Long salva(BasePanel tela) throws Exception {
        // Notices already recorded are counted so that a notice raised by this save also ends the
        // first wait.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The wait ends on success (state 0), on a dialog, or on a new notice, so a refusal stops
        // it instead of letting it run to its limit.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            // The dialog is answered with OK, and the text answer returns becomes the failure
            // message.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // State 0 alone is not enough. The wait also needs saving() to be false before the current
        // object is read.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // PropertyUtils reads identificador because the current object's class differs from screen
        // to screen.
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * Clears the screen, loads the record by primary key and reads the current object in one task
     * on the event thread, so nothing else runs between these steps. The AtomicReference carries
     * the result back to the test thread.
     */
    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        // The wait ends when the record is shown, or when a dialog reports a failure to find it.
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    /**
     * Opens the screen from the menu, starts a new record and saves it empty: the screen refuses it
     * with its message; then the description field gets the text given (and whatever else the
     * screen needs), the record is saved, read back from the database with the property holding
     * the value expected, and found again from the screen showing it.
     */
    private Object registro(Class<?> classe, String recusa, String campo, String valor, String propriedade, Object esperado,
            Preenche resto) throws Exception {
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(classe.getName());
        // Starts a new record and waits for state 2 before anything is typed.
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode of " + classe.getSimpleName());
        // The record is saved empty first, so every register must refuse that with its own
        // message.
        recusa(recusa);
        texto(tela, campo, valor);
        if (resto != null) {
            resto.em(tela);
        }
        Long id = salva(tela);
        // The class of the entity comes from the screen's current object and selects the DAO used
        // to read the record back.
        Class<?> tipo = tela.getCurrentObject().getClass();
        // Clearing the session makes the next read come from the database and not from objects
        // already held in it.
        CoreBdUtil.getInstance().getSession().clear();
        Object salvo = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
        // The expected value is what the screen stores, not what was typed. Screens that
        // upper-case turn "Cor dbp 123" into "COR DBP 123".
        assertEquals(esperado, PropertyUtils.getProperty(salvo, propriedade), classe.getSimpleName());
        buscar(tela, id);
        // After the reload, the same field must show the stored value.
        assertEquals(esperado, ((JTextComponent) field(tela, campo)).getText(), classe.getSimpleName());
        // The screen is closed so that the next call opens a fresh one.
        onEdt(main::closeScreen);
        return salvo;
    }

    /**
     * Returns a filling step that selects the named radio on the event thread, for registers that
     * must be given a kind.
     */
    private static Preenche marcar(String radio) {
        return tela -> {
            ContatoRadioButton r = field(tela, radio);
            preencher(() -> r.setSelected(true));
        };
    }

    /**
     * The registers that take a description (a code, a kind where they ask one): each saved from
     * its screen, its description stored as the screen gives it (upper-cased by most), found again.
     */
    @Test
    void registrosSimplesSalvosEAchadosPelaTela() throws Exception {
        // m is the text typed into each description. M is its upper-cased form, the one stored by
        // screens that upper-case.
        String m = "dbp " + marca();
        String M = m.toUpperCase();
        // the ticket's operation nature opens only with a stock centre registered
        com.touchcomp.basementor.model.vo.CentroEstoque centro = new com.touchcomp.basementor.model.vo.CentroEstoque();
        centro.setDescricao("Centro " + m);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(new Date());
        TelaCadastro.salvar(centro);
        // Besides the description, this screen needs a series, so its extra step types "1".
        registro(NaturezaOperacaoTicketFiscalFrame.class, "Descrição é obrigatório!", "txtDescricao", "Natureza " + m, "descricao", "Natureza " + m,
                tela -> texto(tela, "txtSerie", "1"));
        // The field name (txtDescricao, txtNome) and the stored property (descricao, nome) are
        // passed separately because they differ per screen. Cor, for example, types in
        // txtDescricao and stores in nome.
        registro(CategoriaPessoaFrame.class, "O Campo Descrição é Obrigatório!", "txtDescricao", "Categoria " + m, "descricao", "CATEGORIA " + M, null);
        registro(CategoriaStFrame.class, "Campo Descrição é Obrigatório!", "txtNome", "Categoria st " + m, "nome", "CATEGORIA ST " + M, null);
        registro(ClassificacaoCentroCustoFrame.class, "Primeiro, informe uma descrição.", "txtDescricao", "Classe cc " + m, "descricao", "CLASSE CC " + M, null);
        // This screen stores the description as typed, and so do the operation nature and
        // sub-location screens.
        registro(ClassificacaoNecessidadeCompraFrame.class, "Informe a descrição da Classificação de Necessidade de Compra", "txtDescricao",
                "Necessidade " + m, "descricao", "Necessidade " + m, null);
        registro(ClassificacaoRepresentantesFrame.class, "Campo Descrição é Obrigatório!", "txtNome", "Classe rep " + m, "descricao", "CLASSE REP " + M, null);
        registro(CorFrame.class, "Campo Descrição é Obrigatório!", "txtDescricao", "Cor " + m, "nome", "COR " + M, null);
        registro(EspecieFrame.class, "Campo Descrição é Obrigatório!", "txtDescricao", "Especie " + m, "nome", "ESPECIE " + M, null);
        registro(LocalizacaoFrame.class, "Campo Descrição é Obrigatório!", "txtDescricao", "Local " + m, "nome", "LOCAL " + M, null);
        registro(MotivoDevolucaoFrame.class, "Campo Descrição é Obrigatório!", "txtDescricao", "Motivo " + m, "descricao", "MOTIVO " + M, null);
        registro(RamoAtividadeFrame.class, "Campo Descrição é Obrigatório!", "txtNome", "Ramo " + m, "nome", "RAMO " + M, null);
        registro(RegiaoFrame.class, "Campo Descrição é Obrigatório!", "txtDescricao", "Regiao " + m, "nome", "REGIAO " + M, null);
        // The RPS special regime also needs a code, so its extra step types "9".
        registro(RegimeEspecialTributacaoRPSFrame.class, "Campo Descrição é Obrigatório!", "txtDescricao", "Regime " + m, "descricao", "REGIME " + M,
                tela -> texto(tela, "txtCodigo", "9"));
        registro(SubLocalizacaoFrame.class, "Informe o Nome da Sub Localização.", "txtNome", "Sub local " + m, "nome", "Sub local " + m, null);
        registro(EmbalagemFrame.class, "Campo Descrição é Obrigatório!", "txtDescricao", "Caixa " + m, "nome", "CAIXA " + M, null);
        registro(FabricanteFrame.class, "Campo Descrição é Obrigatório!", "txtDescricao", "Fabricante " + m, "nome", "FABRICANTE " + M, null);
        registro(ClassificacaoMarketingFrame.class, "Campo Descrição é obrigatório.", "txtDescricao", "Marketing " + m, "descricao", "MARKETING " + M, null);
        registro(ProcedenciaSolicitacaoFrame.class, "Campo Descrição é obrigatório.", "txtDescricao", "Procedencia " + m, "descricao", "PROCEDENCIA " + M, null);
        // The record read back is kept so the stored kind can be checked below.
        Object cobranca = registro(SituacaoCobrancaFrame.class, "Campo Descrição é Obrigatório!", "txtDescricao", "Cobranca " + m, "nome", "COBRANCA " + M,
                marcar("rdbProtestada"));
        Object cotacao = registro(SituacaoCotacaoVendasFrame.class, "Campo Descrição é obrigatório!", "txtDescricao", "Cotacao " + m, "descricao", "COTACAO " + M,
                marcar("rdbFechada"));
        Object frete = registro(TipoFreteFrame.class, "Campo descrição é obrigatório.", "txtDescricao", "Frete " + m, "descricao", "FRETE " + M,
                marcar("rdbDestinatario"));
        // the kind chosen on each of the last three, stored as its code
        assertEquals((short) 3, PropertyUtils.getProperty(cobranca, "tipoCobranca"));
        assertEquals((short) 2, PropertyUtils.getProperty(cotacao, "tipoCotacao"));
        assertEquals((short) 1, PropertyUtils.getProperty(frete, "fretePorConta"));
    }

    /**
     * Fecho de Relatório: refused without a description ("Informe a descrição para o fecho!"); the
     * bold and italic buttons wrap the selected text of the content in their tags; saved with the
     * description upper-cased and that content; a second closing text of the same description is
     * refused ("Já existe Fecho de Relatório cadastrada com a mesma Descrição!").
     */
    @Test
    void fechoDeRelatorioFormataOTextoEscolhidoERecusaDescricaoRepetida() throws Exception {
        // m marks this run's closing text, so the repeated-description check below works against
        // this run's record only.
        String m = "dbp " + marca();
        FechoRelatorioFrame tela = (FechoRelatorioFrame) UiTestSupport.openScreen(FechoRelatorioFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Saving with no description is refused before anything is filled.
        recusa("Informe a descrição para o fecho!");
        texto(tela, "txtDescricao", "Fecho " + m);
        ContatoTextArea conteudo = field(tela, "txtConteudo");
        preencher(() -> conteudo.setText("Atenciosamente, a equipe"));
        // Selects characters 0 to 13, which is "Atenciosamente" (14 letters), for the bold button.
        preencher(() -> conteudo.select(0, 14));
        click(field(tela, "btnNegrito2"));
        // An empty task on the event thread puts the text check after the events the click queued.
        onEdt(() -> { });
        assertEquals("<b>Atenciosamente</b>, a equipe", conteudo.getText());
        // After the bold tags the text is 7 characters longer: "<b>" is 3 plus 14 letters plus
        // "</b>" is 4, making 21, and ", a " brings it to 25. So "equipe" now spans 25 to 31.
        preencher(() -> conteudo.select(25, 31));
        click(field(tela, "btnItalico2"));
        onEdt(() -> { });
        assertEquals("<b>Atenciosamente</b>, a <i>equipe</i>", conteudo.getText());
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        com.touchcomp.basementor.model.vo.FechoRelatorio salvo = (com.touchcomp.basementor.model.vo.FechoRelatorio) CoreService
                .simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(com.touchcomp.basementor.model.vo.FechoRelatorio.class), id);
        // The description is stored upper-cased, while the content keeps its tags and letter case
        // unchanged.
        assertEquals("FECHO " + m.toUpperCase(), salvo.getDescricao());
        assertEquals("<b>Atenciosamente</b>, a <i>equipe</i>", salvo.getConteudo());

        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The second description is typed in lower case and is still refused against the
        // upper-cased one already stored.
        texto(tela, "txtDescricao", "fecho " + m);
        recusaAoGravar("Já existe Fecho de Relatório cadastrada com a mesma Descrição!");
        // Cancelling, and confirming with Yes, drops the refused copy so the screen leaves insert
        // mode before it closes.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the refused copy to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Selects, on the event thread, the first item whose identificador equals id, and stops there.
     * If no item matches, it throws AssertionError naming the id. Null items are skipped.
     */
    private static void escolher(javax.swing.JComboBox combo, Long id) throws Exception {
        preencher(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) {
                Object item = combo.getItemAt(i);
                try {
                    if (item != null && id.equals(PropertyUtils.getProperty(item, "identificador"))) {
                        combo.setSelectedIndex(i);
                        return;
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            throw new AssertionError("not offered: " + id);
        });
    }

    /**
     * Alíquota de ST, with a category and a state of its own registered before the screen opens:
     * refused without a category ("Campo Categoria de Substituição Tributária é Obrigatório!") and
     * with a zero change index ("Índice de Alteração deve ser maior que 0!"); saved with the rates
     * typed in, found again; a second rate of that category and state is refused ("Já existe
     * Alíquota de Substituição Tributária cadastrada com mesma Categoria e UF!").
     */
    @Test
    void aliquotaStUmaPorCategoriaEUf() throws Exception {
        // The category and state are saved before the screen opens, so that its combos can offer
        // them.
        String m = marca();
        CategoriaSt categoria = new CategoriaSt();
        categoria.setNome("CATEGORIA ST DBP " + m);
        categoria.setEmpresa(StaticObjects.getLogedEmpresa());
        categoria.setDataCadastro(new Date());
        categoria = TelaCadastro.salvar(categoria);
        UnidadeFederativa uf = new UnidadeFederativa();
        // The state is saved with a country of its own, and that country is saved first.
        uf.setSigla("TO");
        uf.setDescricao("Tocantins dbp " + m);
        uf.setCodIbge("17");
        com.touchcomp.basementor.model.vo.Pais pais = new com.touchcomp.basementor.model.vo.Pais();
        pais.setDescricao("PAIS DBP " + m);
        pais.setCodIbge("1058");
        uf.setPais(TelaCadastro.salvar(pais));
        uf = TelaCadastro.salvar(uf);
        // Only the identifiers are kept, because escolher matches combo items by identificador.
        Long categoriaId = categoria.getIdentificador();
        Long ufId = uf.getIdentificador();
        AliquotaStFrame tela = (AliquotaStFrame) UiTestSupport.openScreen(AliquotaStFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoComboBox cmbCategoria = field(tela, "cmbCategoriaSutr");
        // Clearing the selection (-1) makes the first save find no category.
        preencher(() -> cmbCategoria.setSelectedIndex(-1));
        recusa("Campo Categoria de Substituição Tributária é Obrigatório!");
        escolher(cmbCategoria, categoriaId);
        escolher(field(tela, "cmbUf"), ufId);
        ContatoDoubleTextField indice = field(tela, "txtIndiceAlteracao");
        ContatoDoubleTextField icms = field(tela, "txtAliquotaIcms");
        // An index of 0 with ICMS 18 passes the category check and triggers the index refusal. An
        // index of 1.35 is then accepted.
        preencher(() -> {
            indice.setDouble(0.0);
            icms.setDouble(18.0);
        });
        recusa("Índice de Alteração deve ser maior que 0!");
        preencher(() -> indice.setDouble(1.35));
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        AliquotaSt salva = (AliquotaSt) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(AliquotaSt.class), id);
        assertEquals(1.35, salva.getIndiceAlteracao());
        assertEquals(18.0, salva.getAliquotaIcms());
        assertEquals(categoriaId, salva.getCategoriaSt().getIdentificador());
        assertEquals(ufId, salva.getUnidadeFederativa().getIdentificador());
        buscar(tela, id);
        // After the reload, the category combo shows the saved category again.
        assertEquals(categoriaId, ((CategoriaSt) cmbCategoria.getSelectedItem()).getIdentificador());

        // A second record with the same category and state, index 2.0, is refused during the save,
        // and the copy is then cancelled.
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        escolher(cmbCategoria, categoriaId);
        escolher(field(tela, "cmbUf"), ufId);
        preencher(() -> indice.setDouble(2.0));
        recusaAoGravar("Já existe Alíquota de Substituição Tributária cadastrada com mesma Categoria e UF!");
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the refused copy to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Situação de Cobrança: a second situation of the same name in the company is refused ("Já
     * existe uma Situaçao de Combrança com esta descrição!").
     */
    @Test
    void situacaoDeCobrancaDeNomeRepetido() throws Exception {
        String m = "dbp " + marca();
        com.touchcomp.basementor.model.vo.SituacaoCobranca primeira = new com.touchcomp.basementor.model.vo.SituacaoCobranca();
        // The first situation is stored with its name already upper-cased. The screen then types
        // the same name in lower case.
        primeira.setNome("REPETIDA " + m.toUpperCase());
        primeira.setTipoCobranca((short) 0);
        primeira.setEmpresa(StaticObjects.getLogedEmpresa());
        primeira.setDataCadastro(new Date());
        TelaCadastro.salvar(primeira);
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(SituacaoCobrancaFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        texto(tela, "txtDescricao", "repetida " + m);
        // A kind is chosen too, and then the save is refused for the repeated name.
        marcar("rdbCarteira").em(tela);
        recusaAoGravar("Já existe uma Situaçao de Combrança com esta descrição!");
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the refused copy to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Modelo Fiscal IPI, with the seeded output incidence (code 50): as an input model it is
     * refused ("A incidência de IPI cadastrada é para operações de Saída!"); as an output model
     * with an informed rate of zero ("O Campo Alíquota IPI é Obrigatório!"); with a rate of 10 it
     * saves as output, informed rate, IPI in the ICMS base, with that incidence, and is found again.
     */
    @Test
    void modeloFiscalIpiConfereAIncidenciaComOSentido() throws Exception {
        String m = "dbp " + marca();
        Long incidenciaId = 9050L; // the seeded IPI incidence 50, Saída tributada
        ModeloFiscalIpiFrame tela = (ModeloFiscalIpiFrame) UiTestSupport.openScreen(ModeloFiscalIpiFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        texto(tela, "txtDescricao", "Ipi " + m);
        // The incidence is chosen in the combo by its identificador.
        escolher(field(tela, "cmbIncidenciaIpi"), incidenciaId);
        ContatoRadioButton entrada = field(tela, "rdbEntrada");
        ContatoRadioButton saida = field(tela, "rdbSaida");
        ContatoRadioButton informada = field(tela, "rdbAliquotaInformadaIpi");
        ContatoRadioButton naoRecupera = field(tela, "rdbNaoRecuperarIPI");
        // doClick fires each radio as a user click would: input direction, do not recover IPI,
        // informed rate.
        preencher(() -> {
            entrada.doClick();
            naoRecupera.doClick();
            informada.doClick();
        });
        // An input model with an output incidence is refused.
        recusa("A incidência de IPI cadastrada é para operações de Saída!");
        ContatoDoubleTextField aliquota = field(tela, "txtAliquotaIpi");
        ContatoRadioButton compoeBc = field(tela, "rdbIpiBCSim");
        // Switching to output with a rate of 0 and IPI in the ICMS base passes the direction
        // check, so only the rate is refused. A rate of 10 is then accepted.
        preencher(() -> {
            saida.doClick();
            aliquota.setDouble(0.0);
            compoeBc.doClick();
        });
        recusa("O Campo Alíquota IPI é Obrigatório!");
        preencher(() -> aliquota.setDouble(10.0));
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        ModeloFiscalIpi salvo = (ModeloFiscalIpi) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ModeloFiscalIpi.class), id);
        // Each radio choice is stored as a short code. These are the codes written for output,
        // informed rate, IPI in the base and no recovery.
        assertEquals((short) 1, salvo.getEntradaSaida());
        assertEquals((short) 2, salvo.getTipoAliquotaIpi());
        assertEquals(10.0, salvo.getAliquotaIpi());
        assertEquals((short) 1, salvo.getIpiCompoeBcIcms());
        assertEquals((short) 0, salvo.getRecuperarTributosIPI());
        assertEquals(incidenciaId, salvo.getIncidenciaIpi().getIdentificador());
        buscar(tela, id);
        // After the reload, the output radio and the rate of 10 are shown again.
        assertEquals(true, saida.isSelected());
        assertEquals(10.0, aliquota.getDouble());
        onEdt(main::closeScreen);
    }

    /**
     * Grupo de Situações: the order situation picked in the search is added to the group; picked
     * again it is not added twice ("Algumas Situações não foram adicionadas, pois já existem na
     * tabela!"); the group saves with its description and that one situation and is found again
     * showing it.
     */
    @Test
    void grupoDeSituacoesSemSituacaoRepetida() throws Exception {
        String m = "dbp " + marca();
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("EM ANALISE " + m);
        // The situation is saved with inserirObservacao set to 0.
        situacao.setInserirObservacao(0);
        Long situacaoId = TelaCadastro.salvar(situacao).getIdentificador();
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(GrupoDeSituacoesFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        texto(tela, "txtDescricao", "Grupo " + m);
        ContatoTable situacoes = field(tela, "tblGrupoSituacoes");
        // The situation is added through the search, and the wait needs exactly one row.
        click(field(tela, "btnAdicionar"));
        escolherNaPesquisa(situacaoId);
        waitUntil(() -> situacoes.getRowCount() == 1, "the situation in the group");
        // Picking the same situation again brings the notice and adds no row.
        click(field(tela, "btnAdicionar"));
        escolherNaPesquisa(situacaoId);
        answer("Algumas Situações não foram adicionadas, pois já existem na tabela!", JOptionPane.OK_OPTION);
        assertEquals(1, situacoes.getRowCount());
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        GrupoDeSituacoes salvo = (GrupoDeSituacoes) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(GrupoDeSituacoes.class), id);
        assertEquals("Grupo " + m, salvo.getDescricao());
        // The stored group holds exactly one member, and it is the situation that was picked.
        assertEquals(1, salvo.getGrupoDeSituacoesGrupo().size());
        assertEquals(situacaoId, salvo.getGrupoDeSituacoesGrupo().get(0).getSituacaoPedidos().getIdentificador());
        buscar(tela, id);
        assertEquals(1, situacoes.getRowCount());
        onEdt(main::closeScreen);
    }

    /**
     * Saves a cost centre with the given code and name, marca 0, today's date and the logged
     * company.
     */
    private static CentroCusto centroCusto(String codigo, String nome) throws Exception {
        CentroCusto centro = new CentroCusto();
        centro.setCodigo(codigo);
        centro.setNome(nome);
        centro.setMarca((short) 0);
        centro.setDataCadastro(new Date());
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(centro);
    }

    /**
     * Agrupamento de Centro de Custo: the cost centre picked in the search joins the group, picked
     * again it is left out ("Alguns Centros de Custo já estão na Tabela."); the group saves with it;
     * its option "Centro de Custo sem Parametrização" then lists the cost centre in no group and
     * not the grouped one.
     */
    @Test
    void agrupamentoDeCentrosDeCustoEOsSemAgrupamento() throws Exception {
        String m = marca();
        // Turns the mark into a prefix from 100 to 999. For example, mark 123456789 gives
        // 123456789 % 900 = 189, plus 100 = 289, so the codes are 289900901 and 289900902.
        String codigo = String.valueOf(100 + Long.parseLong(m) % 900);
        CentroCusto agrupado = centroCusto(codigo + "900901", "AGRUPADO DBP " + m);
        centroCusto(codigo + "900902", "SOLTO DBP " + m);
        AgrupamentoCentroCustoFrame tela = (AgrupamentoCentroCustoFrame) UiTestSupport.openScreen(AgrupamentoCentroCustoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        texto(tela, "txtDescricao", "Agrupamento dbp " + m);
        ContatoTable centros = field(tela, "tblCentroCusto");
        // The grouped centre is added through the search. Picked a second time, it brings the
        // notice, and the table keeps one row.
        click(field(tela, "btnAdicionar"));
        escolherNaPesquisa(agrupado.getIdentificador());
        waitUntil(() -> centros.getRowCount() == 1, "the cost centre in the group");
        click(field(tela, "btnAdicionar"));
        escolherNaPesquisa(agrupado.getIdentificador());
        answer("Alguns Centros de Custo já estão na Tabela.", JOptionPane.OK_OPTION);
        assertEquals(1, centros.getRowCount());
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        AgrupamentoCentroCusto salvo = (AgrupamentoCentroCusto) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(AgrupamentoCentroCusto.class), id);
        assertEquals(1, salvo.getItens().size());
        assertEquals(agrupado.getIdentificador(), salvo.getItens().get(0).getCentroCusto().getIdentificador());

        // Option 2 runs later on the event thread. Its result appears as a dialog whose text
        // answer returns.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
        String lista = answer("CENTRO DE CUSTO SEM ALOCAÇÃO", JOptionPane.OK_OPTION);
        // The ungrouped centre must be listed and the grouped one must not.
        org.junit.jupiter.api.Assertions.assertTrue(lista.contains("SOLTO DBP " + m), lista);
        org.junit.jupiter.api.Assertions.assertFalse(lista.contains("AGRUPADO DBP " + m), lista);
        onEdt(main::closeScreen);
    }

    /**
     * Localização de Produtos na Expedição: refused with no product ("Informe pelo menos um
     * Produto!"), then with a product picked in the search but no order ("Informe a Ordem do
     * Produto!"); with the order and a sub-location it saves; a second location cannot take that
     * product ("Este produto já foi usado em outra Localização dos Produtos na Expedição!").
     */
    @Test
    void localizacaoNaExpedicaoComProdutoDeUmaSo() throws Exception {
        String m = "dbp " + marca();
        Produto produto = new Produto();
        produto.setNome("Caixa expedida " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        Long produtoId = TelaCadastro.salvar(produto).getIdentificador();
        SubLocalizacaoProdutos sub = new SubLocalizacaoProdutos();
        sub.setNome("Prateleira " + m);
        sub.setAtivo((short) 1);
        // The saved sub-location object is kept because the combo is set with the object itself.
        SubLocalizacaoProdutos subSalva = TelaCadastro.salvar(sub);
        Long subId = subSalva.getIdentificador();
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(LocalizacaoProdExpFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        texto(tela, "txtDescricao", "Doca " + m);
        // Saving with only a description is refused for the lack of a product.
        recusa("Informe pelo menos um Produto!");
        ContatoTable produtos = field(tela, "tblProduto");
        click(field(tela, "btnAdicionarProduto"));
        escolherNaPesquisa(produtoId);
        waitUntil(() -> produtos.getRowCount() == 1, "the product in the location");
        // With a product but no order, saving is refused for the missing order.
        recusa("Informe a Ordem do Produto!");
        // The order is set directly on the row's item object, because the table holds
        // ItemLocalizacaoProdExp objects.
        preencher(() -> ((ItemLocalizacaoProdExp) produtos.getObjects().get(0)).setOrdem("1"));
        MentorComboBox cmbSub = field(tela, "cmbSubLocalizacao");
        preencher(() -> cmbSub.setSelectedItem(subSalva));
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        LocalizacaoProdExp salva = (LocalizacaoProdExp) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(LocalizacaoProdExp.class), id);
        assertEquals(1, salva.getItemLocalizacaoProdExp().size());
        assertEquals(produtoId, salva.getItemLocalizacaoProdExp().get(0).getProduto().getIdentificador());
        assertEquals(subId, salva.getSublocalizacao().getIdentificador());

        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // In a new record, picking the product already placed brings the notice and adds no row.
        click(field(tela, "btnAdicionarProduto"));
        escolherNaPesquisa(produtoId);
        answer("Este produto já foi usado em outra Localização dos Produtos na Expedição!", JOptionPane.OK_OPTION);
        // The empty task puts the row count after the events the refusal queued.
        onEdt(() -> { });
        assertEquals(0, produtos.getRowCount());
        // The second, empty location is cancelled with confirmation before the screen closes.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the second location to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Parametrização de Guia por Evento da Folha: refused without the due day ("Primeiro, informe o
     * dia de vencimento da Guia."), the managerial account ("Primeiro, informe uma conta
     * Gerencial"), the accounting account ("Primeiro, informe uma Conta Contabil.") and the person
     * ("Primeiro, informe uma pessoa."); a payroll event picked twice in the search is listed once
     * ("Alguns eventos já estão na Tabela."); the guide saves with all of them.
     */
    @Test
    void guiaPorEventoDaFolhaComContasPessoaEEvento() throws Exception {
        String m = marca();
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        // The managerial code is "8" followed by the mark's first four digits. For example, mark
        // 123456789 gives "81234".
        gerencial.setCodigo("8" + m.substring(0, 4));
        gerencial.setDescricao("Guia dbp " + m);
        gerencial.setAtivo((short) 1);
        gerencial.setMarca(0);
        gerencial.setDataCadastro(new Date());
        gerencial.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial gerencialSalvo = TelaCadastro.salvar(gerencial);
        PlanoConta conta = new PlanoConta();
        // The mark is padded with zeros and cut to 7 digits after "27". Mark 12345 gives
        // "271234500", and the reduced code "5" + mark cut to 5 characters gives "51234".
        conta.setCodigo("27" + (m + "0000000").substring(0, 7));
        conta.setDescricao("Inss a recolher dbp " + m);
        conta.setReduzida(("5" + m).substring(0, 5));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        PlanoConta contaSalva = TelaCadastro.salvar(conta);
        Evento evento = new Evento();
        // The event code is the mark's first six digits as a number.
        evento.setCodigo(Long.parseLong(m.substring(0, 6)));
        evento.setDescricao("Inss dbp " + m);
        evento.setTipoEvento((short) 0);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(TelaCadastro.salvar(evento));
        Long tipoId = TelaCadastro.salvar(tipo).getIdentificador();

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(ParametrizacaoGuiaEventoFolhaFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Each save is refused for the next missing item in turn: due day, managerial account,
        // accounting account, person. Each is filled only after its own refusal.
        recusa("Primeiro, informe o dia de vencimento da Guia.");
        ContatoShortTextField dia = field(tela, "txtDiaVencimento");
        preencher(() -> dia.setShort((short) 20));
        recusa("Primeiro, informe uma conta Gerencial");
        SearchEntityFrame pnlGerencial = field(tela, "pnlPCGerencial");
        // The panel's current object is set to the saved managerial account and shown, as a search
        // pick would do.
        preencher(() -> pnlGerencial.setAndShowCurrentObject(gerencialSalvo));
        recusa("Primeiro, informe uma Conta Contabil.");
        PlanoContaFindPanel pnlContabil = field(tela, "pnlPCContabil");
        preencher(() -> {
            // The accounting account is set on its panel, and then planoContaToScreen shows it.
            pnlContabil.setPlanoConta(contaSalva);
            pnlContabil.planoContaToScreen();
        });
        recusa("Primeiro, informe uma pessoa.");
        SearchEntityFrame pnlPessoa = field(tela, "pnlPessoa");
        // The person is that of the logged company.
        preencher(() -> pnlPessoa.setAndShowCurrentObject(StaticObjects.getLogedEmpresa().getPessoa()));
        ContatoTable eventos = field(tela, "tblEvento");
        click(field(tela, "btnEvento"));
        // The calculation type is added through the search. Picked again, it brings the notice,
        // and the table keeps one row.
        escolherNaPesquisa(tipoId);
        waitUntil(() -> eventos.getRowCount() == 1, "the event in the guide");
        click(field(tela, "btnEvento"));
        escolherNaPesquisa(tipoId);
        answer("Alguns eventos já estão na Tabela.", JOptionPane.OK_OPTION);
        assertEquals(1, eventos.getRowCount());
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        ParametrizacaoGuiaEventoFolha salva = (ParametrizacaoGuiaEventoFolha) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ParametrizacaoGuiaEventoFolha.class), id);
        assertEquals((short) 20, salva.getDiaVencimento());
        assertEquals(gerencialSalvo.getIdentificador(), salva.getPlanoContaGerencial().getIdentificador());
        assertEquals(contaSalva.getIdentificador(), salva.getPlanoContaContabil().getIdentificador());
        assertEquals(StaticObjects.getLogedEmpresa().getPessoa().getIdentificador(), salva.getPessoa().getIdentificador());
        assertEquals(1, salva.getItemEventoGuia().size());
        assertEquals(tipoId, salva.getItemEventoGuia().get(0).getTipoCalculo().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * clear resets every field, so the result is midnight with zero milliseconds. The month is
     * 1-based and is turned into Calendar's 0-based one. For example, dia(2010, 2, 3) is 3
     * February 2010 at 00:00 local time.
     */
    private static Date dia(int ano, int mes, int dia) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(ano, mes - 1, dia);
        return c.getTime();
    }

    /**
     * Previsão por Grupo de Situação: an item of the forecast with a value of zero is refused
     * ("Informe o valor previsto"); with the group, the February period by order emission and a
     * forecast of 250, Atualizar Tabela puts as its realized value the total of the group's
     * orders emitted in February, not the one of March, and the forecast saves with both.
     */
    @Test
    void previsaoPorGrupoDeSituacaoApuraOsPedidosDoPeriodo() throws Exception {
        String m = "dbp " + marca();
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("PREVISTA " + m);
        situacao.setInserirObservacao(0);
        situacao = TelaCadastro.salvar(situacao);
        GrupoDeSituacoes grupo = new GrupoDeSituacoes();
        grupo.setDescricao("Grupo previsto " + m);
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataCadastro(new Date());
        com.touchcomp.basementor.model.vo.GrupoDeSituacoesGrupo membro = new com.touchcomp.basementor.model.vo.GrupoDeSituacoesGrupo();
        membro.setGrupoDeSituacoes(grupo);
        membro.setSituacaoPedidos(situacao);
        grupo.getGrupoDeSituacoesGrupo().add(membro);
        Long grupoId = TelaCadastro.salvar(grupo).getIdentificador();
        // The year is taken from a fresh mark and falls between 2000 and 2049.
        int ano = 2000 + (int) (Long.parseLong(marca()) % 50);
        // Three orders in the group's situation: 3 February for 120, 20 February for 180, 2 March
        // for 70. Only the first two fall in the February period.
        for (Object[] p : new Object[][] {{dia(ano, 2, 3), 120.0}, {dia(ano, 2, 20), 180.0}, {dia(ano, 3, 2), 70.0}}) {
            Pedido pedido = new Pedido();
            pedido.setEmpresa(StaticObjects.getLogedEmpresa());
            pedido.setDataEmissao((Date) p[0]);
            pedido.setSituacaoPedido(situacao);
            pedido.setValorTotal((Double) p[1]);
            TelaCadastro.salvar(pedido);
        }
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(PrevisaoGrupoSituacaoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        texto(tela, "txtDescricao", "Previsao " + m);
        ItemPrevisaoGrupoSituacaoFrame itens = field(tela, "pnlItemPrevisao");
        // The items panel has its own toolbar. Its state 2 is a new item, and state 0 means the
        // item was kept.
        ContatoToolbarItens barra = field(itens, "contatoToolbarItens1");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new item");
        escolher(field(itens, "cmbGrupoDeSituacao"), grupoId);
        ContatoDateTextField inicial = field(itens, "txtDataInicial");
        ContatoDateTextField fim = field(itens, "txtDataFinal");
        ContatoRadioButton emissao = field(itens, "rdbEmissaoPedido");
        ContatoDoubleTextField valor = field(itens, "txtValorPrevisto");
        preencher(() -> {
            inicial.setCurrentDate(dia(ano, 2, 1));
            fim.setCurrentDate(dia(ano, 2, 28));
            emissao.setSelected(true);
            valor.setDouble(0.0);
        });
        // An item with a forecast of 0 is refused. With 250, it is kept.
        click(button(barra, "Salvar"));
        answer("Informe o valor previsto", JOptionPane.OK_OPTION);
        preencher(() -> valor.setDouble(250.0));
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0, "the item kept");
        ContatoTable previsao = field(tela, "tblPrevisao");
        waitUntil(() -> previsao.getRowCount() > 0, "the item in the table");
        // Atualizar Tabela is found by its text on the screen. The empty task after it puts the
        // check after the update.
        click(button(tela, "Atualizar Tabela"));
        onEdt(() -> { });
        // The realized value is 120 + 180 = 300. The March order of 70 is left out.
        assertEquals(300.0, ((ItemPrevisaoGrupoSituacao) previsao.getObjects().get(0)).getValorReal());
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        PrevisaoGrupoSituacao salva = (PrevisaoGrupoSituacao) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(PrevisaoGrupoSituacao.class), id);
        assertEquals(1, salva.getItemPrevisao().size());
        assertEquals(250.0, salva.getItemPrevisao().get(0).getValorPrevisao());
        assertEquals(grupoId, salva.getItemPrevisao().get(0).getGrupoDeSituacoes().getIdentificador());
        assertEquals(300.0, salva.getItemPrevisao().get(0).getValorReal());

        onEdt(main::closeScreen);
    }

    /**
     * GNRE por UF: with its state moved to the states served, a GNRE model and a product picked in
     * the searches, the model's highlighted percentage of zero is refused ("A somatória do
     * percentual dos Modelos Destacados está menor que 100% ..."); at 100% it saves with the
     * state, the model at 100% and the product.
     */
    @Test
    void gnrePorUfComModelosSomandoCemPorCento() throws Exception {
        String m = "dbp " + marca();
        com.touchcomp.basementor.model.vo.Pais pais = new com.touchcomp.basementor.model.vo.Pais();
        pais.setDescricao("PAIS GNRE " + m);
        pais.setCodIbge("1058");
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("PR");
        uf.setDescricao("Parana " + m);
        uf.setCodIbge("41");
        uf.setPais(TelaCadastro.salvar(pais));
        Long ufId = TelaCadastro.salvar(uf).getIdentificador();
        com.touchcomp.basementor.model.vo.ModeloGNRE modelo = new com.touchcomp.basementor.model.vo.ModeloGNRE();
        modelo.setDescricao("Icms st " + m);
        modelo.setCodigoReceita("100099");
        Long modeloId = TelaCadastro.salvar(modelo).getIdentificador();
        Produto produto = new Produto();
        produto.setNome("Tinta " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        Long produtoId = TelaCadastro.salvar(produto).getIdentificador();

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(GNREUFFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        texto(tela, "txtDescricao", "Gnre " + m);
        // Selects this run's state in the list of states by identificador, and btnAddUf1 then
        // moves it to the states served.
        javax.swing.JList ufs = field(tela, "listaUf");
        preencher(() -> {
            for (int i = 0; i < ufs.getModel().getSize(); i++) {
                if (ufId.equals(((UnidadeFederativa) ufs.getModel().getElementAt(i)).getIdentificador())) {
                    ufs.setSelectedIndex(i);
                }
            }
        });
        click(field(tela, "btnAddUf1"));
        javax.swing.JList atuacao = field(tela, "listaUfAtuacao");
        // Exactly one state must be in the list of states served.
        waitUntil(() -> atuacao.getModel().getSize() == 1, "the state served");
        ContatoTable modelos = field(tela, "tblModelosGNRE");
        click(field(tela, "btnPesquisar"));
        escolherNaPesquisa(modeloId);
        waitUntil(() -> modelos.getRowCount() == 1, "the GNRE model");
        ContatoTable produtos = field(tela, "tblProdutos");
        click(field(tela, "btnPesquisarProd"));
        escolherNaPesquisa(produtoId);
        waitUntil(() -> produtos.getRowCount() == 1, "the product");
        // Saving is refused while the model's percentage sums to less than 100.
        recusa("A somatória do percentual dos Modelos Destacados está menor que 100%");
        // Column 4 of the models table holds the percentage, set here to 100.
        preencher(() -> modelos.getModel().setValueAt(100.0, 0, 4));
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        GNREUF salvo = (GNREUF) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(GNREUF.class), id);
        assertEquals(ufId, salvo.getUfs().get(0).getIdentificador());
        assertEquals(1, salvo.getModelosGNRE().size());
        assertEquals(modeloId, salvo.getModelosGNRE().get(0).getModeloGNRE().getIdentificador());
        assertEquals(100.0, salvo.getModelosGNRE().get(0).getPercentual());
        assertEquals(produtoId, salvo.getProdutos().get(0).getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * GNRE por UF with three highlighted GNRE models at 33.4%, 33.3% and 33.3%, which make 100%:
     * it saves with the three percentages.
     */
    @Test
    void gnrePorUfComModelosSomandoCemEmDecimais() throws Exception {
        String m = "dbp " + marca();
        com.touchcomp.basementor.model.vo.Pais pais = new com.touchcomp.basementor.model.vo.Pais();
        pais.setDescricao("PAIS GNRE " + m);
        pais.setCodIbge("1058");
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("PR");
        uf.setDescricao("Parana " + m);
        uf.setCodIbge("41");
        uf.setPais(TelaCadastro.salvar(pais));
        Long ufId = TelaCadastro.salvar(uf).getIdentificador();
        Produto produto = new Produto();
        produto.setNome("Tinta " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        Long produtoId = TelaCadastro.salvar(produto).getIdentificador();

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(GNREUFFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        texto(tela, "txtDescricao", "Gnre " + m);
        javax.swing.JList ufs = field(tela, "listaUf");
        preencher(() -> {
            for (int i = 0; i < ufs.getModel().getSize(); i++) {
                if (ufId.equals(((UnidadeFederativa) ufs.getModel().getElementAt(i)).getIdentificador())) {
                    ufs.setSelectedIndex(i);
                }
            }
        });
        click(field(tela, "btnAddUf1"));
        ContatoTable modelos = field(tela, "tblModelosGNRE");
        // Three models are saved and picked one after another. The copy linhas is needed because
        // the lambda can only read an effectively final variable.
        for (int i = 1; i <= 3; i++) {
            com.touchcomp.basementor.model.vo.ModeloGNRE modelo = new com.touchcomp.basementor.model.vo.ModeloGNRE();
            modelo.setDescricao("Icms st " + i + " " + m);
            modelo.setCodigoReceita("100099");
            Long modeloId = TelaCadastro.salvar(modelo).getIdentificador();
            click(field(tela, "btnPesquisar"));
            escolherNaPesquisa(modeloId);
            int linhas = i;
            waitUntil(() -> modelos.getRowCount() == linhas, "the GNRE model " + i);
        }
        click(field(tela, "btnPesquisarProd"));
        escolherNaPesquisa(produtoId);
        ContatoTable produtos = field(tela, "tblProdutos");
        waitUntil(() -> produtos.getRowCount() == 1, "the product");
        // The percentages 33.4, 33.3 and 33.3 add up to 100.
        preencher(() -> {
            modelos.getModel().setValueAt(33.4, 0, 4);
            modelos.getModel().setValueAt(33.3, 1, 4);
            modelos.getModel().setValueAt(33.3, 2, 4);
        });
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        GNREUF salvo = (GNREUF) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(GNREUF.class), id);
        assertEquals(3, salvo.getModelosGNRE().size());
        // The sum is compared with a tolerance of 0.001 because the three doubles add up to 100
        // only within rounding.
        assertEquals(100.0, salvo.getModelosGNRE().stream().mapToDouble(g -> g.getPercentual()).sum(), 0.001);
        onEdt(main::closeScreen);
    }

    /**
     * The reduced code typed in the field and the field left, as the user does.
     */
    private static void digitar(javax.swing.JTextField campo, String valor) throws Exception {
        // Sets the text, then calls focusLost on each focus listener with a FOCUS_LOST event on
        // the event thread, so the lookup tied to leaving the field runs. The empty onEdt that
        // follows puts the caller's checks after it.
        preencher(() -> campo.setText(valor));
        SwingUtilities.invokeLater(() -> {
            for (java.awt.event.FocusListener l : campo.getFocusListeners()) {
                l.focusLost(new java.awt.event.FocusEvent(campo, java.awt.event.FocusEvent.FOCUS_LOST));
            }
        });
        onEdt(() -> { });
    }

    /**
     * Carteira de Cobrança, with its value account, collection situation and analytic account
     * given: a description over 40 characters is refused ("Campo Descrição deve conter no máximo
     * 40 caracteres"); with a wallet code, a first "nosso número" with a letter ("Nosso Número
     * Inicial deve conter só números!") and a date after today ("Data Nosso Número não pode ser
     * maior que a Data Atual!"); then it saves with all of them.
     */
    @Test
    void carteiraDeCobrancaComNossoNumero() throws Exception {
        String m = marca();
        com.touchcomp.basementor.model.vo.InstituicaoValores banco = new com.touchcomp.basementor.model.vo.InstituicaoValores();
        banco.setNrBanco("341");
        banco.setNomeBanco("Banco dbp " + m);
        banco.setLiberarCnab((short) 1);
        banco = TelaCadastro.salvar(banco);
        com.touchcomp.basementor.model.vo.AgenciaValores agencia = new com.touchcomp.basementor.model.vo.AgenciaValores();
        agencia.setNrAgencia("1234");
        agencia.setDvAgencia("5");
        agencia.setInstituicaoValor(banco);
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia = TelaCadastro.salvar(agencia);
        com.touchcomp.basementor.model.vo.ContaValores conta = new com.touchcomp.basementor.model.vo.ContaValores();
        conta.setDescricao("Conta dbp " + m);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(agencia);
        conta.setNumeroConta("98765");
        conta.setDigitoConta("1");
        com.touchcomp.basementor.model.vo.ContaValores contaSalva = TelaCadastro.salvar(conta);
        com.touchcomp.basementor.model.vo.SituacaoCobranca situacao = new com.touchcomp.basementor.model.vo.SituacaoCobranca();
        situacao.setNome("SIMPLES DBP " + m);
        situacao.setTipoCobranca((short) 0);
        situacao.setEmpresa(StaticObjects.getLogedEmpresa());
        situacao.setDataCadastro(new Date());
        Long situacaoId = TelaCadastro.salvar(situacao).getIdentificador();
        PlanoConta plano = new PlanoConta();
        // The account code is "11" + the mark padded to 7 digits, and the reduced code is "4" +
        // the mark cut to 5 characters. For example, mark 12345 gives "111234500" and "41234".
        plano.setCodigo("11" + (m + "0000000").substring(0, 7));
        plano.setDescricao("Banco conta movimento " + m);
        plano.setReduzida(("4" + m).substring(0, 5));
        plano.setAtivo((short) 1);
        plano.setTipoConta((short) 1);
        PlanoConta planoSalvo = TelaCadastro.salvar(plano);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(CarteiraFinanceiraFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // This description is 36 characters plus the mark, so a nine-digit mark makes 45, above
        // the 40 allowed.
        texto(tela, "txtDescricao", "Carteira de cobranca registrada dbp " + m);
        SearchEntityFrame pnlConta = field(tela, "pnlContaValor");
        preencher(() -> pnlConta.setAndShowCurrentObject(contaSalva));
        escolher(field(tela, "cmbSituacaoCobranca"), situacaoId);
        // Typing the reduced code and leaving the field fills in the account's description, which
        // is checked next.
        digitar(field(tela, "txtReduzido"), planoSalvo.getReduzida());
        assertEquals("Banco conta movimento " + m, ((JTextComponent) field(tela, "txtDescricaoConta")).getText());
        recusa("Campo Descrição deve conter no máximo 40 caracteres");
        texto(tela, "txtDescricao", "Carteira dbp " + m);
        texto(tela, "txtCodigoCarteira", "109");
        // A first "nosso número" of "12A" with today's date is refused for the letter. Then "1000"
        // with a date two days ahead is refused for the date, and today's date is accepted.
        texto(tela, "txtNossoNrInicial", "12A");
        ContatoDateTextField data = field(tela, "txtDataInicialNossoNumero");
        preencher(() -> data.setCurrentDate(new Date()));
        recusa("Nosso Número Inicial deve conter só números!");
        texto(tela, "txtNossoNrInicial", "1000");
        preencher(() -> data.setCurrentDate(new Date(System.currentTimeMillis() + 2L * 24 * 3600 * 1000)));
        recusa("Data Nosso Número não pode ser maior que a Data Atual!");
        preencher(() -> data.setCurrentDate(new Date()));
        Long id = salva(tela);
        CoreBdUtil.getInstance().getSession().clear();
        com.touchcomp.basementor.model.vo.CarteiraCobranca salva = (com.touchcomp.basementor.model.vo.CarteiraCobranca) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(com.touchcomp.basementor.model.vo.CarteiraCobranca.class), id);
        assertEquals("1000", salva.getNossoNumeroInicial());
        assertEquals("109", salva.getCodigoCarteira());
        assertEquals(contaSalva.getIdentificador(), salva.getContaValor().getIdentificador());
        assertEquals(situacaoId, salva.getSituacaoCobranca().getIdentificador());
        assertEquals(planoSalvo.getIdentificador(), salva.getPlanoConta().getIdentificador());
        onEdt(main::closeScreen);
    }
}
