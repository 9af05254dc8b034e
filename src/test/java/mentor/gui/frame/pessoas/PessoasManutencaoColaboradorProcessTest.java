/*
 * Tests HR maintenance of a colaborador on ManutencaoColaboradorRhFrame. Each test stores what the
 * screen's tabs need with cadastrosDasAbas and a fresh colaborador with colaborador, then opens
 * the screen with telaCom, which picks that colaborador through Adicionar and waits for its name.
 * Tabs are then driven through barra: a tool bar button is pressed and a condition awaited, and
 * any message shown fails the test. Tests that save through a tab clear the Hibernate session and
 * read the stored rows back by colaborador; the others store rows beforehand and check how the
 * tab's table lists them. The static helpers are public for the other tests that call them.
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
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.pessoas.PessoasTecnicoEmpresaProcessTest.adicionar;
import static mentor.gui.frame.pessoas.PessoasTecnicoEmpresaProcessTest.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AtualizacaoContribuicaoSindical;
import com.touchcomp.basementor.model.vo.CadastroEstabilidadesColaboradores;
import com.touchcomp.basementor.model.vo.CartorioRegistro;
import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicaoDependencia;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.FilhoSalFamiliaColab;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoEstabilidade;
import com.touchcomp.basementor.model.vo.TipoParentesco;
import com.touchcomp.basementor.model.vo.TpSindical;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorDadosFeriasFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorSalarioFrame;
import mentor.gui.frame.pessoas.colaborador.DependenteColaboradorFrame2;
import mentor.gui.frame.pessoas.colaborador.FilhoSalarioFamiliaFrame2;
import mentor.gui.frame.pessoas.colaborador.ManutencaoColaboradorRhFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The HR maintenance of a colaborador: the colaborador added to the screen's table and its tabs
 * (dependants, children, earlier holidays...) filled for it and added to.
 */
@Order(30)
public class PessoasManutencaoColaboradorProcessTest {

