/*
 * Runs the company and people registration screens end to end inside the logged-in main frame,
 * checking both the screens' validation messages and what they store. Each test opens a screen and
 * presses Novo to enter insert mode. It then presses Salvar with the fields still missing, one at
 * a time, to see each refusal, fills them in and saves. Finally it reads the record back from the
 * database and loads it into the screen again. The main field, set before every test, is shared by
 * all helpers that click the toolbar or read the screen state. Fixture records such as companies
 * and unions are saved directly through TelaCadastro.salvar rather than through a screen.
 */
package mentor.gui.frame.pessoas;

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
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreCadastroColaborador;
import com.touchcomp.basementor.model.vo.PreCadastroColaboradorDadosBanc;
import com.touchcomp.basementor.model.vo.PreCadastroColaboradorDependente;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.PreCadastroColaboradorFrame;
import mentor.gui.frame.pessoas.empresa.GrupoEmpresaFrame;
import mentor.gui.frame.pessoas.sindicato.convencaocoletiva.CadastroConvencaoColetivaFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * People: the companies.
 */
@Order(30)
class PessoasTecnicoEmpresaProcessTest {

    /**
     * Frame from loggedIn, replaced before every test; toolbar clicks and state checks all go
     * through its body panel.
     */
    private MainFrame main;

