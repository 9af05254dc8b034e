/*
 * End-to-end tests of the people screens, each starting from a fresh login made by the per-test
 * setup. Fixture records are saved directly with TelaCadastro.salvar. The screens are driven
 * through TelaCadastro's helpers (novo, salva, buscar, editar, excluir), and the stored row is
 * read back with buscarNoBanco to check it. Static builders make a country with a state, a city in
 * it, and an active person with address and complement; names carry the marca() text so records of
 * different runs are told apart. Typed ids and account codes reach the screens' focus-lost
 * handlers by calling the listeners directly, and dialogs are answered by their text.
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
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Procurador;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.pessoas.procurador.ProcuradorFrame;
import mentor.gui.frame.pessoas.relatorios.ListagemClientesFrame;
import mentor.gui.frame.pessoas.transportador.TransportadorFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * People: the attorney record of the menu, which takes only adult persons, the supplier and carrier
 * records with their accounts, and the client listing printed for a range of clients of a state, region and
 * classification.
 */
@Order(30)
class PessoasRegistrosProcessTest {

    /**
     * Main window returned by loggedIn. Tests use it to close the screen they opened and to read
     * the body panel's state.
     */
    private MainFrame main;

    @BeforeEach
    void entrar() throws Exception {
        // Runs before each test, so every test starts logged in with main set to the current
        // window.
        main = loggedIn();
    }

    /**
     * Sets the text of a ContatoTextField of the screen, looked up by its field name, inside
     * preencher.
     */
    private static void texto(Object tela, String campo, String valor) throws Exception {
        preencher(() -> ((ContatoTextField) field(tela, campo)).setText(valor));
    }

    /**
     * Saves a new country and then a state in that country; the country goes first because the
     * state refers to it. Only the descriptions vary with m; the sigla and IBGE codes are the same
     * on every call.
     */
    static UnidadeFederativa uf(String m) throws Exception {
        Pais pais = new Pais();
        pais.setDescricao("PAIS " + m);
        pais.setCodIbge("1058");
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        uf.setDescricao("Minas " + m);
        uf.setCodIbge("31");
        uf.setPais(TelaCadastro.salvar(pais));
        return TelaCadastro.salvar(uf);
    }

    /**
     * Only the person goes through salvar; the complement and address are attached to it unsaved.
     * The cpf argument goes into the complement's CNPJ field, and nascimento may be null, as the
     * client and carrier tests pass.
     */
    static Pessoa pessoa(String nome, Cidade cidade, String cpf, Date nascimento) throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj(cpf);
        complemento.setDataNascimento(nascimento);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua " + nome);
        endereco.setNumero("1");
        endereco.setCidade(cidade);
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
     * Saves a city tagged with m in the given state.
     */
    static Cidade cidade(UnidadeFederativa uf, String m) throws Exception {
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE " + m);
        cidade.setUf(uf);
        return TelaCadastro.salvar(cidade);
    }

