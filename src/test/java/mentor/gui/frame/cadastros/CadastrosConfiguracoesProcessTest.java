/*
 * UI tests that drive the settings screens of the Cadastros menu through the TelaCadastro helpers.
 * Each scenario opens a screen, starts a new record and checks the refusal messages. It then fills
 * the screen and saves, reads the record back with buscarNoBanco, finds it again on the screen,
 * and deletes it or closes the screen. A few records the screens depend on, such as histories,
 * NCMs, plans and responsible entities, are saved directly with salvar beforehand. The private
 * helpers seletor, parametros and opcao locate showing windows and popup items, so that waitUntil
 * can poll for them.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.constants.enums.configarquivosfiscais.EnumConstConfigArquivosFiscais;
import com.touchcomp.basementor.constants.enums.configservicos.EnumConstConfigServicos;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.paramhistoricolancctb.EnumConstParamHistLancCtb;
import com.touchcomp.basementor.model.vo.ConfigArquivosFiscais;
import com.touchcomp.basementor.model.vo.ConfigServicos;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementor.model.vo.EntResponsavelPCSped;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ParamHistoricoLancCtb;
import com.touchcomp.basementor.model.vo.PlanoContaSpedFCont;
import com.touchcomp.basementor.model.vo.PrevisaoImpostosNCMNBM;
import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementortools.model.reflection.ClassInfo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.configarquivosfiscais.ConfigArquivosFiscaisFrame;
import mentor.gui.frame.cadastros.configservicos.ConfigServicosFrame;
import mentor.gui.frame.cadastros.configservicosterceiros.ConfigServicosTerceirosFrame;
import mentor.gui.frame.cadastros.controladoria.gestaocontabilidade.parametrizacaohistoricocontabil.ParamHistoricoLancCtbFrame;
import mentor.gui.frame.cadastros.controladoria.gestaocontabilidade.planocontaspedfcont.PlanoContaSpedFContFrame;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesDinamicoFrame;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.tipoajusteicmsdocfiscal.TipoAjusteICMSDocFiscalFrame;
import mentor.gui.frame.cadastros.controladoria.tributos.previsaoimpostosncmnbm.PrevisaoImpostosNCMNBMFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Settings of the Cadastros menu: the service and tax-file settings that list the items of the
 * key chosen, the parametrisation of the accounting histories, the ICMS adjustment types that
 * split their code into its parts, and the forecast of taxes per NCM, typed in and imported from
 * the CSV table of rates.
 */
@Order(30)
class CadastrosConfiguracoesProcessTest {

    /**
     * Runs before every test, so each scenario starts from a logged-in session whatever order the
     * tests run in.
     */
    @BeforeEach
    void entrar() throws Exception {
        loggedIn();
    }