    /**
     * Clears the session before the lookup so the result comes from the database rather than from
     * an object already held in the session; the tests treat a null result as proof that a delete
     * reached the database.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Suffix that keeps one run's names apart from earlier runs: nanoTime 123456789012345 gives
     * 789012345, at most nine digits.
     */
    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    /**
     * Looks up the toolbar button by its text on the toolbar panel and clicks it.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private void novo() throws Exception {
        toolbar("Novo");
        // State 2 is the value the code waits for as insert mode; later steps assume the form is
        // editable.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * Asserts that a save is refused: the dialog with the expected text is answered OK, and the
     * panel state must be the same as before Salvar, so the record was neither saved nor left
     * insert mode.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    private Long salva(BasePanel tela) throws Exception {
        // Counts messages before the click so that only a message raised by this save ends the
        // first wait.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Stops on whichever comes first: the panel back in state 0, an error dialog, or a new
        // message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            // An open dialog here means the save failed; it is closed and the test fails with what
            // answer returns.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The first wait can end on a new message while saving is still running, so this waits for
        // state 0 and the end of saving together.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // Reads identificador by reflection because the helper serves screens whose current
        // objects are of different types.
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * Clears the screen and loads the record by key on the event thread; the AtomicReference hands
     * the loaded object back to the test thread. The method returns once an object is set, and
     * fails if a dialog appears instead.
     */
    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    /**
     * Selects the combo item whose identificador equals id; if several match, the last one stays
     * selected. The id must not be null because equals is called on it, and reflection errors are
     * rethrown unchecked.
     */
    static void escolher(ContatoComboBox combo, Long id) throws Exception {
        onEdt(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) {
                Object item = combo.getItemAt(i);
                try {
                    if (id.equals(org.apache.commons.beanutils.PropertyUtils.getProperty(item, "identificador"))) {
                        combo.setSelectedIndex(i);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        assertNotNull(combo.getSelectedItem());
    }

    /**
     * Saves a company whose data are active and dated now; matriz is the head office flag, which
     * the group test sets to 1 for head offices and 0 for a branch.
     */
    static Empresa empresa(String nome, String m, short matriz) throws Exception {
        EmpresaDados dados = new EmpresaDados();
        dados.setMatriz(matriz);
        dados.setAtivo((short) 1);
        dados.setDataCadastro(new Date());
        Empresa empresa = new Empresa();
        empresa.setPessoa(pessoa(nome, m));
        empresa.setEmpresaDados(dados);
        return TelaCadastro.salvar(empresa);
    }

    /**
     * Saves the chain country, state and city in that order, because each is attached to the next
     * only after being stored. The address and complement are saved only as part of the person.
     * The m suffix keeps these descriptions apart between calls.
     */
    private static Pessoa pessoa(String nome, String m) throws Exception {
        Pais pais = new Pais();
        pais.setDescricao("PAIS " + m);
        pais.setCodIbge("1058");
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        uf.setDescricao("Minas " + m);
        uf.setCodIbge("31");
        uf.setPais(TelaCadastro.salvar(pais));
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE " + m);
        cidade.setUf(TelaCadastro.salvar(uf));
        Complemento complemento = new Complemento();
        complemento.setCnpj("11444777000161");
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua " + nome);
        endereco.setNumero("1");
        endereco.setCidade(TelaCadastro.salvar(cidade));
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p.setTipoPessoa((short) 0);
        p.setDataCadastro(new Date());
        p.setComplemento(complemento);
        p.setEndereco(endereco);
        return TelaCadastro.salvar(p);
    }

    /**
     * The record of that id (a company, a colaborador...) picked in the search the Adicionar button
     * opens.
     */
    static void adicionar(Object tela, String botao, Long id) throws Exception {
        // Fetches the named button from the screen by field name and runs its search, choosing the
        // record with that id.
        pesquisarPorId(field(tela, botao), id);
    }

    /**
     * Grupo de Empresas: refused without a description ("Informe a descrição do grupo de
     * Empresa") and, with only a branch, without a head office ("Informe ao menos uma empresa
     * matriz."); a second head office is not added ("Já Existe uma Empresa Matriz neste
     * Grupo") and removing a company is refused ("Não é possível remover ..."); the group saves
     * with its head office and branch and is found again listing both (name and head office
     * flag shown in the table).
     */
    @Test
    void grupoDeEmpresasComUmaMatriz() throws Exception {
        String m = marca();
        // Each company gets its own suffix (m, m1, m2) so their countries, states and cities have
        // distinct descriptions.
        Empresa filial = empresa("FILIAL dbp2 " + m, m, (short) 0);
        Empresa matriz = empresa("MATRIZ dbp2 " + m, m + "1", (short) 1);
        Empresa outraMatriz = empresa("OUTRA MATRIZ dbp2 " + m, m + "2", (short) 1);
        GrupoEmpresaFrame tela = (GrupoEmpresaFrame) UiTestSupport.openScreen(GrupoEmpresaFrame.class.getName());
        novo();
        recusa("Informe a descrição do grupo de Empresa");
        ContatoTextField descricao = field(tela, "txtDescricao");
        onEdt(() -> descricao.setText("Grupo dbp2 " + m));
        adicionar(tela, "btnAdicionar", filial.getIdentificador());
        // Only the branch has been added, so the group still lacks a head office.
        recusa("Informe ao menos uma empresa matriz.");
        adicionar(tela, "btnAdicionar", matriz.getIdentificador());
        ContatoTable empresas = field(tela, "tblEmpresas");
        // An empty task on the event thread lets the table updates queued by the search finish
        // before the rows are counted.
        onEdt(() -> { });
        assertEquals(2, empresas.getRowCount());
        // Row 1 is the head office because it was added second; column 1 holds the name and column
        // 2 the head office flag.
        assertEquals("MATRIZ dbp2 " + m, empresas.getModel().getValueAt(1, 1).toString());
        assertEquals(Boolean.TRUE, empresas.getModel().getValueAt(1, 2));
        assertEquals(Boolean.FALSE, empresas.getModel().getValueAt(0, 2));
        // invokeLater rather than onEdt because adicionarEmpresa raises a modal dialog that would
        // block; the private method is reached by reflection to add a second head office without
        // the search, and answer then closes the dialog from the test thread.
        SwingUtilities.invokeLater(() -> {
            try {
                java.lang.reflect.Method adicionarEmpresa = GrupoEmpresaFrame.class.getDeclaredMethod("adicionarEmpresa", java.util.List.class);
                adicionarEmpresa.setAccessible(true);
                adicionarEmpresa.invoke(tela, java.util.Arrays.asList(outraMatriz));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        answer("Já Existe uma Empresa Matriz neste Grupo", JOptionPane.OK_OPTION);
        click(field(tela, "btnRemover"));
        answer("Não é possível remover ou alterar uma empresa de um grupo de empresa, pois podem acarretar sérios problemas juntos a contabilidade.", JOptionPane.OK_OPTION);
        // Still two rows: neither the second head office nor the remove took effect.
        assertEquals(2, empresas.getRowCount());
        Long id = salva(tela);

        GrupoEmpresa salvo = buscarNoBanco(GrupoEmpresa.class, id);
        assertEquals("Grupo dbp2 " + m, salvo.getDescricao());
        java.util.Set<Long> ids = new java.util.HashSet<>();
        // The group's members are compared with EmpresaDados ids, not Empresa ids, so the group
        // stores the company data records.
        salvo.getEmpresas().forEach(d -> ids.add(d.getIdentificador()));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(filial.getEmpresaDados().getIdentificador(),
                matriz.getEmpresaDados().getIdentificador())), ids);
        buscar(tela, id);
        assertEquals(2, empresas.getRowCount());
        onEdt(main::closeScreen);
    }

    /**
     * Convenção Coletiva: refused without a description ("Informe a Descrição"), without a union
     * ("Informe pelo Menos um sindicato"), without the release date ("Informe a Data de
     * Liberaçao") and without the year ("Informe o Ano."); with no benefit supplier it asks
     * whether to go on, and saved through its service it keeps the union, is found again and is
     * deleted.
     */
    @Test
    void convencaoColetivaDoSindicato() throws Exception {
        String m = marca();
        // The union is stored directly with its own person; month 5 is only a value the save needs
        // here.
        Sindicato sindicato = new Sindicato();
        sindicato.setPessoa(pessoa("SINDICATO dbp2 " + m, m));
        sindicato.setMesDataBase((short) 5);
        Long sindicatoId = TelaCadastro.salvar(sindicato).getIdentificador();
        CadastroConvencaoColetivaFrame tela = (CadastroConvencaoColetivaFrame) UiTestSupport.openScreen(
                CadastroConvencaoColetivaFrame.class.getName());
        novo();
        ContatoComboBox fornecedor = field(tela, "cmbFornecedorTicket");
        // Leaves the benefit supplier empty so the save later asks whether to continue.
        onEdt(() -> fornecedor.setSelectedIndex(-1));
        recusa("Informe a Descrição");
        ContatoTextField descricao = field(tela, "txtDescricao");
        onEdt(() -> descricao.setText("Convencao dbp2 " + m));
        // Each step fills only the field just refused, so the next refusal proves the next rule in
        // the order the screen checks them.
        recusa("Informe pelo Menos um sindicato");
        adicionar(tela, "btnAddFuncao", sindicatoId);
        recusa("Informe a Data de Liberaçao");
        contato.swing.ContatoDateTextField liberacao = field(tela, "txtDataLiberacao");
        onEdt(() -> liberacao.setCurrentDate(new Date()));
        recusa("Informe o Ano.");
        contato.swing.ContatoIntegerTextField ano = field(tela, "txtAno");
        onEdt(() -> ano.setInteger(2026));
        // salva is not used here because the continue question must be answered YES before the
        // save can finish.
        toolbar("Salvar");
        answer("Não foi informado o Fornecedor do Beneficio. Deseja Continuar?", JOptionPane.YES_OPTION);
        // && binds tighter than ||, so this reads as (state 0 and not saving) or an open dialog.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the convention saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = ((CadastroConvencaoColetiva) tela.getCurrentObject()).getIdentificador();
        CadastroConvencaoColetiva salva = buscarNoBanco(CadastroConvencaoColetiva.class, id);
        assertEquals("Convencao dbp2 " + m, salva.getDescricao());
        assertEquals(2026, salva.getAno());
        assertEquals(1, salva.getSindicatoConvencao().size());
        // The single union link must point to the union saved above.
        assertEquals(sindicatoId, salva.getSindicatoConvencao().get(0).getSindicato().getIdentificador());
        buscar(tela, id);
        assertEquals("Convencao dbp2 " + m, descricao.getText());
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // After a confirmed delete the screen drops its current object; a dialog instead means the
        // delete failed.
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(CadastroConvencaoColetiva.class, id));
        onEdt(main::closeScreen);
    }

    /**
     * Pré-Cadastro de Colaborador: refused without a name ("Informe o nome."), with a disease
     * ticked but not named ("Informe a Doença."), with a spouse CPF of wrong check digits ("CPF do
     * Conjugue inválido.") and with the transport voucher ticked and no quantity ("Informe a
     * Quantidade utilizada de Vale Transporte."); complete, it saves with the mother's name
     * upper-cased and the spouse's CPF, is found again and is deleted. Found again with a bank
     * account and a dependant stored on it, their tables show the bank, agency, account, account
     * type and dependant type under the headers of the screen's column models.
     */
    @Test
    void preCadastroDeColaborador() throws Exception {
        String m = marca();
        PreCadastroColaboradorFrame tela = (PreCadastroColaboradorFrame) UiTestSupport.openScreen(PreCadastroColaboradorFrame.class.getName());
        novo();
        recusa("Informe o nome.");
        ContatoTextField nome = field(tela, "txtNome");
        ContatoTextField mae = field(tela, "txtNomeMae");
        onEdt(() -> {
            nome.setText("PRE COLABORADOR dbp2 " + m);
            mae.setText("Maria dbp2 " + m);
        });
        // Ticking the disease box makes the disease name required.
        click(field(tela, "chkPossuiDoenca"));
        recusa("Informe a Doença.");
        ContatoTextField doenca = field(tela, "txtDoenca");
        onEdt(() -> doenca.setText("Asma"));
        JTextField cpfConjuge = field(tela, "txtCPFConjugue");
        // A CPF with wrong check digits must be refused before the valid one is typed.
        onEdt(() -> cpfConjuge.setText("12345678900"));
        recusa("CPF do Conjugue inválido.");
        onEdt(() -> cpfConjuge.setText("52998224725"));
        // Ticking the transport voucher makes its quantity required.
        click(field(tela, "chcPossuiValeTransporte"));
        recusa("Informe a Quantidade utilizada de Vale Transporte.");
        contato.swing.ContatoDoubleTextField vales = field(tela, "txtQuantidadeVale");
        onEdt(() -> vales.setDouble(4.0));
        Long id = salva(tela);

        PreCadastroColaborador salvo = buscarNoBanco(PreCadastroColaborador.class, id);
        assertEquals("PRE COLABORADOR dbp2 " + m, salvo.getNome());
        // The mother's name is stored upper-cased: Maria dbp2 789012345 becomes MARIA DBP2
        // 789012345, and the digits are unchanged.
        assertEquals("MARIA DBP2 " + m, salvo.getNomeMae());
        assertEquals("Asma", salvo.getDoenca());
        assertEquals("52998224725", salvo.getCpfConjugue());
        assertEquals(4.0, salvo.getQtdadeValeTransporte());
        // The bank and dependant type are saved straight through the service, not through a
        // screen, so that the account and dependant rows can reference them.
        InstituicaoValores banco = new InstituicaoValores();
        banco.setNomeBanco("Banco dbp2 " + m);
        banco = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(InstituicaoValores.class), banco);
        EsocTipoDependente tipo = new EsocTipoDependente();
        tipo.setDescricao("Filho dbp2 " + m);
        tipo = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(EsocTipoDependente.class), tipo);
        PreCadastroColaboradorDadosBanc conta = new PreCadastroColaboradorDadosBanc();
        conta.setPreCadastroColaborador(salvo);
        conta.setInstituicaoValores(banco);
        conta.setAgencia("0001");
        conta.setConta("123-4");
        // Account type 1 is what the table is expected to show as Poupança.
        conta.setTipoConta((short) 1);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PreCadastroColaboradorDadosBanc.class), conta);
        PreCadastroColaboradorDependente dependente = new PreCadastroColaboradorDependente();
        dependente.setPreCadastroColaborador(salvo);
        dependente.setNome("Dependente dbp2 " + m);
        dependente.setTipoDependente(tipo);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PreCadastroColaboradorDependente.class), dependente);
        buscar(tela, id);
        assertEquals("PRE COLABORADOR dbp2 " + m, nome.getText());
        ContatoTable bancos = field(tela, "tblDadosBancarios");
        ContatoTable dependentes = field(tela, "tblDependentes");
        // Columns are looked up by header text, not position, so reordering the columns does not
        // break the check; the bank cell is compared with the bank's own toString.
        assertEquals(java.util.List.of(String.valueOf(banco), "0001", "123-4", "Poupança", "Filho dbp2 " + m),
                java.util.List.of(String.valueOf(bancos.getValueAt(0, bancos.getColumnModel().getColumnIndex("Banco"))),
                        String.valueOf(bancos.getValueAt(0, bancos.getColumnModel().getColumnIndex("Agencia"))),
                        String.valueOf(bancos.getValueAt(0, bancos.getColumnModel().getColumnIndex("Conta"))),
                        String.valueOf(bancos.getValueAt(0, bancos.getColumnModel().getColumnIndex("Tipo Conta"))),
                        String.valueOf(dependentes.getValueAt(0, dependentes.getColumnModel().getColumnIndex("Tipo Dependente")))));
        // Deleting the record clears it from the screen, and the database lookup must then return
        // null.
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(PreCadastroColaborador.class, id));
        onEdt(main::closeScreen);
    }

    /**
     * Pré-Cadastro de Colaborador: Adicionar on the Dependentes and Dados Bancários tabs gives each
     * table a row to type in, and Remover takes the selected bank row out ("Remover itens?"); the
     * record is saved with the dependant typed and no bank data.
     */
    @Test
    void preCadastroAdicionaERemoveLinhas() throws Exception {
        String m = marca();
        PreCadastroColaboradorFrame tela = (PreCadastroColaboradorFrame) UiTestSupport.openScreen(PreCadastroColaboradorFrame.class.getName());
        novo();
        ContatoTextField nome = field(tela, "txtNome");
        ContatoTable dependentes = field(tela, "tblDependentes");
        ContatoTable bancos = field(tela, "tblDadosBancarios");
        onEdt(() -> nome.setText("PRE LINHAS dbp2 " + m));
        // Each Adicionar should add exactly one empty row to its table; the wait covers the
        // updates that run on the event thread.
        click(field(tela, "btnAdicionarDependente"));
        click(field(tela, "btnAdicionarDadosBancarios"));
        waitUntil(() -> dependentes.getRowCount() == 1 && bancos.getRowCount() == 1, "a row in each table");
        onEdt(() -> {
            // The dependant's name is typed into the Nome cell, and the bank row is selected so
            // that Remover has a target.
            dependentes.setValueAt("Dependente dbp2 " + m, 0, dependentes.getColumnModel().getColumnIndex("Nome"));
            bancos.setRowSelectionInterval(0, 0);
        });
        click(field(tela, "btnRemoverDadosBancarios"));
        // Remover asks for confirmation first; the row goes only after YES.
        answer("Remover itens?", JOptionPane.YES_OPTION);
        waitUntil(() -> bancos.getRowCount() == 0, "the bank row removed");
        Long id = salva(tela);

        PreCadastroColaborador salvo = buscarNoBanco(PreCadastroColaborador.class, id);
        // Reads the saved dependants by their parent record, ordered by identificador, to check
        // what the screen stored.
        List<?> deps = (List<?>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(PreCadastroColaboradorDependente.class),
                "preCadastroColaborador", salvo, 0, "identificador", true);
        // Exactly one dependant, carrying the typed name.
        assertEquals(List.of("Dependente dbp2 " + m), deps.stream().map(d -> ((PreCadastroColaboradorDependente) d).getNome()).toList());
        // The removed bank row must not have been stored.
        assertEquals(0, ((List<?>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(PreCadastroColaboradorDadosBanc.class),
                "preCadastroColaborador", salvo, 0, "identificador", true)).size());
        onEdt(main::closeScreen);
    }
}