    /**
     * Current date and time moved back by whole years with calendar arithmetic. For example,
     * anosAtras(10) is today ten years ago at the same time of day, which puts the attorney test's
     * two persons at 10 and 30 years old.
     */
    private static Date anosAtras(int anos) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -anos);
        return c.getTime();
    }

    /**
     * A person's id typed in the field and the field left, as the user does.
     */
    private static void digitarPessoa(ContatoLongTextField campo, Long id) throws Exception {
        // setLong alone does not start the lookup. The focus-lost listeners are called by hand so
        // the screen runs the same check it runs when the user leaves the field.
        preencher(() -> campo.setLong(id));
        // Queued with invokeLater so this thread is not held while the listeners run, even if one
        // of them opens a modal dialog that the test then answers.
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : campo.getFocusListeners()) {
                l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
            }
        });
        // An empty task on the EDT acts as a barrier behind the queued focus-lost work before the
        // caller checks fields or dialogs.
        onEdt(() -> { });
    }

    /**
     * Procurador: with no person it is refused ("Pessoa é Obrigatório!"); a person of ten years is
     * refused when typed in ("Apenas Procuradores com maiores de 18 anos poderão ser cadastrados.")
     * and the person fields cleared; a person of thirty is shown with its name and the attorney
     * saves with that person, is found again, edited and deleted.
     */
    @Test
    void procuradorSoComPessoaMaiorDeIdade() throws Exception {
        String m = marca();
        Cidade cidade = cidade(uf(m), m);
        // Both persons are in the same city, born 10 and 30 years ago, one on each side of the
        // 18-year limit named in the refusal.
        Pessoa menor = pessoa("MENOR " + m, cidade, "11144477735", anosAtras(10));
        Pessoa maior = pessoa("MAIOR " + m, cidade, "52998224725", anosAtras(30));
        ProcuradorFrame tela = abrir(ProcuradorFrame.class);
        novo();
        // The save of a record with no person is expected to be refused with this text.
        recusa("Pessoa é Obrigatório!");
        ContatoLongTextField idPessoa = field(tela, "txtIdPessoa");
        ContatoTextField nome = field(tela, "txtNome");
        digitarPessoa(idPessoa, menor.getIdentificador());
        answer("Apenas Procuradores com maiores de 18 anos poderão ser cadastrados.", JOptionPane.OK_OPTION);
        // Lets the handler finish clearing the fields after the dialog closes, before they are
        // checked.
        onEdt(() -> { });
        assertNull(idPessoa.getLong());
        assertEquals("", nome.getText());
        digitarPessoa(idPessoa, maior.getIdentificador());
        // The adult produces no dialog, and the lookup fills the name field from the person.
        assertNull(messageDialog());
        assertEquals("MAIOR " + m, nome.getText());
        // salva returns the new record's id, which is used both to read the row and to find the
        // record again on screen.
        Long id = salva(tela);

        Procurador salvo = buscarNoBanco(Procurador.class, id);
        assertEquals(maior.getIdentificador(), salvo.getPessoa().getIdentificador());
        // The test never chose a company; the stored attorney carries the logged one.
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
        // Round trip on the screen: found by id, edited and saved under the same id, then deleted.
        buscar(tela, id);
        assertEquals("MAIOR " + m, nome.getText());
        editar();
        assertEquals(id, salva(tela));
        excluir(tela, Procurador.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Saves an active client of the logged company with the given person, region and
     * classification, the values later chosen on the listing screen.
     */
    private static Cliente cliente(Pessoa pessoa, Regiao regiao, ClassificacaoClientes classificacao) throws Exception {
        Cliente c = new Cliente();
        c.setPessoa(pessoa);
        c.setAtivo((short) 1);
        c.setRegiao(regiao);
        c.setClassificacaoClientes(classificacao);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        return TelaCadastro.salvar(c);
    }

    /**
     * Listagem de Clientes: with the client filter ticked, a first client above the last is refused
     * ("Cliente inicial não pode ser maior que cliente final."); the range of three clients, with
     * their state, region and classification chosen, prints the two active clients of them and
     * not the one of another state.
     */
    @Test
    void listagemDeClientesPorFaixaEstadoRegiaoEClassificacao() throws Exception {
        String m = marca();
        UnidadeFederativa uf = uf(m);
        Cidade cidade = cidade(uf, m);
        // A second state, tagged m+"X", with its own city for the client that must be left out.
        Cidade outra = cidade(uf(m + "X"), m + "X");
        Regiao regiao = new Regiao();
        regiao.setNome("REGIAO " + m);
        regiao.setAtivo((short) 1);
        regiao.setDataCadastro(new Date());
        regiao.setEmpresa(StaticObjects.getLogedEmpresa());
        regiao = TelaCadastro.salvar(regiao);
        ClassificacaoClientes classificacao = new ClassificacaoClientes();
        classificacao.setDescricao("CLASSE " + m);
        classificacao = TelaCadastro.salvar(classificacao);
        Cliente primeiro = cliente(pessoa("PRIMEIRO " + m, cidade, "11144477735", null), regiao, classificacao);
        // Saved between the other two clients, with its person in the other state's city; the
        // listing must leave it out by state.
        cliente(pessoa("OUTRO ESTADO " + m, outra, "52998224725", null), regiao, classificacao);
        Cliente ultimo = cliente(pessoa("ULTIMO " + m, cidade, "39053344705", null), regiao, classificacao);

        ListagemClientesFrame tela = (ListagemClientesFrame) UiTestSupport.openScreen(ListagemClientesFrame.class.getName());
        ContatoLongTextField inicial = field(tela, "txtIdClienteInicial");
        ContatoLongTextField fim = field(tela, "txtIdClienteFinal");
        Long regiaoId = regiao.getIdentificador();
        Long classificacaoId = classificacao.getIdentificador();
        preencher(() -> ((ContatoCheckBox) field(tela, "chkCliente")).setSelected(true));
        // Each combo is set to the saved record's id: the state, the region and the classification
        // made above.
        escolher(field(tela, "cmbUf"), uf.getIdentificador());
        escolher(field(tela, "cmbRegiao"), regiaoId);
        escolher(field(tela, "cmbClassificacaoCliente"), classificacaoId);
        preencher(() -> {
            // Reversed on purpose: the start gets the client saved last and the end the one saved
            // first, which the screen must refuse with the message answered below.
            inicial.setLong(ultimo.getIdentificador());
            fim.setLong(primeiro.getIdentificador());
        });
        // printed on screen
        PrintReportPanel painel = field(tela, "printReportPanel1");
        ContatoComboBox formato = field(painel, "cmbPrintCombo");
        preencher(() -> {
            for (int i = 0; i < formato.getItemCount(); i++) {
                // Options are compared with == against RelatorioService.VISUALIZAR. If several
                // items matched, the last one would stay selected.
                if (((ReportOptionItem) formato.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    formato.setSelectedIndex(i);
                }
            }
        });
        // The confirm button is found by its label.
        AbstractButton ok = button(tela, "OK");
        click(ok);
        answer("Cliente inicial não pode ser maior que cliente final.", JOptionPane.OK_OPTION);
        // the panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);

        preencher(() -> {
            inicial.setLong(primeiro.getIdentificador());
            fim.setLong(ultimo.getIdentificador());
        });
        // Messages are counted before the click, so only new ones end the wait.
        int avisos = otherMessages.size();
        click(ok);
        // Any of three outcomes ends the wait: the viewer, a dialog or a new message. A failure
        // then shows as a test error instead of a timeout.
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing");
        if (messageDialog() != null) {
            // A dialog instead of the viewer means the listing failed. It is closed, and what
            // answer returns becomes the failure text.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        // The viewer is closed once its texts are read and before the assertions, so a failing
        // assertion leaves no window open.
        onEdt(viewer::dispose);
        // The supplier builds the list's text only when the assertion fails.
        assertTrue(textos.contains("PRIMEIRO " + m), () -> textos.toString());
        assertTrue(textos.contains("ULTIMO " + m), () -> textos.toString());
        assertFalse(textos.contains("OUTRO ESTADO " + m), () -> textos.toString());
        onEdt(main::closeScreen);
    }

    /**
     * A CNPJ of its own for the test, with its two check digits.
     */
    private static String cnpj(String m) {
        // Takes the first eight characters of m, padded with zeros, followed by 0001. For example,
        // m "12" gives "120000000001". The sums below expect these to be digits.
        String base = (m + "00000000").substring(0, 8) + "0001";
        int[] pesos1 = {5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        int[] pesos2 = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        int soma = 0;
        for (int i = 0; i < 12; i++) {
            soma += (base.charAt(i) - '0') * pesos1[i];
        }
        // Mod-11 rule: a remainder below 2 gives 0, otherwise 11 minus the remainder. For m
        // "12345678", the base 123456780001 sums to 222 with these weights; the remainder is 2, so
        // d1 is 9.
        int d1 = soma % 11 < 2 ? 0 : 11 - soma % 11;
        base += d1;
        soma = 0;
        // The second digit is taken over thirteen characters, including d1, with weights starting
        // at 6. In the same example, 1234567800019 sums to 237; the remainder is 6, so d2 is 5,
        // and the result is "12345678000195".
        for (int i = 0; i < 13; i++) {
            soma += (base.charAt(i) - '0') * pesos2[i];
        }
        int d2 = soma % 11 < 2 ? 0 : 11 - soma % 11;
        return base + d2;
    }

    /**
     * Fornecedor (on the menu under Pessoas, with a technical sheet model registered, which its
     * sheet tab asks for): a supplier typed in with its person, address, CNPJ,
     * category and payment condition but no account, while the accounting options name no supplier
     * account to make one from, is refused ("Primeiro cadastre um Plano de Contas de Fornecedor no
     * cadastro das Opções Contabeis!"); with the reduced code of an analytic account typed in it
     * saves with that account, is found again, edited and deleted.
     */
    @Test
    void fornecedorComContaContabil() throws Exception {
        String m = marca();
        Cidade cidade = cidade(uf(m), m);
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("Categoria " + m);
        categoria.setAtivo((short) 1);
        categoria.setDataCadastro(new Date());
        categoria.setEmpresa(StaticObjects.getLogedEmpresa());
        CategoriaPessoa categoriaSalva = TelaCadastro.salvar(categoria);
        MeioPagamento meio = new MeioPagamento();
        meio.setDescricao("Meio " + m);
        meio.setAtivo((short) 1);
        // The NFe payment type is read from the database by its fixed id.
        meio.setTipoPagamentoNFe(TelaCadastro.buscarNoBanco(TipoPagamentoNFe.class, 9230L));
        MeioPagamento meioSalvo = TelaCadastro.salvar(meio);
        // the payment condition made on its screen as one of purchases, the only ones the
        // supplier's screen offers
        CondicoesPagamentoFrame telaCondicao = abrir(CondicoesPagamentoFrame.class);
        novo();
        texto(telaCondicao, "txtNome", "A vista " + m);
        // A single installment with the entry box ticked.
        preencher(() -> {
            ((ContatoIntegerTextField) field(telaCondicao, "txtNumeroParcelas")).setInteger(1);
            ((ContatoCheckBox) field(telaCondicao, "chkCondEntrada")).setSelected(true);
        });
        // Picks the saved payment method in the condition screen's finder panel.
        escolher(telaCondicao, "pnlMeioPagamento", meioSalvo);
        // Saved through its screen and then read back, so the supplier's combo is given the stored
        // instance.
        CondicoesPagamento condicaoSalva = buscarNoBanco(CondicoesPagamento.class, salva(telaCondicao));
        // The condition screen is closed before the supplier screen is opened.
        onEdt(main::closeScreen);
        // Reduced code: "8" followed by the start of m, cut to five characters. For m "12" it
        // gives "81200"; a longer m gives "8" plus its first four characters.
        String reduzida = ("8" + m + "0000").substring(0, 5);
        PlanoConta conta = new PlanoConta();
        // Account code "21" followed by m's first seven characters, padded with zeros when m is
        // shorter.
        conta.setCodigo("21" + (m + "0000000").substring(0, 7));
        conta.setDescricao("Fornecedor " + m);
        conta.setReduzida(reduzida);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        PlanoConta contaSalva = TelaCadastro.salvar(conta);
        // the screen's technical sheet tab asks for a sheet model first
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("Ficha " + m);
        TelaCadastro.salvar(modelo);
        String nome = "FORNECEDOR " + m;
        // Supplier CNPJ built from m with its two check digits.
        String documento = cnpj(m);

        FornecedorFrame tela = abrir(FornecedorFrame.class);
        novo();
        PessoaFrame pessoa = field(tela, "pnlPessoa");
        EnderecoFrame endereco = field(pessoa, "pnlEndereco");
        ComplementoFrame complemento = field(pessoa, "pnlComplemento");
        preencher(() -> {
            ((ContatoTextField) field(pessoa, "txtNome")).setText(nome);
            ((ContatoTextField) field(endereco, "txtCep")).setText("38400100");
            ((ContatoTextField) field(endereco, "txtEndereco")).setText("Rua " + m);
            ((ContatoTextField) field(endereco, "txtNumero")).setText("10");
            // the city picked in the city finder
            java.lang.reflect.Field f = EnderecoFrame.class.getDeclaredField("cidade");
            // Sets the private field behind the address panel's city finder, since no finder
            // search is run here.
            f.setAccessible(true);
            f.set(endereco, cidade);
            ((ContatoRadioButton) field(complemento, "rdbPessoaJuridica")).setSelected(true);
            ((ContatoTextField) field(complemento, "txtCGC")).setText(documento);
            ((ContatoComboBox) field(tela, "cmbCategoriaFornecedor")).setSelectedItem(categoriaSalva);
            ((MentorComboBox) field(tela, "cmbCondicoesPagamento")).setSelectedItem(condicaoSalva);
        });
        // the refusal of its save, shown in the program's error window
        toolbar("Salvar");
        // The error text is read as a string through erroLog and must contain the
        // accounting-options message.
        String recusa = TelaCadastro.erroLog();
        assertTrue(recusa.contains("Primeiro cadastre um Plano de Contas de Fornecedor no cadastro das Opções Contabeis!"), recusa);
        // The body panel is checked to be in state 2 after the refusal, before the account is
        // typed.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        ContatoTextField txtPlanoConta = field(tela, "txtPlanoConta");
        preencher(() -> txtPlanoConta.setText(reduzida));
        // Same focus-lost pattern as digitarPessoa, here to make the screen look up the account by
        // its reduced code.
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : txtPlanoConta.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtPlanoConta, FocusEvent.FOCUS_LOST));
            }
        });
        onEdt(() -> { });
        assertNull(messageDialog());
        // The lookup filled the description with the stored account's description.
        assertEquals("Fornecedor " + m, ((ContatoTextField) field(tela, "txtDescricaoConta")).getText());
        Long id = salva(tela);

        Fornecedor salvo = buscarNoBanco(Fornecedor.class, id);
        assertEquals(nome, salvo.getPessoa().getNome());
        assertEquals(documento, salvo.getPessoa().getComplemento().getCnpj());
        assertEquals(contaSalva.getIdentificador(), salvo.getPlanoConta().getIdentificador());
        assertEquals(categoriaSalva.getIdentificador(), salvo.getCategoriaPessoa().getIdentificador());
        assertEquals(condicaoSalva.getIdentificador(), salvo.getCondicaoPagamento().getIdentificador());
        // a person entered on the screens is a primary one, the only ones the person finder takes
        assertEquals(1, ((List<?>) DAOFactory.getInstance().getPessoaDAO().findByDescricao(nome)).size());
        buscar(tela, id);
        // The reloaded record shows its account again by the reduced code.
        assertEquals(reduzida, txtPlanoConta.getText());
        editar();
        texto(tela, "txtObservacao", "Entrega as tercas " + m);
        assertEquals(id, salva(tela));
        // The edited note is checked in the stored row, not only on screen.
        assertEquals("Entrega as tercas " + m, buscarNoBanco(Fornecedor.class, id).getObservacao());
        excluir(tela, Fornecedor.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Transportador: the person of a carrier already stored is refused when typed in ("Já existe
     * um Transportador cadastrado com esta pessoa.") and cleared; with a person of its own and no
     * account, asked whether to have one made, yes, it says the accounting options name no carrier
     * account to make it from; with the reduced code of an analytic account typed in it saves, is
     * found again, edited (made inactive) and deleted.
     */
    @Test
    void transportadorComPessoaPropriaEConta() throws Exception {
        String m = marca();
        Cidade cidade = cidade(uf(m), m);
        Pessoa usada = pessoa("JA TRANSPORTA " + m, cidade, "11144477735", null);
        Transportador existente = new Transportador();
        existente.setPessoa(usada);
        existente.setAtivo((short) 1);
        existente.setEmpresa(StaticObjects.getLogedEmpresa());
        existente.setDataCadastro(new Date());
        // A carrier already stored on usada, so typing that person must trigger the duplicate
        // check.
        TelaCadastro.salvar(existente);
        Pessoa propria = pessoa("TRANSPORTADORA " + m, cidade, "52998224725", null);
        // "7" followed by the start of m, five characters long, which keeps it apart from the
        // supplier test's codes starting with 8.
        String reduzida = ("7" + m + "0000").substring(0, 5);
        PlanoConta conta = new PlanoConta();
        // Account code "22" followed by m's first seven characters, padded with zeros.
        conta.setCodigo("22" + (m + "0000000").substring(0, 7));
        conta.setDescricao("Fretes " + m);
        conta.setReduzida(reduzida);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        PlanoConta contaSalva = TelaCadastro.salvar(conta);

        TransportadorFrame tela = abrir(TransportadorFrame.class);
        novo();
        ContatoLongTextField idPessoa = field(tela, "txtIdPessoa");
        ContatoTextField nome = field(tela, "txtNomePessoa");
        digitarPessoa(idPessoa, usada.getIdentificador());
        answer("Já existe um Transportador cadastrado com esta pessoa.", JOptionPane.OK_OPTION);
        onEdt(() -> { });
        // After the refusal the person id field is emptied.
        assertNull(idPessoa.getLong());
        digitarPessoa(idPessoa, propria.getIdentificador());
        assertNull(messageDialog());
        assertEquals("TRANSPORTADORA " + m, nome.getText());
        // Saving with no account first asks whether to look one up; answering yes leads to the
        // accounting-options refusal, answered next.
        toolbar("Salvar");
        answer("Deseja buscar um Plano de Contas automaticamente?", JOptionPane.YES_OPTION);
        answer("Primeiro cadastre um Plano de Contas Transportador no cadastro das Opções Contabeis!", JOptionPane.OK_OPTION);
        // Waits for the body panel to be in state 2 with no dialog left, so the reduced code is
        // typed only after the refusal has ended.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 && messageDialog() == null, "the refusal");

        // This field is a JFormattedTextField, unlike the supplier screen's account field.
        javax.swing.JFormattedTextField txtReduzida = field(tela, "txtReduzida");
        preencher(() -> txtReduzida.setText(reduzida));
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : txtReduzida.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtReduzida, FocusEvent.FOCUS_LOST));
            }
        });
        onEdt(() -> { });
        assertNull(messageDialog());
        // The lookup by reduced code showed the account's description.
        assertEquals("Fretes " + m, ((ContatoTextField) field(tela, "txtDescricao")).getText());
        Long id = salva(tela);

        Transportador salvo = buscarNoBanco(Transportador.class, id);
        assertEquals(propria.getIdentificador(), salvo.getPessoa().getIdentificador());
        assertEquals(contaSalva.getIdentificador(), salvo.getPlanoConta().getIdentificador());
        buscar(tela, id);
        assertEquals("TRANSPORTADORA " + m, nome.getText());
        editar();
        // Unticking chkAtivo is the edit; the stored row must then hold 0 as its active flag.
        preencher(() -> ((ContatoCheckBox) field(tela, "chkAtivo")).setSelected(false));
        assertEquals(id, salva(tela));
        assertEquals((short) 0, buscarNoBanco(Transportador.class, id).getAtivo());
        excluir(tela, Transportador.class, id);
        onEdt(main::closeScreen);
    }
}