    /**
     * A settings screen: refused with no key ("Informe a chave do serviço."); the key chosen lists
     * its items, the value typed in the first is stored with it; found again it shows it.
     */
    private void configuracao(Class<? extends BasePanel> tipo, Object chave, String item) throws Exception {
        // The marker m goes into every text typed, so this run's records can be told apart and
        // asserted on.
        String m = marca();
        BasePanel tela = abrir(tipo);
        novo();
        ContatoComboBox cmbChave = field(tela, "cmbChave");
        ContatoTable itens = field(tela, "tblConfiguracoes");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("config " + m);
            // Clearing the combo leaves the key empty, so the first save attempt below has no key
            // to accept.
            cmbChave.setSelectedIndex(-1);
        });
        recusa("Informe a chave do serviço.");
        // Choosing the key fills the items table; the callers here expect exactly one row, whose
        // column 1 holds the item passed in.
        preencher(() -> cmbChave.setSelectedItem(chave));
        assertEquals(1, itens.getRowCount(), tipo.getSimpleName());
        assertEquals(item, itens.getModel().getValueAt(0, 1), tipo.getSimpleName());
        // Column 2 is the editable value of the item; it is set on the table model, inside the
        // same fill as the other screen input.
        preencher(() -> itens.getModel().setValueAt("valor " + m, 0, 2));
        Long id = salva(tela);

        // The class comes from the screen's current object, so this one helper serves three
        // screens with different record types.
        Object salvo = buscarNoBanco(tela.getCurrentObject().getClass(), id);
        // The text was typed as "config " + m but is expected back in capitals, so this holds only
        // when m has no lowercase letters.
        assertEquals("CONFIG " + m, PropertyUtils.getProperty(salvo, "descricao"));
        // Reflection reads "chave" from both the enum constant and the saved record, since the
        // three enum and record types share no type used here.
        assertEquals(PropertyUtils.getProperty(chave, "chave"), PropertyUtils.getProperty(salvo, "chave"));
        List<?> gravados = (List<?>) PropertyUtils.getProperty(salvo, "itensConfig");
        assertEquals(1, gravados.size());
        assertEquals("valor " + m, PropertyUtils.getProperty(gravados.get(0), "valor"));
        // After finding the record again, the combo must show the same constant and the table must
        // show the stored value.
        buscar(tela, id);
        assertEquals(chave, cmbChave.getSelectedItem());
        assertEquals("valor " + m, itens.getModel().getValueAt(0, 2));
        excluir(tela, salvo.getClass(), id);
        // closeScreen is run on the event thread, through the main frame returned by
        // TelaCadastro.main().
        onEdt(TelaCadastro.main()::closeScreen);
    }

    @Test
    void configuracoesListamOsItensDaChaveEscolhida() throws Exception {
        // Every call expects "0" in column 1 of the single row that its key produces.
        configuracao(ConfigServicosFrame.class, EnumConstConfigServicos.DITRIBUICAO_XML_CTES, "0");
        configuracao(ConfigServicosTerceirosFrame.class, EnumConstConfigServicosTerceiros.WEB_RECEITA_AGRONOMICA, "0");
        configuracao(ConfigArquivosFiscaisFrame.class, EnumConstConfigArquivosFiscais.EFD_ICMS_1400_OUTRAS_ENTRADAS, "0");
    }

    /**
     * Serviços: in edit mode Atualizar adds only the items of the key the record lacks, so the
     * item already valued is kept once with its value, and saved once.
     */
    @Test
    void atualizarNaoRepeteOsItensDaConfiguracao() throws Exception {
        String m = marca();
        ConfigServicosFrame tela = abrir(ConfigServicosFrame.class);
        novo();
        ContatoTable itens = field(tela, "tblConfiguracoes");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("servico " + m);
            ((ContatoComboBox) field(tela, "cmbChave")).setSelectedItem(EnumConstConfigServicos.CIENCIA_AUTOMATICA_NFE);
            // The item's value is set in the same fill, after the key has created the row it goes
            // into.
            itens.getModel().setValueAt("S", 0, 2);
        });
        Long id = salva(tela);
        // Atualizar is pressed in edit mode, on a record that already holds the key's item with
        // the value "S".
        editar();
        click(field(tela, "btnAtualizar"));
        // An empty task on the event thread lets the work queued by the click run before the table
        // is read.
        onEdt(() -> { });
        assertEquals(1, itens.getRowCount());
        assertEquals("S", itens.getModel().getValueAt(0, 2));
        // Getting back the same id shows the save updated the record instead of creating a new
        // one.
        assertEquals(id, salva(tela));
        assertEquals(1, buscarNoBanco(ConfigServicos.class, id).getItensConfig().size());
        excluir(tela, ConfigServicos.class, id);
        onEdt(TelaCadastro.main()::closeScreen);
    }

    /**
     * Parametrização de Histórico Contábil: refused with no key ("Chave/Tipo Parametrização é
     * obrigatório!") and with no history ("Informe ao menos um item a ser personalizado!"); the
     * standard history typed in its search field becomes a row, the record saves with its key and
     * is found again showing both.
     */
    @Test
    void parametrizacaoDeHistoricoGuardaAChaveEOsHistoricos() throws Exception {
        String m = marca();
        HistoricoPadrao historico = new HistoricoPadrao();
        historico.setDescricao("HISTORICO " + m);
        // The code takes the first four characters of m, so m must be at least four long or
        // substring throws.
        historico.setCodigo(m.substring(0, 4));
        historico.setDataCadastro(new Date());
        historico.setEmpresa(StaticObjects.getLogedEmpresa());
        // The history is saved directly, not through a screen, and the returned instance carries
        // the identifier searched for below.
        historico = salvar(historico);
        ParamHistoricoLancCtbFrame tela = abrir(ParamHistoricoLancCtbFrame.class);
        novo();
        ContatoComboBox chave = field(tela, "cmbChaveParametrizacao");
        ContatoTable historicos = field(tela, "tblHistoricos");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Param " + m);
            chave.setSelectedIndex(-1);
        });
        recusa("Chave/Tipo Parametrização é obrigatório!");
        // NENHUM is a valid key, so the next refusal comes from the empty history list alone.
        preencher(() -> chave.setSelectedItem(EnumConstParamHistLancCtb.NENHUM));
        recusa("Informe ao menos um item a ser personalizado!");
        // Typing the history's id in its search panel is what adds the row to the table.
        digitarId(field(tela, "pnlPesquisarHistorico"), historico.getIdentificador());
        assertEquals(1, historicos.getRowCount());
        Long id = salva(tela);

        ParamHistoricoLancCtb salvo = buscarNoBanco(ParamHistoricoLancCtb.class, id);
        assertEquals(EnumConstParamHistLancCtb.NENHUM, salvo.getChaveParam());
        assertEquals(historico.getIdentificador(), salvo.getItens().get(0).getHistoricoPadrao().getIdentificador());
        buscar(tela, id);
        assertEquals(EnumConstParamHistLancCtb.NENHUM, chave.getSelectedItem());
        assertEquals(1, historicos.getRowCount());
        excluir(tela, ParamHistoricoLancCtb.class, id);
        onEdt(TelaCadastro.main()::closeScreen);
    }

    /**
     * Tipo de Ajuste ICMS: a code of 7 digits is refused ("O campo Codigo deve conter 8
     * digitos!"); the code of 8 is stored split in its six parts with the state's sigla and the
     * description as the book's text; found again it shows the code whole and the state.
     */
    @Test
    void tipoDeAjusteIcmsGuardaOCodigoEmPartes() throws Exception {
        String m = marca();
        TipoAjusteICMSDocFiscalFrame tela = abrir(TipoAjusteICMSDocFiscalFrame.class);
        novo();
        ContatoComboBox cmbUF = field(tela, "cmbUF");
        ContatoTextField codigo = field(tela, "txtCodigo");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Ajuste " + m);
            cmbUF.setSelectedIndex(0);
            // Seven digits are typed first, so the save must be refused for length before any part
            // is stored.
            codigo.setText("1234567");
        });
        // The state is read from the combo before saving, so its sigla and identifier can be
        // compared afterwards.
        UnidadeFederativa uf = (UnidadeFederativa) cmbUF.getSelectedItem();
        recusa("O campo Codigo deve conter 8 digitos!");
        preencher(() -> codigo.setText("12345678"));
        Long id = salva(tela);

        TipoAjusteICMSDocFiscal salvo = buscarNoBanco(TipoAjusteICMSDocFiscal.class, id);
        // With "12345678", each of the first five digits becomes one part (1, 2, 3, 4, 5) and the
        // last three stay together as "678".
        assertEquals(List.of("1", "2", "3", "4", "5", "678"), List.of(salvo.getCodReflexoApIcms(), salvo.getTipoApuracao(),
                salvo.getCodResponsabilidade(), salvo.getCodInfluenciaRecol(), salvo.getOrigemTributacao(), salvo.getCodAjusteIcms()));
        assertEquals(uf.getSigla(), salvo.getCodigoUF());
        assertEquals("Ajuste " + m, salvo.getOBSLivro());
        buscar(tela, id);
        assertEquals("12345678", codigo.getText());
        // Identifiers are compared rather than objects, so a different instance of the same state
        // still passes.
        assertEquals(uf.getIdentificador(), ((UnidadeFederativa) cmbUF.getSelectedItem()).getIdentificador());
        excluir(tela, TipoAjusteICMSDocFiscal.class, id);
        onEdt(TelaCadastro.main()::closeScreen);
    }

    /**
     * Returns the first file chooser inside any showing window, or null while none is shown, so it
     * can be polled.
     */
    private static JFileChooser seletor() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                JFileChooser c = find(w, JFileChooser.class, f -> true);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Matches only a showing dialog whose title is exactly "Parâmetros da Importação"; otherwise
     * it returns null.
     */
    private static JDialog parametros() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && "Parâmetros da Importação".equals(((JDialog) w).getTitle())) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /**
     * Previsão de Impostos NCM: the NCM typed in its search field, the rates typed in, saved and
     * found again; the option Importar CSV com aliquotas, for the file chosen and the state given,
     * replaces the rates of that NCM and state with those of the file's line of type 0, and skips
     * the line of another type.
     */
    @Test
    void previsaoDeImpostosDigitadaEImportadaDoCsv() throws Exception {
        String m = marca();
        Ncm ncm = new Ncm();
        // The code is padded and cut to eight characters: with m = "1234" it gives "61234000", and
        // with seven or more characters of m it is "6" plus the first seven.
        ncm.setCodigo(("6" + m + "0000000").substring(0, 8));
        ncm.setDescricao("NCM PREVISAO " + m);
        ncm = salvar(ncm);
        PrevisaoImpostosNCMNBMFrame tela = abrir(PrevisaoImpostosNCMNBMFrame.class);
        novo();
        digitarId(field(tela, "pnlNCM"), ncm.getIdentificador());
        ContatoComboBox cmbUF = field(tela, "cmbUnidadeFederativa");
        preencher(() -> {
            // The first state in the combo is used, and it is kept in uf so the import below can
            // target the same one.
            cmbUF.setSelectedIndex(0);
            ((ContatoDoubleTextField) field(tela, "txtAliquotaFedNacional")).setDouble(13.45);
            ((ContatoDoubleTextField) field(tela, "txtAliquotaEstadual")).setDouble(18.0);
        });
        UnidadeFederativa uf = (UnidadeFederativa) cmbUF.getSelectedItem();
        Long id = salva(tela);
        PrevisaoImpostosNCMNBM salvo = buscarNoBanco(PrevisaoImpostosNCMNBM.class, id);
        assertEquals(ncm.getIdentificador(), salvo.getNcm().getIdentificador());
        assertEquals(13.45, salvo.getAliquotaFederalNac());
        // No exception rule is chosen on the screen, so none is stored.
        assertNull(salvo.getRegraExcecaoNCM());
        buscar(tela, id);
        assertEquals(18.0, ((ContatoDoubleTextField) field(tela, "txtAliquotaEstadual")).getDouble());

        // A temporary file holds the table of rates and is deleted when the JVM exits.
        File csv = File.createTempFile("cad1-ibpt", ".csv");
        csv.deleteOnExit();
        // The line of type 0 carries 15,28, 17,50 and 19,00 with comma decimals; the line of type
        // 1 carries 99,00 everywhere, so any 99 read back would show that line was not skipped.
        Files.write(csv.toPath(), List.of("codigo;ex;tipo;descricao;nacionalfederal;importadosfederal;estadual;municipal",
                ncm.getCodigo() + ";;0;NCM;15,28;17,50;19,00;0,00",
                ncm.getCodigo() + ";;1;NBS;99,00;99,00;99,00;99,00"), StandardCharsets.ISO_8859_1);
        opcao("Importar CSV com aliquotas");
        // The option opens the file chooser asynchronously, so it is polled for before use.
        waitUntil(() -> seletor() != null, "the file chooser");
        JFileChooser seletor = seletor();
        // Selecting the file and approving it happen on the event thread, as a user's choice
        // would.
        onEdt(() -> {
            seletor.setSelectedFile(csv);
            seletor.approveSelection();
        });
        waitUntil(() -> parametros() != null, "the import parameters");
        JDialog dialogo = parametros();
        // The first combo in the dialog lists the states, and the loop selects the one whose
        // identifier matches the state of the saved record.
        onEdt(() -> {
            ContatoComboBox ufs = find(dialogo.getContentPane(), ContatoComboBox.class, c -> true);
            for (int i = 0; i < ufs.getItemCount(); i++) {
                if (uf.getIdentificador().equals(((UnidadeFederativa) ufs.getItemAt(i)).getIdentificador())) {
                    ufs.setSelectedIndex(i);
                }
            }
        });
        click(button(dialogo.getContentPane(), "Confirmar"));
        // Closes the success message with OK, so the import returns before the record is read
        // again.
        answer("Dados importados com sucesso.", JOptionPane.OK_OPTION);

        salvo = buscarNoBanco(PrevisaoImpostosNCMNBM.class, id);
        // The rates of the line of type 0 replaced those typed in: 13.45 became 15.28, and the
        // state rate 18.0 became 19.0.
        assertEquals(15.28, salvo.getAliquotaFederalNac());
        assertEquals(17.5, salvo.getAliquotaFederalImp());
        assertEquals(19.0, salvo.getAliquotaEstadual());
        // Clearing the session drops the objects it already holds before the count query runs.
        CoreBdUtil.getInstance().getSession().clear();
        // Exactly one record for this NCM means the import updated the existing record instead of
        // adding another.
        assertEquals(1, ((List<?>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOPrevisaoImpostosNCMNBM(), "ncm", ncm, 0, null, true)).size());
        onEdt(TelaCadastro.main()::closeScreen);
    }

    /**
     * Conversor de Expressões: a new converter lists the mapped entities; the custom token typed in
     * its question goes into the expression between @ as an auxiliary token; the entity chosen shows
     * its attributes and is stored as the converter's class, chosen again when found.
     */
    @Test
    void conversorGuardaOTokenEAClasseEscolhida() throws Exception {
        String m = marca();
        ConversorExpressoesDinamicoFrame tela = abrir(ConversorExpressoesDinamicoFrame.class);
        novo();
        ContatoList classes = field(tela, "listClasses");
        // the screen fills the list after it has entered its insert state
        waitUntil(() -> classes.getObjects().size() > 100, "the mapped classes");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Frete " + m));
        click(field(tela, "btnTokenPersonalizavel"));
        waitUntil(() -> UiTestSupport.messageDialog() != null, "the token question");
        // The token question is a JOptionPane inside the message dialog, and it is answered by
        // setting its input and its value directly.
        JOptionPane pergunta = find((JDialog) UiTestSupport.messageDialog(), JOptionPane.class, p -> true);
        onEdt(() -> {
            pergunta.setInputValue("PESO");
            pergunta.setValue(JOptionPane.OK_OPTION);
        });
        waitUntil(() -> UiTestSupport.messageDialog() == null, "the token question to close");
        // An empty task on the event thread lets the answer reach the text field before it is
        // read.
        onEdt(() -> { });
        assertEquals("@aux.PESO@", ((javax.swing.text.JTextComponent) field(tela, "txtObservacao")).getText());
        // The entry for Ncm is found by its fully qualified class name; orElseThrow fails the test
        // if Ncm is not among the mapped classes.
        Object ncm = classes.getObjects().stream().filter(c -> ((ClassInfo) c).getName().equals(Ncm.class.getName())).findFirst().orElseThrow();
        preencher(() -> classes.setSelectedValue(ncm, false));
        JTree arvore = field(tela, "treeSelecao");
        // Choosing the entity must fill the tree with at least one attribute under its root.
        assertEquals(true, arvore.getModel().getChildCount(arvore.getModel().getRoot()) > 0);
        Long id = salva(tela);

        ConversorExpressoesDinamico salvo = buscarNoBanco(ConversorExpressoesDinamico.class, id);
        // The converter's class is stored as the fully qualified name of the entity chosen.
        assertEquals(Ncm.class.getName(), salvo.getClasse());
        assertEquals("@aux.PESO@", salvo.getObservacao());
        buscar(tela, id);
        assertEquals(Ncm.class.getName(), ((ClassInfo) classes.getSelectedValue()).getName());
        excluir(tela, ConversorExpressoesDinamico.class, id);
        onEdt(TelaCadastro.main()::closeScreen);
    }

    /** Picks the option of the screen shown under the toolbar's "Opções" button. */
    private static void opcao(String texto) throws Exception {
        click(button(TelaCadastro.main().getBodyScroolPanel().getPanelToolbars(), "Opções"));
        // A one-element array lets the polling lambda hand the item it finds back out to this
        // method.
        JMenuItem[] item = new JMenuItem[1];
        waitUntil(() -> {
            // The open popup is taken from the menu selection path; the item must match the text
            // exactly.
            for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (e instanceof JPopupMenu) {
                    item[0] = find((JPopupMenu) e, JMenuItem.class, i -> texto.equals(i.getText()));
                }
            }
            return item[0] != null;
        }, "the option " + texto);
        click(item[0]);
    }

    private static EntResponsavelPCSped entidade(String codigo) throws Exception {
        EntResponsavelPCSped e = new EntResponsavelPCSped();
        e.setCodigoResponsavel(codigo);
        // The entity is saved with its FCont use flag set to 1.
        e.setUtilizaFCont((short) 1);
        return salvar(e);
    }

    /**
     * Plano de Contas Sped FCont: a new plan is refused ("Operação não permitida!"); a plan found
     * and edited is refused with no responsible entity ("Campo Entidade Responsável é
     * obrigatório.") and saves with the one chosen; the option Atualizar Entidade Responsável gives
     * the plans picked in its search the entity chosen in its question.
     */
    @Test
    void planoSpedFContRecebeAEntidadeResponsavel() throws Exception {
        String m = marca();
        // Two entities are needed: the first is chosen on the screen, the second through the
        // update option; their codes are "A" or "B" plus the first four characters of m.
        EntResponsavelPCSped primeira = entidade("A" + m.substring(0, 4));
        EntResponsavelPCSped segunda = entidade("B" + m.substring(0, 4));
        PlanoContaSpedFCont plano = new PlanoContaSpedFCont();
        // The code is the first six characters of m, so m must be at least six long.
        plano.setCodigo(m.substring(0, 6));
        plano.setDescricao("PLANO FCONT " + m);
        plano.setMarca(com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico.ANALITICO.getValue());
        plano.setDataCadastro(new Date());
        // The plan is saved directly, because the screen refuses to create one.
        Long id = salvar(plano).getIdentificador();
        PlanoContaSpedFContFrame tela = abrir(PlanoContaSpedFContFrame.class);
        // Novo is pressed on the toolbar and its refusal message is answered with OK.
        toolbar("Novo");
        answer("Operação não permitida!", JOptionPane.OK_OPTION);
        buscar(tela, id);
        editar();
        ContatoComboBox entidades = field(tela, "cmbEntidadeFcont");
        preencher(() -> entidades.setSelectedIndex(-1));
        recusa("Campo Entidade Responsável é obrigatório.");
        // The entity is chosen by its identifier, and saving must then keep the same id.
        TelaCadastro.escolher(entidades, primeira.getIdentificador());
        assertEquals(id, salva(tela));
        assertEquals(primeira.getIdentificador(), buscarNoBanco(PlanoContaSpedFCont.class, id).getEntResponsavelFCont().getIdentificador());

        opcao("Atualizar Entidade Responsável - Sped Fcont");
        // The plan found in the option's search is the one saved above.
        TelaCadastro.escolherNaPesquisa(id);
        waitUntil(() -> UiTestSupport.messageDialog() != null, "the entity question");
        JOptionPane pergunta = find((JDialog) UiTestSupport.messageDialog(), JOptionPane.class, p -> true);
        onEdt(() -> {
            // The question's input value is the second entity, so the update must move the plan
            // from the first entity to the second.
            pergunta.setInputValue(segunda);
            pergunta.setValue(JOptionPane.OK_OPTION);
        });
        answer("Planos de Contas atualizados com sucesso!", JOptionPane.OK_OPTION);
        assertEquals(segunda.getIdentificador(), buscarNoBanco(PlanoContaSpedFCont.class, id).getEntResponsavelFCont().getIdentificador());
        onEdt(TelaCadastro.main()::closeScreen);
    }
}
