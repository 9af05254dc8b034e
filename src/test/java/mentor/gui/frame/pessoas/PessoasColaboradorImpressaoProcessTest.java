package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.DependenteColaborador;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.FilhoSalFamiliaColab;
import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.EtiquetaAdmissaoFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioAcordoCompensacaoHoras;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioAutorizacaoDescontosFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioContratoTrabalho;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioDeclaracaoIRFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioIndividualSalarioFamiliaFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioRegistroEmpregadoFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioVacinaFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioValeTransporte;
import mentor.gui.frame.rh.relatorios.RelatorioContratoTrabalhoPorPrazoDeterminado;
import mentor.gui.frame.rh.relatorios.RelatorioFichaRegistroIndividual;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * What Imprimir of the collaborator register prints for the collaborator shown: the family
 * allowance forms (RelatorioIndividualSalarioFamiliaFrame), the authorization of discounts
 * (RelatorioAutorizacaoDescontosFrame), the mandatory vaccines (RelatorioVacinaFrame), the
 * transport voucher option (RelatorioValeTransporte), the employee register
 * (RelatorioRegistroEmpregadoFrame), the income tax dependants (RelatorioDeclaracaoIRFrame), the
 * experience contract (RelatorioContratoTrabalho), the hours compensation agreement
 * (RelatorioAcordoCompensacaoHoras), the admission label (EtiquetaAdmissaoFrame), the fixed-term
 * contract (RelatorioContratoTrabalhoPorPrazoDeterminado) and the register card
 * (RelatorioFichaRegistroIndividual).
 */
@Order(30)
class PessoasColaboradorImpressaoProcessTest {