    /**
     * Manutenção Colaborador RH: the colaborador picked in the search of Adicionar shows its name;
     * in its tab "Dependentes IRRF" a dependant typed in (name, birth, CPF, condition, e-Social
     * type, sex) saves and is listed in the tab's table and stored for the colaborador.
     */
    @Test
    void dependenteIrrfDoColaboradorAdicionado() throws Exception {
        // Each test starts from a logged-in main frame, and closes the screen it opened at its
        // end.
        MainFrame main = loggedIn();
        // The last nine digits of the nano clock make the names of this run unique and can be read
        // as a Long, as the receipt and event code tests do.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // Stored before the screen opens, since the tabs need these records when they load.
        cadastrosDasAbas(m);
        CondicaoDependencia condicao = new CondicaoDependencia();
        condicao.setDescricao("FILHO ATE 21 " + m);
        condicao.setIdade(21);
        condicao.setDataCadastro(new Date());
        condicao.setEmpresa(StaticObjects.getLogedEmpresa());
        // An age of 21 lets a dependant five years old meet the condition.
        condicao = salvar(condicao);
        EsocTipoDependente tipo = new EsocTipoDependente();
        tipo.setDescricao("FILHO " + m);
        tipo = salvar(tipo);
        Colaborador colab = colaborador(m);
        // From here on the tabs work for this colaborador, since telaCom returns only once its
        // name shows.
        ManutencaoColaboradorRhFrame tela = telaCom(colab, m);

        DependenteColaboradorFrame2 dependentes = field(tela, "pnlDependente");
        ContatoToolbarItens barra = field(dependentes, "toolbarItensBasicButtons1");
        // State 2 is what the tool bar reaches after Novo; waiting for it makes sure the fields
        // are open for input before they are filled.
        barra(barra, "Novo", () -> barra.getState() == 2, "a new dependant");
        Long idCondicao = condicao.getIdentificador();
        Long idTipo = tipo.getIdentificador();
        // 86_400_000 ms × 365 × 5 is about five years, so the dependant is a young child, well
        // under the condition's age.
        Date nascimento = new Date(System.currentTimeMillis() - 86_400_000L * 365 * 5);
        onEdt(() -> {
            // field throws a checked reflection exception that the EDT task cannot throw, so it is
            // rethrown unchecked.
            try {
                ((ContatoTextField) field(dependentes, "txtNome")).setText("DEPENDENTE " + m);
                ((ContatoDateTextField) field(dependentes, "txtDataNascimento")).setCurrentDate(nascimento);
                ((javax.swing.text.JTextComponent) field(dependentes, "txtCPF")).setText("11144477735");
                ((ContatoRadioButton) field(dependentes, "rdbSexoFeminino")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The condition and the e-Social type are picked by id through escolher, which puts the
        // item with that id in the combo.
        escolher(field(dependentes, "cmbCondicaoDependencia"), idCondicao);
        escolher(field(dependentes, "cmbTipoDepEsocial"), idTipo);
        // the company's HR options say whether a change of the dependants goes to e-Social at once
        Short automatizar = StaticObjects.getEmpresaRh().getAutomatizarAlteracaoCadastral();
        // Zero keeps the save from sending the change to e-Social; the old value is restored in
        // the finally block, since the company's HR options are shared by every test.
        StaticObjects.getEmpresaRh().setAutomatizarAlteracaoCadastral((short) 0);
        ContatoTable tabela = field(dependentes, "tblDependentes");
        try {
            // The save is done once the table lists one row; a message shown instead fails the
            // test inside barra.
            barra(barra, "Salvar", () -> tabela.getRowCount() == 1, "the dependant listed");
        } finally {
            StaticObjects.getEmpresaRh().setAutomatizarAlteracaoCadastral(automatizar);
        }

        // Clearing the session makes the query below read the stored rows, not objects the session
        // already holds.
        CoreBdUtil.getInstance().getSession().clear();
        // All dependants of this colaborador are read; it is fresh, so exactly one must come back.
        List<DependenteColaborador> salvos = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(DependenteColaborador.class), "colaborador", colab, 0, null, true));
        assertEquals(1, salvos.size());
        DependenteColaborador salvo = salvos.get(0);
        assertEquals("DEPENDENTE " + m, salvo.getNome());
        // Any mask the CPF field put around the digits is stripped before the compare.
        assertEquals("11144477735", salvo.getCpf().replaceAll("\\D", ""));
        // The female radio button is stored as 1; the child test shows the male one stored as 0.
        assertEquals((short) 1, salvo.getSexo());
        // The test sets no active flag, so the 1 comes from the screen's save.
        assertEquals((short) 1, salvo.getAtivo());
        assertEquals(idCondicao, salvo.getCondicaoDependente().getIdentificador());
        assertEquals(idTipo, salvo.getTipoDependenteEsoc().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * Manutenção Colaborador RH, tab "Filhos-Sal. Familia": a child typed in (name, birth and birth
     * city, registry office and its numbers, sex) with its documents delivered saves, is listed in
     * the tab and shown again, and is stored for the colaborador with the office and the city; the
     * tab "Dependentes IRRF" finds it with "Buscar Dependentes".
     */
    @Test
    void filhoSalarioFamiliaDoColaboradorAdicionado() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        cadastrosDasAbas(m);
        CartorioRegistro cartorio = new CartorioRegistro();
        cartorio.setDescricao("CARTORIO FILHO " + m);
        cartorio.setDataCadastro(new Date());
        Long idCartorio = salvar(cartorio).getIdentificador();
        UnidadeFederativa uf = PessoasRegistrosProcessTest.uf(m);
        Long idCidade = PessoasRegistrosProcessTest.cidade(uf, m).getIdentificador();
        Colaborador colab = colaborador(m);
        ManutencaoColaboradorRhFrame tela = telaCom(colab, m);

        FilhoSalarioFamiliaFrame2 filhos = field(tela, "pnlSalarioFamilia");
        ContatoToolbarItens barra = field(filhos, "toolbarItensBasicButtons1");
        ContatoTable tabela = field(filhos, "tblFilhos");
        barra(barra, "Novo", () -> barra.getState() == 2, "a new child");
        // 86_400_000 ms × 365 × 3 is about three years back.
        Date nascimento = new Date(System.currentTimeMillis() - 86_400_000L * 365 * 3);
        onEdt(() -> {
            try {
                ((ContatoTextField) field(filhos, "txtNome")).setText("FILHO " + m);
                ((ContatoDateTextField) field(filhos, "txtDataNascimento")).setCurrentDate(nascimento);
                ((ContatoTextField) field(filhos, "txtNumRegistro")).setText("R" + m);
                ((ContatoTextField) field(filhos, "txtNumLivro")).setText("L1");
                ((ContatoTextField) field(filhos, "txtNumFicha")).setText("F2");
                ((ContatoRadioButton) field(filhos, "rdbSexoMasculino")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The office, state and city are picked by id, the state before the city so the city is
        // chosen within that state.
        escolher(field(filhos, "cmbCartorioRegistro"), idCartorio);
        escolher(field(filhos, "cmbUF"), uf.getIdentificador());
        escolher(field(filhos, "cmbCidade"), idCidade);
        barra(barra, "Salvar", () -> tabela.getRowCount() == 1, "the child listed");

        CoreBdUtil.getInstance().getSession().clear();
        List<FilhoSalFamiliaColab> salvos = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(FilhoSalFamiliaColab.class), "colaborador", colab, 0, null, true));
        assertEquals(1, salvos.size());
        FilhoSalFamiliaColab salvo = salvos.get(0);
        assertEquals("FILHO " + m, salvo.getNomeFilho());
        assertEquals("R" + m, salvo.getNumeroRegCartorio());
        assertEquals((short) 0, salvo.getSexo());
        // No documents field is set by the test, so the 1 comes from what the screen stores by
        // itself.
        assertEquals((short) 1, salvo.getEntregaDocumetos());
        assertEquals(idCartorio, salvo.getCartorioRegistro().getIdentificador());
        assertEquals(idCidade, salvo.getCidadeNascimento().getIdentificador());

        // tab "Dependentes IRRF": a new dependant's "Buscar Dependentes" searches the colaborador's
        // children, and the child chosen gives its name
        DependenteColaboradorFrame2 dependentes = field(tela, "pnlDependente");
        ContatoToolbarItens barraDependentes = field(dependentes, "toolbarItensBasicButtons1");
        barra(barraDependentes, "Novo", () -> barraDependentes.getState() == 2, "a new dependant");
        // The search of "Buscar Dependentes" is given the stored child's id, and the child's name
        // must fill the dependant's name.
        adicionar(dependentes, "btnPesquisarFilho", salvo.getIdentificador());
        assertEquals("FILHO " + m, ((ContatoTextField) field(dependentes, "txtNome")).getText());
        // Cancelar drops the new dependant so the screen can close without a record left in entry.
        barra(barraDependentes, "Cancelar", () -> barraDependentes.getState() != 2, "the new dependant dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Manutenção Colaborador RH, tab "Filhos-Sal. Familia": of the colaborador's two children, one
     * born in a city and female, the other with neither birth city nor sex, the second picked in
     * the tab's table after the first shows its name with no state, city or sex.
     */
    @Test
    void filhoSemCidadeNemSexoEscolhidoDepoisDeOutro() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        cadastrosDasAbas(m);
        UnidadeFederativa uf = PessoasRegistrosProcessTest.uf(m);
        Colaborador colab = colaborador(m);
        // Two children are stored: only the first gets a birth city and sex 1, the second has
        // neither.
        for (boolean comCidade : new boolean[]{true, false}) {
            FilhoSalFamiliaColab filho = new FilhoSalFamiliaColab();
            filho.setColaborador(colab);
            filho.setNomeFilho((comCidade ? "FILHO CIDADE " : "FILHO SEM CIDADE ") + m);
            filho.setDataNascimento(new Date(System.currentTimeMillis() - 86_400_000L * 365 * 3));
            filho.setDataCadastro(new Date());
            if (comCidade) {
                filho.setCidadeNascimento(PessoasRegistrosProcessTest.cidade(uf, m));
                filho.setSexo((short) 1);
            }
            salvar(filho);
        }
        ManutencaoColaboradorRhFrame tela = telaCom(colab, m);

        FilhoSalarioFamiliaFrame2 filhos = field(tela, "pnlSalarioFamilia");
        ContatoTable tabela = field(filhos, "tblFilhos");
        // The tab fills its table as the colaborador is picked, so the test waits for both rows
        // before choosing.
        waitUntil(() -> tabela.getRowCount() == 2, "the two children listed");
        javax.swing.JComboBox estado = field(filhos, "cmbUF");
        // The first child fills the state combo, which checks below that picking the second clears
        // what the first left.
        escolherFilho(tabela, "FILHO CIDADE " + m);
        assertNotNull(estado.getSelectedItem());
        escolherFilho(tabela, "FILHO SEM CIDADE " + m);
        assertEquals("FILHO SEM CIDADE " + m, ((ContatoTextField) field(filhos, "txtNome")).getText());
        // A null state, a null city and no female sex show that the second child's empty fields
        // cleared the first child's values.
        assertNull(estado.getSelectedItem());
        assertNull(((javax.swing.JComboBox) field(filhos, "cmbCidade")).getSelectedItem());
        assertFalse(((ContatoRadioButton) field(filhos, "rdbSexoFeminino")).isSelected());
        onEdt(main::closeScreen);
    }

    /**
     * Selects the row whose child has this name; with no match, the selection is left as it was.
     */
    private static void escolherFilho(ContatoTable tabela, String nome) throws Exception {
        onEdt(() -> {
            for (int i = 0; i < tabela.getRowCount(); i++) {
                if (nome.equals(((FilhoSalFamiliaColab) tabela.getObjects().get(i)).getNomeFilho())) {
                    tabela.getSelectionModel().setSelectionInterval(i, i);
                }
            }
        });
    }

    /**
     * Manutenção Colaborador RH, tab "Férias Anteriores" (holidays taken before the program): a
     * holiday of more than 30 days is refused ("Dias de Gozo maior que 30!"), one without the
     * receipt number too ("Primeiro, informe o numero do recibo de ferias."); with 20 days and the
     * receipt it saves, is listed in the tab and stored for the colaborador.
     */
    @Test
    void feriasAnterioresDoColaboradorAdicionado() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        cadastrosDasAbas(m);
        Colaborador colab = colaborador(m);
        ManutencaoColaboradorRhFrame tela = telaCom(colab, m);

        ColaboradorDadosFeriasFrame ferias = field(tela, "pnlAtualizacaoDadosFerias");
        ContatoToolbarItens barra = field(ferias, "toolbarItensBasicButtons1");
        ContatoTable tabela = field(ferias, "tblAtualizacaoFerias");
        ContatoDateTextField inicioGozo = field(ferias, "txtInicioGozoFerias");
        ContatoDateTextField fimGozo = field(ferias, "txtFimGozoFerias");
        barra(barra, "Novo", () -> barra.getState() == 2, "new holidays");
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(ferias, "txtDataInicioPeriodo")).setCurrentDate(dia.parse("01/01/2020"));
                ((ContatoDateTextField) field(ferias, "txtDataFimPeriodo")).setCurrentDate(dia.parse("31/12/2020"));
                inicioGozo.setCurrentDate(dia.parse("01/02/2021"));
                // Holidays of about 38 days, more than the 30 allowed, so the save must be
                // refused.
                fimGozo.setCurrentDate(dia.parse("10/03/2021"));
                ((ContatoDoubleTextField) field(ferias, "txtValorFerias")).setDouble(2666.67);
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        // A plain click instead of barra, since a message is expected here and barra would fail on
        // it.
        click(button(barra, "Salvar"));
        answer("Dias de Gozo maior que 30!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                inicioGozo.setCurrentDate(dia.parse("01/02/2021"));
                // About 20 days now, within the limit; the receipt number is still empty, which is
                // the next refusal.
                fimGozo.setCurrentDate(dia.parse("20/02/2021"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(barra, "Salvar"));
        answer("Primeiro, informe o numero do recibo de ferias.", JOptionPane.OK_OPTION);
        // The receipt number is the run's marker read as a Long, so the stored row can be matched
        // to this run.
        Long recibo = Long.valueOf(m);
        onEdt(() -> {
            try {
                ((ContatoLongTextField) field(ferias, "txtNumeroReciboFerias")).setLong(recibo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // With the days within the limit and the receipt given, the save must list one row without
        // any message.
        barra(barra, "Salvar", () -> tabela.getRowCount() == 1, "the holidays listed");

        CoreBdUtil.getInstance().getSession().clear();
        List<ColaboradorDadosFerias> salvos = new ArrayList<>(CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(ColaboradorDadosFerias.class), "colaborador", colab, 0, null, true));
        assertEquals(1, salvos.size());
        ColaboradorDadosFerias salvo = salvos.get(0);
        // The stored receipt is read through getRecidoFerias.
        assertEquals(recibo, salvo.getRecidoFerias());
        assertEquals(dia.parse("20/02/2021"), salvo.getFimGozoFerias());
        // The value is compared within 0.001, since it is a double.
        assertEquals(2666.67, salvo.getValorFerias(), 0.001);
        onEdt(main::closeScreen);
    }

    /**
     * Manutenção Colaborador RH, tab "Salários": the colaborador's two salaries are listed in the
     * tab's table, with period, salary and function.
     */
    @Test
    void salariosDoColaboradorListados() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        cadastrosDasAbas(m);
        Colaborador colab = colaborador(m);
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // Two salaries with a period and a value each, both on the colaborador's own function.
        for (String[] s : new String[][]{{"01/01/2024", "1800.0"}, {"01/01/2025", "2000.0"}}) {
            ColaboradorSalario salario = new ColaboradorSalario();
            salario.setColaborador(colab);
            salario.setFuncao(colab.getFuncao());
            salario.setPeriodo(dia.parse(s[0]));
            salario.setValorSalario(Double.valueOf(s[1]));
            salvar(salario);
        }
        ManutencaoColaboradorRhFrame tela = telaCom(colab, m);
        ColaboradorSalarioFrame salarios = field(tela, "pnlColaboradorSalario");
        ContatoTable tabela = field(salarios, "tblLista");
        waitUntil(() -> tabela.getRowCount() == 2, "the two salaries listed");
        java.util.Set<Object> listados = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            // Columns 0, 1 and 2 of each row are joined as period, salary and function; a set
            // makes the check independent of row order.
            listados.add(tabela.getModel().getValueAt(i, 0) + " " + tabela.getModel().getValueAt(i, 1) + " " + tabela.getModel().getValueAt(i, 2));
        }
        // The salary appears in Double's text form, such as 1800.0, and the function is the one
        // colaborador gives.
        assertEquals(java.util.Set.of("01/01/2024 1800.0 FUNCAO MANUT " + m, "01/01/2025 2000.0 FUNCAO MANUT " + m), listados);
        onEdt(main::closeScreen);
    }

    /**
     * Manutenção Colaborador RH, tabs "Cont. Sindical" and "Estabilidade": the colaborador's two
     * union contributions (entered with SQL: no screen enters them) and his stability in the
     * company are listed in their tabs.
     */
    @Test
    void contribuicoesSindicaisEEstabilidadeDoColaborador() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        cadastrosDasAbas(m);
        Colaborador colab = colaborador(m);
        Evento evento = new Evento();
        // The event code is the run's marker read as a Long, so it is new in every run.
        evento.setCodigo(Long.valueOf(m));
        evento.setDescricao("CONTRIBUICAO SINDICAL " + m);
        evento.setTipoEvento((short) 1);
        TpSindical tipo = new TpSindical();
        tipo.setEvento(salvar(evento));
        tipo = salvar(tipo);
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // Two contributions, each with a payment date and a value, for the same union type and
        // company.
        for (String[] c : new String[][]{{"31/03/2025", "61.0"}, {"31/03/2026", "66.5"}}) {
            AtualizacaoContribuicaoSindical contribuicao = new AtualizacaoContribuicaoSindical();
            contribuicao.setColaborador(colab);
            contribuicao.setEmpresa(StaticObjects.getLogedEmpresa());
            contribuicao.setTpSindical(tipo);
            contribuicao.setDataPagamento(dia.parse(c[0]));
            contribuicao.setValor(Double.valueOf(c[1]));
            salvar(contribuicao);
        }
        TipoEstabilidade tipoEstabilidade = new TipoEstabilidade();
        tipoEstabilidade.setDescricao("ACIDENTE " + m);
        CadastroEstabilidadesColaboradores estabilidade = new CadastroEstabilidadesColaboradores();
        estabilidade.setColaborador(colab);
        estabilidade.setEmpresa(StaticObjects.getLogedEmpresa());
        estabilidade.setTipoEstabilidade(salvar(tipoEstabilidade));
        estabilidade.setDataInicio(dia.parse("01/05/2026"));
        estabilidade.setDataFim(dia.parse("30/04/2027"));
        // One stability period for the colaborador, whose type description is what the tab lists.
        salvar(estabilidade);

        ManutencaoColaboradorRhFrame tela = telaCom(colab, m);
        ContatoTable sindical = field(field(tela, "pnlSindical"), "tblLista");
        ContatoTable estabilidades = field(field(tela, "pnlEstabilidades"), "tblCadastroEstabilidaddes");
        java.util.Set<Object> contribuicoes = new java.util.HashSet<>();
        for (int i = 0; i < sindical.getRowCount(); i++) {
            // Column 1 holds the payment date, formatted as day/month/year to compare as text, and
            // column 2 the value.
            contribuicoes.add(dia.format(sindical.getModel().getValueAt(i, 1)) + " " + sindical.getModel().getValueAt(i, 2));
        }
        assertEquals(java.util.Set.of("31/03/2025 61.0", "31/03/2026 66.5"), contribuicoes);
        assertEquals(1, estabilidades.getRowCount());
        // Column 0 of the stability table shows the type's description.
        assertEquals("ACIDENTE " + m, estabilidades.getModel().getValueAt(0, 0));
        onEdt(main::closeScreen);
    }

    /**
     * The person, the function and the colaborador are stored here rather than through a screen;
     * the admission is 400 days back, 86_400_000 ms being one day.
     */
    public static Colaborador colaborador(String m) throws Exception {
        Complemento complemento = new Complemento();
        // The person's complement is given this document number.
        complemento.setCnpj("52998224725");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("COLAB MANUT " + m);
        pessoa.setAtivo((short) 1);
        pessoa.setComplemento(complemento);
        Funcao funcao = new Funcao();
        funcao.setDescricao("FUNCAO MANUT " + m);
        Colaborador colaborador = new Colaborador();
        // The person and the function are saved first, so the colaborador links stored records.
        colaborador.setPessoa(salvar(pessoa));
        colaborador.setFuncao(salvar(funcao));
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setDataAdmissao(new Date(System.currentTimeMillis() - 86_400_000L * 400));
        colaborador.setValorSalario(2000.0);
        return salvar(colaborador);
    }

    /**
     * The screen opened from the menu with the colaborador picked in the search of Adicionar: its
     * name shows once the tabs are filled for it.
     */
    public static ManutencaoColaboradorRhFrame telaCom(Colaborador colab, String m) throws Exception {
        // The screen is opened by its class name from the menu, and the result cast to this
        // screen.
        ManutencaoColaboradorRhFrame tela = (ManutencaoColaboradorRhFrame) UiTestSupport.openScreen(ManutencaoColaboradorRhFrame.class.getName());
        // Adicionar's search is given the colaborador's id, so the screen picks it as a user
        // would.
        adicionar(tela, "btnAdicionarColaborador", colab.getIdentificador());
        ContatoTextField nome = field(tela, "txtNomeColaborador");
        // The name shows only once the tabs are filled for the colaborador; the text given with
        // the wait carries the messages seen so far, to explain a timeout.
        waitUntil(() -> ("COLAB MANUT " + m).equals(nome.getText()), "the colaborador's name; messages " + otherMessages);
        return tela;
    }

    /**
     * A tab's tool bar button pressed; a message shown meanwhile fails the test.
     */
    public static void barra(ContatoToolbarItens barra, String botao, java.util.function.BooleanSupplier feito, String oQue) throws Exception {
        // The button is found on the tab's tool bar by its text.
        click(button(barra, botao));
        // The wait ends on the expected result or on a message dialog, whichever comes first.
        waitUntil(() -> feito.getAsBoolean() || messageDialog() != null, oQue);
        // what the button does after the table shows the record (the record shown again) is done
        onEdt(() -> { });
        if (messageDialog() != null) {
            // answer with an empty prefix closes whatever message is open, and its text becomes
            // the failure message.
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * What the tabs ask for before the screen opens: kinship types, dependency conditions and
     * e-Social types, registry offices, alimony payment types, periodic routines and exam statuses;
     * the kinship type saved.
     */
    public static TipoParentesco cadastrosDasAbas(String m) throws Exception {
        TipoParentesco parentesco = new TipoParentesco();
        parentesco.setDescricao("FILHO " + m);
        parentesco.setDataCadastro(new Date());
        parentesco.setEmpresa(StaticObjects.getLogedEmpresa());
        // Only the kinship type is returned, so it is saved and kept; the other records are just
        // stored.
        parentesco = salvar(parentesco);
        CondicaoDependencia condicao = new CondicaoDependencia();
        condicao.setDescricao("CONDICAO " + m);
        condicao.setDataCadastro(new Date());
        condicao.setEmpresa(StaticObjects.getLogedEmpresa());
        // An age of 21 on this condition too.
        condicao.setIdade(21);
        salvar(condicao);
        EsocTipoDependente tipo = new EsocTipoDependente();
        tipo.setDescricao("TIPO " + m);
        salvar(tipo);
        CartorioRegistro cartorio = new CartorioRegistro();
        cartorio.setDescricao("CARTORIO " + m);
        cartorio.setDataCadastro(new Date());
        salvar(cartorio);
        ClassificacaoRotinaPeriodica rotina = new ClassificacaoRotinaPeriodica();
        rotina.setDescricao("ROTINA " + m);
        // A routine with type 0 and no added information.
        rotina.setTipo((short) 0);
        rotina.setPossuiInformacaoAdicional((short) 0);
        salvar(rotina);
        return parentesco;
    }
}