    private static List<JasperViewer> viewers() {
        List<JasperViewer> v = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w instanceof JasperViewer && w.isShowing()) {
                v.add((JasperViewer) w);
            }
        }
        return v;
    }

    private static void visualizar(PrintReportPanel imprimir) throws Exception {
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
    }

    /**
     * Imprimir with no collaborator shown is refused ("Primeiro, selecione um registro."). A
     * collaborator of its own with a child not written off, found on the screen: the tab "Salário
     * Família" prints the form and the term, both naming the collaborator and the child, the print
     * date given being the admission date.
     */
    @Test
    void fichaETermoDoSalarioFamilia() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        Colaborador colaborador = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        FilhoSalFamiliaColab f = new FilhoSalFamiliaColab();
        f.setColaborador(colaborador);
        f.setNomeFilho("FILHO SF " + m);
        f.setDataNascimento(new SimpleDateFormat("dd/MM/yyyy").parse("12/03/2019"));
        f.setDataCadastro(new Date());
        TelaCadastro.salvar(f);

        ColaboradorFrame tela = TelaCadastro.abrir(ColaboradorFrame.class);
        List<String> textos = new ArrayList<>();
        try {
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
            answer("Primeiro, selecione um registro.", JOptionPane.OK_OPTION);

            RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, colaborador.getIdentificador());
            try {
                PrintReportPanel imprimir = field(find(janela, RelatorioIndividualSalarioFamiliaFrame.class, p -> true), "printReportPanel1");
                visualizar(imprimir);
                click(imprimir.getBtnOk());
                waitUntil(() -> viewers().size() == 2, "the form and the term");
                for (JasperViewer v : viewers()) {
                    textos.add(String.join("\n", printedTexts(v)));
                    onEdt(v::dispose);
                }
            } finally {
                onEdt(janela::dispose);
            }
        } finally {
            TelaCadastro.fechar();
        }
        assertEquals(2, textos.size());
        for (String texto : textos) {
            assertTrue(texto.contains("COLAB MANUT " + m), texto);
            assertTrue(texto.contains("FILHO SF " + m), texto);
        }
    }

    /**
     * A collaborator of its own living in a city of its own, found on the screen: in the tab
     * "Autorização Descontos" printing with no event is refused ("Primeiro informe um evento");
     * with an event of its own picked and the start date 01/09/2026, the authorization names the
     * collaborator, the start date and the event.
     */
    @Test
    void autorizacaoDeDescontoDoColaborador() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        Pais pais = new Pais();
        pais.setDescricao("PAIS AD " + m);
        pais.setCodIbge("1058");
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("MG");
        uf.setDescricao("Minas AD " + m);
        uf.setCodIbge("31");
        uf.setPais(TelaCadastro.salvar(pais));
        Cidade cidade = new Cidade();
        cidade.setDescricao("CIDADE AD " + m);
        cidade.setUf(TelaCadastro.salvar(uf));
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua AD " + m);
        endereco.setNumero("7");
        endereco.setBairro("Centro");
        endereco.setCep("30100000");
        endereco.setCidade(TelaCadastro.salvar(cidade));
        Colaborador colaborador = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        colaborador.getPessoa().setEndereco(endereco);
        TelaCadastro.salvar(colaborador.getPessoa());
        Evento e = new Evento();
        e.setCodigo(System.nanoTime() % 1000000000L);
        e.setDescricao("EMPRESTIMO AD " + m);
        e.setTipoEvento((short) 1);
        TipoCalculo calculo = new TipoCalculo();
        calculo.setDescricao("Mensal AD " + m);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(TelaCadastro.salvar(e));
        tipo.setTipoCalculo(TelaCadastro.salvar(calculo));
        TipoCalculoEvento evento = TelaCadastro.salvar(tipo);

        ColaboradorFrame tela = TelaCadastro.abrir(ColaboradorFrame.class);
        String texto;
        try {
            RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, colaborador.getIdentificador());
            try {
                RelatorioAutorizacaoDescontosFrame painel = find(janela, RelatorioAutorizacaoDescontosFrame.class, p -> true);
                PrintReportPanel imprimir = field(painel, "printReportPanel1");
                visualizar(imprimir);
                long primeiro = System.currentTimeMillis();
                click(imprimir.getBtnOk());
                answer("Primeiro informe um evento", JOptionPane.OK_OPTION);

                TelaCadastro.pesquisarPorId(field(painel, "btnAdicionar"), evento.getIdentificador());
                ContatoTable eventos = field(painel, "tblEventosFolha");
                waitUntil(() -> eventos.getRowCount() == 1, "the event listed");
                onEdt(() -> {
                    try {
                        ((ContatoDateTextField) field(painel, "txtDataParametro")).setCurrentDate(new SimpleDateFormat("dd/MM/yyyy").parse("01/09/2026"));
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                });
                // the panel ignores a second OK within 3 s of the first
                waitUntil(() -> System.currentTimeMillis() - primeiro > 3100, "the print button to take a new click");
                texto = String.join("\n", UiTestSupport.printToViewer(imprimir, "the authorization of discounts"));
            } finally {
                onEdt(janela::dispose);
            }
        } finally {
            TelaCadastro.fechar();
        }
        assertTrue(texto.contains("COLAB MANUT " + m), texto);
        assertTrue(texto.contains("01-09-2026"), texto);
        assertTrue(texto.contains("EMPRESTIMO AD " + m), texto);
    }

    interface Passo {
        void em(JPanel painel) throws Exception;
    }

    /**
     * The collaborator found on the screen, Imprimir: the texts the panel of the class given prints
     * to the viewer after the step given on it; the print window and the screen closed.
     */
    private static String imprimirAba(Colaborador colaborador, Class<? extends JPanel> classe, Passo antes) throws Exception {
        MainFrame main = loggedIn();
        ColaboradorFrame tela = TelaCadastro.abrir(ColaboradorFrame.class);
        try {
            RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, colaborador.getIdentificador());
            try {
                JPanel painel = find(janela, classe, p -> true);
                PrintReportPanel imprimir = field(painel, "printReportPanel1");
                visualizar(imprimir);
                antes.em(painel);
                return String.join("\n", UiTestSupport.printToViewer(imprimir, "the report of " + classe.getSimpleName()));
            } finally {
                onEdt(janela::dispose);
            }
        } finally {
            TelaCadastro.fechar();
        }
    }

    private static void data(JPanel painel, String campo, String data) throws Exception {
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(painel, campo)).setCurrentDate(new SimpleDateFormat("dd/MM/yyyy").parse(data));
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    /** A collaborator of its own: the tab "Vacinas" prints the control naming him and his function. */
    @Test
    void controleDeVacinasDoColaborador() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Colaborador colaborador = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        String texto = imprimirAba(colaborador, RelatorioVacinaFrame.class, p -> { });
        assertTrue(texto.contains("Controle de Vacinas Obrigatórias"), texto);
        assertTrue(texto.contains("COLAB MANUT " + m), texto);
        assertTrue(texto.contains("FUNCAO MANUT " + m), texto);
    }

    /**
     * A collaborator of its own with 12 transport vouchers: the tab "Vale Transporte", print date
     * 05/10/2026, prints the option naming him, the 12 vouchers and that date.
     */
    @Test
    void opcaoPeloValeTransporte() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Colaborador colaborador = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        colaborador.setQtdadeValeTransportes(12.0);
        TelaCadastro.salvar(colaborador);
        String texto = imprimirAba(colaborador, RelatorioValeTransporte.class, p -> data(p, "txtDataImpressao", "05/10/2026"));
        assertTrue(texto.contains("COLAB MANUT " + m), texto);
        assertTrue(texto.matches("(?s).*\\b12[,.]00\\b.*"), texto);
        assertTrue(texto.contains("05/10/2026"), texto);
    }

    /**
     * A collaborator of its own, female, with the mother's name given: the tab "Registro Empregado"
     * prints the register naming him, his mother and the sex.
     */
    @Test
    void fichaDeRegistroDoEmpregado() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Colaborador colaborador = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        colaborador.setSexo((short) 1);
        colaborador.setNomeMae("MAE RE " + m);
        TelaCadastro.salvar(colaborador);
        String texto = imprimirAba(colaborador, RelatorioRegistroEmpregadoFrame.class, p -> { });
        assertTrue(texto.contains("Ficha de Registro de Empregado"), texto);
        assertTrue(texto.contains("COLAB MANUT " + m), texto);
        assertTrue(texto.contains("MAE RE " + m), texto);
        assertTrue(texto.contains("Feminino"), texto);
    }

    /**
     * A collaborator of its own: the tab "Declaração IR" with no dependant says so ("Colabodador
     * sem dependentes de IR"); with an active dependant begun 01/01/2025, the declaration at
     * 01/06/2026 names the collaborator and the dependant.
     */
    @Test
    void declaracaoDeDependentesDeIR() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Colaborador colaborador = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        String texto = imprimirAba(colaborador, RelatorioDeclaracaoIRFrame.class, p -> {
            data(p, "txtDataParametro", "01/06/2026");
            PrintReportPanel imprimir = field(p, "printReportPanel1");
            long primeiro = System.currentTimeMillis();
            click(imprimir.getBtnOk());
            answer("Colabodador sem dependentes de IR", JOptionPane.OK_OPTION);
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
            DependenteColaborador d = new DependenteColaborador();
            d.setColaborador(colaborador);
            d.setNome("DEPENDENTE IR " + m);
            d.setCpf("11144477735");
            d.setAtivo((short) 1);
            d.setDataInicial(f.parse("01/01/2025"));
            d.setDataNascimento(f.parse("10/02/2015"));
            d.setDataCadastro(new Date());
            TelaCadastro.salvar(d);
            // the print button ignores a second click within 3 s of the first
            waitUntil(() -> System.currentTimeMillis() - primeiro > 3100, "the print button to take a new click");
        });
        assertTrue(texto.contains("COLAB MANUT " + m), texto);
        assertTrue(texto.contains("DEPENDENTE IR " + m), texto);
    }

    private static Colaborador comRegistro(String m) throws Exception {
        Colaborador colaborador = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        colaborador.setNumeroRegistro("R" + m);
        return TelaCadastro.salvar(colaborador);
    }

    /**
     * A collaborator of its own with a registration and a salary record of 2,000.00 at his
     * admission: the tab "Contrato Experiência", filtered by his registration, prints the contract
     * naming him with that salary and the default working hours.
     */
    @Test
    void contratoDeExperiencia() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Colaborador colaborador = comRegistro(m);
        ColaboradorSalario salario = new ColaboradorSalario();
        salario.setColaborador(colaborador);
        salario.setPeriodo(colaborador.getDataAdmissao());
        salario.setValorSalario(2000.0);
        salario.setDataCadastro(new Date());
        TelaCadastro.salvar(salario);
        String texto = imprimirAba(colaborador, RelatorioContratoTrabalho.class, p -> { });
        assertTrue(texto.contains("Contrato de Trabalho a Título de Experiência"), texto);
        assertTrue(texto.contains("COLAB MANUT " + m), texto);
        assertTrue(texto.matches("(?s).*2[.,]000[.,]00.*"), texto);
        assertTrue(texto.contains("07:30 às 12:00"), texto);
    }

    /**
     * A collaborator of its own with a registration and one experience period of 45 days, written
     * without a separator: the tab "Contrato Experiência" prints the contract naming him with
     * those 45 days.
     */
    @Test
    void contratoDeExperienciaDeUmPeriodo() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Colaborador colaborador = comRegistro(m);
        colaborador.setDiasExperiencia("45");
        colaborador = TelaCadastro.salvar(colaborador);
        String texto = imprimirAba(colaborador, RelatorioContratoTrabalho.class, p -> { });
        assertTrue(texto.contains("COLAB MANUT " + m), texto);
        assertTrue(texto.contains("\n45\n"), texto);
    }

    /** A collaborator of its own: the tab "Acordo Compensação Horas" prints the agreement naming him and his function. */
    @Test
    void acordoDeCompensacaoDeHoras() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Colaborador colaborador = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        String texto = imprimirAba(colaborador, RelatorioAcordoCompensacaoHoras.class, p -> { });
        assertTrue(texto.contains("Acordo Individual de Compensação de Horas"), texto);
        assertTrue(texto.contains("COLAB MANUT " + m), texto);
        assertTrue(texto.contains("FUNCAO MANUT " + m), texto);
    }

    /**
     * A collaborator of its own with a registration: the tab "Etiqueta Admissão", its range being
     * his registration, prints his label with name, registration and function.
     */
    @Test
    void etiquetaDeAdmissao() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Colaborador colaborador = comRegistro(m);
        String texto = imprimirAba(colaborador, EtiquetaAdmissaoFrame.class, p -> { });
        assertTrue(texto.contains("COLAB MANUT " + m), texto);
        assertTrue(texto.contains("R" + m), texto);
        assertTrue(texto.contains("FUNCAO MANUT " + m), texto);
    }

    /**
     * A collaborator of its own with a salary of 2,000.00, a PIS and a first experience period of
     * 45 days from 01/02/2031 to 17/03/2031: the tab "Contrato Prazo Determinado" prints the
     * contract naming him with that salary, the 45 days and both dates; the tab "Ficha Registro"
     * prints his register card with his PIS and function.
     */
    @Test
    void contratoPorPrazoDeterminadoEFichaDeRegistro() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Colaborador colaborador = comRegistro(m);
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        colaborador.setDiasExperiencia("45;45;");
        colaborador.setPrimeiraDataExperiencia(dia.parse("01/02/2031"));
        colaborador.setSegundaDataExperiencia(dia.parse("17/03/2031"));
        colaborador.setNumeroPis("PIS" + m);
        colaborador = TelaCadastro.salvar(colaborador);
        ColaboradorSalario salario = new ColaboradorSalario();
        salario.setColaborador(colaborador);
        salario.setPeriodo(colaborador.getDataAdmissao());
        salario.setValorSalario(2000.0);
        salario.setDataCadastro(new Date());
        TelaCadastro.salvar(salario);
        String contrato = imprimirAba(colaborador, RelatorioContratoTrabalhoPorPrazoDeterminado.class, p -> { });
        assertTrue(contrato.contains("COLAB MANUT " + m), contrato);
        assertTrue(contrato.matches("(?s).*2[.,]000[.,]00.*"), contrato);
        assertTrue(contrato.contains("45") && contrato.contains("01/02/2031") && contrato.contains("17/03/2031"), contrato);
        String ficha = imprimirAba(colaborador, RelatorioFichaRegistroIndividual.class, p -> { });
        assertTrue(ficha.contains("Ficha de Registro de Empregado"), ficha);
        assertTrue(ficha.contains("COLAB MANUT " + m) && ficha.contains("PIS" + m) && ficha.contains("FUNCAO MANUT " + m), ficha);
    }
}
