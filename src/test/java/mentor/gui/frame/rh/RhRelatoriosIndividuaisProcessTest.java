/*
 * End-to-end UI tests of RH reports printed with a record's Imprimir button. Each test first saves
 * its own records through TelaCadastro. It tags their names with a per-run marca so the text
 * checks match only that run's data. It then opens the screen, prints through helpers shared with
 * the Suprimentos tests and asserts on the printed lines joined with newlines. Where a test opens
 * a screen itself, the report window and the screen are closed in finally blocks. The three
 * allocation tests share the fixture builder alocacaoDaFolha and differ only in the report option
 * selected before printing.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.ArquivoRais;
import com.touchcomp.basementor.model.vo.CadastroRecisao;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.DesligamentoRais;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrauInstrucao;
import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Nacionalidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RacaCor;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoAdmissaoRais;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementor.model.vo.TomadorServicoRh;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRadioButton;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;

import mentor.gui.frame.rh.geracaoarquivos.rais.ArquivoRaisFrame;
import mentor.gui.frame.rh.geracaoarquivos.rais.relatorios.ListagemConferenciaRaisFrame;
import mentor.gui.frame.rh.recisao.RecisaoNovaFrame;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualAvisoPrevio;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualDemonstracaoCalculoMediaSalarial;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualPedidoDemissaoComAviso;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualPedidoDemissaoSemAviso;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualTermoQuitacao;
import mentor.gui.frame.rh.relatorios.ListagemResumoSinteticoPorTomadorFrame;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.ControleEntregaEquipamentoFrame;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.relatorioindividual.RelatorioIndividualControleEntregaEquipamentoFrame;
import mentor.gui.frame.rh.tomadorservico.AlocacaoTomadorServicoFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The reports of RH screens printed from the screen's Imprimir over the record shown.
 */
@Order(30)
class RhRelatoriosIndividuaisProcessTest {

    /**
     * Parses every dd/MM/yyyy date in these tests. The fixtures use fixed days so the report text
     * can be matched literally.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * A delivery of 3 gloves to a welder of its own: Imprimir on the delivery screen,
     * "Individual", prints the delivery with the collaborator, the function and the glove
     * delivered.
     */
    @Test
    void entregaDeEquipamentoImprimeOsItensEntregues() throws Exception {
        // Every record below takes its company from StaticObjects.getLogedEmpresa(), so login
        // comes before the first save.
        loggedIn();
        // A suffix of up to six digits is appended to each name, so the contains checks match this
        // run's records and not rows left by earlier runs.
        long marca = System.nanoTime() % 1000000;
        Date hoje = new Date();
        Funcao funcao = new Funcao();
        funcao.setDescricao("Soldador Rel " + marca);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Maria Rel " + marca);
        Colaborador colaborador = new Colaborador();
        // Each referenced entity is saved before it is set, and the instance returned by
        // TelaCadastro.salvar is the one kept, so the collaborator points at stored rows.
        colaborador.setPessoa(TelaCadastro.salvar(pessoa));
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setNumeroRegistro("R" + marca);
        colaborador.setDataAdmissao(DIA.parse("02/01/2026"));
        colaborador.setFuncao(TelaCadastro.salvar(funcao));
        colaborador = TelaCadastro.salvar(colaborador);
        Produto produto = new Produto();
        produto.setNome("Luva Rel " + marca);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        // The glove reaches the delivery item through a chain: product, then its grade, then a
        // GradeCor pairing that grade with a colour. The item references only the GradeCor.
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        Cor cor = new Cor();
        cor.setNome("Azul Rel " + marca);
        cor.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setCor(TelaCadastro.salvar(cor));
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        ControleEntregaEquipamento entrega = new ControleEntregaEquipamento();
        entrega.setColaborador(colaborador);
        entrega.setEmpresa(StaticObjects.getLogedEmpresa());
        entrega.setDataCadastro(hoje);
        entrega.setDataEntrega(DIA.parse("10/03/2026"));
        ItemControleEquipamento item = new ItemControleEquipamento();
        // The item points back to its delivery and is also added to the delivery's list. Both
        // sides are set before the single save of the delivery.
        item.setControleEntregaEquipamento(entrega);
        item.setGradeCor(grade);
        item.setQuantidade(3.0);
        item.setDataVencimento(DIA.parse("08/04/2026"));
        entrega.getItemControleEquipamentos().add(item);
        // Only the id is kept. The printed text must contain it, which ties the report to this
        // very delivery.
        Long id = TelaCadastro.salvar(entrega).getIdentificador();

        // Helper from the Suprimentos tests. It takes the screen class name, the record id and the
        // report panel class to print from, and returns the printed text that the checks read.
        String texto = SuprimentosRelatoriosIndividuaisProcessTest.imprimirIndividual(ControleEntregaEquipamentoFrame.class.getName(), id,
                RelatorioIndividualControleEntregaEquipamentoFrame.class);
        assertTrue(texto.contains(String.valueOf(id)), texto);
        assertTrue(texto.contains("Maria Rel " + marca), texto);
        assertTrue(texto.contains("Soldador Rel " + marca), texto);
        assertTrue(texto.contains("Luva Rel " + marca), texto);
    }

    /**
     * An employee of its own paid in March of a base year with an INSS base of 2,500.00 and
     * 300.00 on holidays, twice, and 1,200.00 on the 13th, and one dismissed that year (her
     * rescission paid in May) paid 1,000.00 in March: Imprimir on the RAIS declaration of that
     * year, "Conferencia RAIS", prints by default the INSS base totals of the year: the employee
     * with 5,600.00 and 1,200.00; its "Listagem Base Mensal INSS" lists each payroll of the month,
     * his 2,800.00 twice, with 1,200.00 on the 13th in one of them; with "Buscar apenas
     * Colaboradores Demitidos" ticked it lists only hers. Unticked, its "Listagem Analitica RAIS"
     * lists both, with PIS and admission, and her dismissal at the end of her notice.
     */
    @Test
    void declaracaoRaisImprimeAsBasesInssDoAno() throws Exception {
        // The main frame is kept so the screen can be closed in the finally block below.
        MainFrame main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // The base year is derived from marca, so runs usually fall on different years. That keeps
        // the year's payroll totals limited to this run's sheets. The March period is opened in
        // that year.
        long ano = 2100 + marca % 800;
        AberturaPeriodo marco = new AberturaPeriodo();
        marco.setDataInicio(DIA.parse("01/03/" + ano));
        marco.setDataFinal(DIA.parse("31/03/" + ano));
        marco = TelaCadastro.salvar(marco);
        // what the RAIS asks of each employee: birth, nationality, schooling, admission kind,
        // salary kind, occupation (CBO), race and sex
        Cbo cbo = new Cbo();
        cbo.setCodigo("411005");
        cbo.setDescricao("Auxiliar de escritorio " + marca);
        Funcao funcao = new Funcao();
        funcao.setDescricao("Auxiliar Rais " + marca);
        funcao.setCbo(TelaCadastro.salvar(cbo));
        funcao = TelaCadastro.salvar(funcao);
        Nacionalidade nacionalidade = new Nacionalidade();
        nacionalidade.setCodigo("10");
        nacionalidade.setDescricao("Brasileira " + marca);
        nacionalidade = TelaCadastro.salvar(nacionalidade);
        GrauInstrucao instrucao = new GrauInstrucao();
        instrucao.setCodigo("07");
        instrucao = TelaCadastro.salvar(instrucao);
        TipoAdmissaoRais admissao = new TipoAdmissaoRais();
        admissao.setCodigo("2");
        admissao = TelaCadastro.salvar(admissao);
        TipoSalario salario = new TipoSalario();
        salario.setCodigo("1");
        salario.setDescricao("Mensal Rais " + marca);
        salario = TelaCadastro.salvar(salario);
        RacaCor raca = new RacaCor();
        raca.setCodigo("2");
        raca = TelaCadastro.salvar(raca);
        // After the loop this holds the last collaborator, Paulo, because the names run Ana then
        // Paulo. The payroll loop after it relies on that order.
        Colaborador colaborador = null;
        for (String nome : new String[] {"Ana Rais ", "Paulo Rais "}) {
            Complemento complemento = new Complemento();
            complemento.setDataNascimento(DIA.parse("10/10/1990"));
            Pessoa pessoa = new Pessoa();
            pessoa.setNome(nome + marca);
            pessoa.setComplemento(complemento);
            colaborador = new Colaborador();
            colaborador.setPessoa(TelaCadastro.salvar(pessoa));
            colaborador.setFuncao(funcao);
            colaborador.setNacionalidade(nacionalidade);
            colaborador.setGrauInstrucao(instrucao);
            colaborador.setTipoAdmissaoRais(admissao);
            colaborador.setTipoSalario(salario);
            colaborador.setRacaCor(raca);
            colaborador.setAlvaraJudicial((short) 0);
            colaborador.setSexo((short) 0);
            colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
            colaborador.setAtivo((short) 1);
            // The first letter of the name, then S, then marca keeps the two registration numbers
            // distinct, e.g. AS and PS with the same suffix.
            colaborador.setNumeroRegistro(nome.charAt(0) + "S" + marca);
            // Both collaborators share one PIS, so the analytic listing must show it exactly
            // twice.
            colaborador.setNumeroPis("1234" + marca);
            colaborador.setDataAdmissao(DIA.parse("02/01/2026"));
            // Loads the TipoColaborador with primary key 0 through the core DAO instead of
            // building a new one.
            colaborador.setTipoColaborador((TipoColaborador) CoreService.simpleFindByPrimaryKey(
                    CoreDAOFactory.getInstance().getDAO(TipoColaborador.class), 0L));
            colaborador = TelaCadastro.salvar(colaborador);
            // Only Ana gets a March payroll of 1,000.00 and a rescission in May of the base year.
            // She is the one the dismissed-only filter must keep.
            if (nome.startsWith("Ana")) {
                MovimentoFolha folha = new MovimentoFolha();
                folha.setAberturaPeriodo(marco);
                folha.setColaborador(colaborador);
                folha.setEmpresa(StaticObjects.getLogedEmpresa());
                folha.setBcInssSalario(1000.0);
                folha.setBcInssFerias(0.0);
                TelaCadastro.salvar(folha);
                Recisao recisao = new Recisao();
                recisao.setColaborador(colaborador);
                recisao.setDataDemissao(DIA.parse("15/05/" + ano));
                recisao.setDataAfastamento(DIA.parse("15/05/" + ano));
                recisao.setDataPagamento(DIA.parse("20/05/" + ano));
                // The end of notice falls a month after the dismissal. The analytic listing is
                // expected to show this day for her.
                recisao.setDataFimAviso(DIA.parse("14/06/" + ano));
                recisao.setRecisaoComplementar((short) 0);
                DesligamentoRais desligamento = new DesligamentoRais();
                desligamento.setCodigo("11");
                // The RAIS dismissal code reaches the rescission through its CadastroRecisao. Each
                // is saved before it is attached.
                CadastroRecisao tipo = new CadastroRecisao();
                tipo.setDesligamentoRais(TelaCadastro.salvar(desligamento));
                recisao.setCadastroRecisao(TelaCadastro.salvar(tipo));
                recisao.setEmpresa(StaticObjects.getLogedEmpresa());
                TelaCadastro.salvar(recisao);
            }
        }
        // Two March payrolls for Paulo, each with a base of 2,500.00 + 300.00 = 2,800.00; the
        // second also carries 1,200.00 of 13th. The yearly totals are 2 × 2,800.00 = 5,600.00 and
        // 1,200.00.
        for (double decimo : new double[] {0.0, 1200.0}) {
            MovimentoFolha folha = new MovimentoFolha();
            folha.setAberturaPeriodo(marco);
            folha.setColaborador(colaborador);
            folha.setEmpresa(StaticObjects.getLogedEmpresa());
            folha.setBcInssSalario(2500.0);
            folha.setBcInssFerias(300.0);
            folha.setBcInss13Sal(decimo);
            TelaCadastro.salvar(folha);
        }
        // The declaration is for the fixtures' base year and the RH company held by StaticObjects.
        // Only its id is kept, to show it on the screen.
        ArquivoRais rais = new ArquivoRais();
        rais.setAnoBase(ano);
        rais.setEmpresaRH(StaticObjects.getEmpresaRh());
        rais.setIndicadorRetificacao((short) 2);
        rais.setTipoRais((short) 0);
        rais.setIndicadorEncerramentoAtividades((short) 2);
        rais.setIndicadorAtividadeAnoBase((short) 1);
        rais.setEmpresaFiliadaSindicato((short) 2);
        rais.setIndicadorPAT((short) 2);
        rais.setTipoSistemaControlePonto((short) 1);
        Long id = TelaCadastro.salvar(rais).getIdentificador();

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(ArquivoRaisFrame.class.getName());
        // Helper from the Suprimentos tests that takes the open screen and the id and returns the
        // report window searched below. That window is disposed in finally.
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
        String texto;
        String mensal;
        String demitidos;
        String analitica;
        try {
            // Takes the first ListagemConferenciaRaisFrame in the window. Its single print panel
            // is reused for all four prints, with the options changed between them.
            ListagemConferenciaRaisFrame painel = find(janela, ListagemConferenciaRaisFrame.class, p -> true);
            PrintReportPanel imprimir = field(painel, "printReportPanel1");
            // Printed with the panel's default option. The lines of each print are joined with
            // newlines so a check can span several of them.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the INSS base totals"));
            Thread.sleep(3100); // the print panel takes no second click within 3 seconds
            // Swing components are changed on the event dispatch thread. field throws a checked
            // reflection exception that the Runnable cannot throw, so it is rethrown unchecked.
            onEdt(() -> {
                try {
                    ((ContatoRadioButton) field(painel, "rdbBaseInss")).setSelected(true);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            mensal = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the monthly INSS bases"));
            Thread.sleep(3100);
            // The radio stays on the monthly base, so this print is the monthly listing narrowed
            // to dismissed collaborators.
            onEdt(() -> {
                try {
                    ((ContatoCheckBox) field(painel, "chcColaboradoresDemitidos")).setSelected(true);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            demitidos = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the monthly INSS bases of the dismissed"));
            Thread.sleep(3100);
            // The checkbox is cleared before switching to the analytic listing, so that listing
            // covers both collaborators and not only Ana.
            onEdt(() -> {
                try {
                    ((ContatoCheckBox) field(painel, "chcColaboradoresDemitidos")).setSelected(false);
                    ((ContatoRadioButton) field(painel, "rdbAnaliticaRais")).setSelected(true);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            analitica = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the analytic RAIS listing"));
        } finally {
            // The window is disposed before the screen is closed. Both steps run even when a
            // lookup or a print fails.
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("Paulo Rais " + marca), texto);
        // Either grouping is accepted, because the number format follows the locale: 5.600,00 or
        // 5,600.00.
        assertTrue(texto.contains("5.600,00") || texto.contains("5,600.00"), texto);
        assertTrue(texto.contains("1.200,00") || texto.contains("1,200.00"), texto);
        assertTrue(mensal.contains("Listagem Base Mensal INSS"), mensal);
        assertTrue(mensal.contains("Paulo Rais " + marca) && mensal.contains("Ana Rais " + marca), mensal);
        assertTrue(mensal.contains("03/" + ano), mensal);
        // Counts matches. Split with limit -1 keeps trailing empty parts, so n matches give n + 1
        // parts even when one ends the text. Exactly 2 means one row per Paulo payroll; Ana's
        // 1,000.00 does not match the pattern.
        assertEquals(2, mensal.split("2[.,]800[.,]00", -1).length - 1, mensal);
        assertTrue(mensal.contains("1.200,00") || mensal.contains("1,200.00"), mensal);
        // The monthly listing shows each payroll separately, so the yearly sum must not appear in
        // it.
        assertFalse(mensal.contains("5.600,00") || mensal.contains("5,600.00"), mensal);
        assertTrue(demitidos.contains("Ana Rais " + marca), demitidos);
        assertTrue(demitidos.contains("1.000,00") || demitidos.contains("1,000.00"), demitidos);
        assertFalse(demitidos.contains("Paulo Rais " + marca), demitidos);
        assertTrue(analitica.contains("Listagem Analitica RAIS"), analitica);
        assertTrue(analitica.contains("Paulo Rais " + marca) && analitica.contains("Ana Rais " + marca), analitica);
        // Same counting as above: the shared PIS and the shared admission day each appear once per
        // collaborator.
        assertEquals(2, analitica.split("1234" + marca, -1).length - 1, analitica);
        assertEquals(2, analitica.split("02/01/2026", -1).length - 1, analitica);
        assertTrue(analitica.contains("14/06/" + ano), analitica);
    }

    /**
     * A service taker of its own ("Obra Envelope") with the May payroll of a collaborator ("Rita
     * Envelope", net 1,830.00 = 2,000.00 - INSS 150.00 - IRRF 20.00, INSS base 2,000.00, with one
     * item of 2,000.00, event "Salario Tomador") allocated to it; the allocation's id.
     */
    private static Long alocacaoDaFolha(long marca) throws Exception {
        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("Mensal Envelope " + marca);
        // Payroll kind code 6 is set on the calculation type. Its description is what the envelope
        // prints as the kind of payroll.
        mensal.setTipoFolha((short) 6);
        AberturaPeriodo periodo = new AberturaPeriodo();
        periodo.setTipoCalculo(TelaCadastro.salvar(mensal));
        periodo.setDataInicio(DIA.parse("01/05/2026"));
        periodo.setDataFinal(DIA.parse("31/05/2026"));
        periodo.setDataPagamento(DIA.parse("05/06/2026"));
        // The May period carries that calculation type. The reports print its start and end joined
        // by "a".
        periodo = TelaCadastro.salvar(periodo);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Rita Envelope " + marca);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(TelaCadastro.salvar(pessoa));
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setNumeroRegistro("T" + marca);
        colaborador.setDataAdmissao(DIA.parse("02/01/2026"));
        colaborador = TelaCadastro.salvar(colaborador);
        // A salary of 2,450.00 in force from April is still current at the end of May. The listing
        // test expects this value rather than the payroll's 2,000.00.
        ColaboradorSalario vigente = new ColaboradorSalario();
        vigente.setColaborador(colaborador);
        vigente.setPeriodo(DIA.parse("01/04/2026"));
        vigente.setDataCadastro(DIA.parse("01/04/2026"));
        vigente.setValorSalario(2450.0);
        TelaCadastro.salvar(vigente);
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(periodo);
        folha.setColaborador(colaborador);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        // Net 1,830.00 = INSS base 2,000.00 − INSS 150.00 − IRRF 20.00. The envelope test checks
        // these three figures in that order.
        folha.setVrSalarioLiquido(1830.0);
        folha.setBcInssSalario(2000.0);
        folha.setBcInssFerias(0.0);
        folha.setBcInss13Sal(0.0);
        folha.setVrInssSalario(150.0);
        folha.setVrIrrfSalario(20.0);
        folha.setVrInssFerias(0.0);
        folha.setVrInss13Sal(0.0);
        // Helper from the listing tests that attaches one item to the payroll before it is saved.
        // The event code is offset by marca, so the event is new on each run.
        RhListagensProcessTest.item(folha, colaborador, 4000000 + marca, "Salario Tomador " + marca, periodo.getTipoCalculo(), 30.0, 2000.0);
        folha = TelaCadastro.salvar(folha);
        TomadorServicoRh tomador = new TomadorServicoRh();
        tomador.setDescricao("Obra Envelope " + marca);
        AlocadorTomadorServico alocador = new AlocadorTomadorServico();
        alocador.setTomador(TelaCadastro.salvar(tomador));
        alocador.setAberturaPeriodo(periodo);
        alocador.setEmpresa(StaticObjects.getLogedEmpresa());
        alocador.setDataCadastro(new Date());
        // The item links the saved payroll to the allocation from both sides before the
        // allocation's single save. The returned id is what the screen shows.
        ItemAlocadorTomadorServico item = new ItemAlocadorTomadorServico();
        item.setAlocadorTomador(alocador);
        item.setMovimentoFolha(folha);
        alocador.getItemTomadores().add(item);
        return TelaCadastro.salvar(alocador).getIdentificador();
    }

    /**
     * A service taker of its own with the payroll of a collaborator (net 1,830.00) allocated to it
     * in May: Imprimir on the allocation screen, "Resumo Folha Por Tomador", envelope option,
     * prints the taker's pay envelopes with the period, the kind of payroll and that
     * collaborator's INSS and IRRF above the net pay they add up to.
     */
    @Test
    void alocacaoAoTomadorImprimeOsEnvelopesDePagamento() throws Exception {
        MainFrame main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        Long id = alocacaoDaFolha(marca);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(AlocacaoTomadorServicoFrame.class.getName());
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
        String texto;
        try {
            ListagemResumoSinteticoPorTomadorFrame painel = find(janela, ListagemResumoSinteticoPorTomadorFrame.class, p -> true);
            // The envelope option is chosen before printing; without it the screen's default
            // summary would print.
            onEdt(() -> {
                try {
                    ((ContatoRadioButton) field(painel, "rdbEmissaoEnvelope")).setSelected(true);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            PrintReportPanel imprimir = field(painel, "printReportPanel1");
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the pay envelopes of the taker"));
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("Obra Envelope " + marca), texto);
        assertTrue(texto.contains("Rita Envelope " + marca), texto);
        assertTrue(texto.contains("Mensal Envelope " + marca), texto);
        assertTrue(texto.contains("01/05/2026 a 31/05/2026"), texto);
        // Because the lines are joined with newlines, this asserts that the INSS, IRRF and net
        // labels are each followed directly by their value, in the comma-decimal format only.
        assertTrue(texto.contains("INSS\n150,00\nIRRF\n20,00\nValor líquido\n1.830,00"), texto);
    }

    /**
     * The same allocation, the screen's default option ("Resumo Analitico Geral"), the company's
     * INSS, RAT and third-party rates at 20%, 3% and 5%: the synthetic summary prints the taker,
     * the period, the event of its payroll with its value (2,000.00) and the charges on the INSS
     * base of 2,000.00 (400.00, 60.00, 100.00; 560.00 in all).
     */
    @Test
    void alocacaoAoTomadorResumeOsEventosEOsEncargos() throws Exception {
        MainFrame main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        Long id = alocacaoDaFolha(marca);
        EmpresaRh rh = StaticObjects.getEmpresaRh();
        // The current rates are kept for restoring. They live on the object StaticObjects returns,
        // so without the restore the changes would carry into later tests.
        Double[] taxas = {rh.getPercEmpresa(), rh.getPercRat(), rh.getPercTerceiros()};
        // With 20%, 3% and 5% on the 2,000.00 base, the charges are 400.00, 60.00 and 100.00,
        // 560.00 in all.
        rh.setPercEmpresa(20.0);
        rh.setPercRat(3.0);
        rh.setPercTerceiros(5.0);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(AlocacaoTomadorServicoFrame.class.getName());
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
        String texto;
        try {
            ListagemResumoSinteticoPorTomadorFrame painel = find(janela, ListagemResumoSinteticoPorTomadorFrame.class, p -> true);
            PrintReportPanel imprimir = field(painel, "printReportPanel1");
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the synthetic summary of the taker"));
        } finally {
            // Restored in finally, so even a failed print leaves the original rates.
            rh.setPercEmpresa(taxas[0]);
            rh.setPercRat(taxas[1]);
            rh.setPercTerceiros(taxas[2]);
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("Resumo Sintético da Folha por Tomador"), texto);
        assertTrue(texto.contains("Obra Envelope " + marca), texto);
        assertTrue(texto.contains("01/05/2026 a 31/05/2026"), texto);
        assertTrue(texto.contains("Salario Tomador " + marca), texto);
        for (String valor : new String[]{"2.000,00", "400,00", "60,00", "100,00", "560,00"}) {
            // Also accepts the other grouping. Swapping ',' to '#', then '.' to ',', then '#' to
            // '.' turns 2.000,00 into 2,000.00 without the two swaps overwriting each other.
            assertTrue(texto.contains(valor) || texto.contains(valor.replace(',', '#').replace('.', ',').replace('#', '.')), texto);
        }
    }

    /**
     * The same allocation, listing option ("Listagem de Folha de Pagamento"): the taker's payroll
     * listing shows the collaborator with the salary in force at the end of the period (2,450.00
     * since April) and the item of his payroll.
     */
    @Test
    void alocacaoAoTomadorListaAFolhaComOSalarioDoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        Long id = alocacaoDaFolha(marca);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(AlocacaoTomadorServicoFrame.class.getName());
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
        String texto;
        try {
            ListagemResumoSinteticoPorTomadorFrame painel = find(janela, ListagemResumoSinteticoPorTomadorFrame.class, p -> true);
            // The payroll listing option replaces the default summary for this print.
            onEdt(() -> {
                try {
                    ((ContatoRadioButton) field(painel, "rdbListagemFolhaPagamento")).setSelected(true);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            PrintReportPanel imprimir = field(painel, "printReportPanel1");
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the payroll listing of the taker"));
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("Rita Envelope " + marca), texto);
        // This figure comes from the ColaboradorSalario record, not from the payroll. Finding it
        // shows the listing reads the salary in force at the period's end.
        assertTrue(texto.contains("2.450,00") || texto.contains("2,450.00"), texto);
        assertTrue(texto.contains("2.000,00") || texto.contains("2,000.00"), texto);
    }

    /**
     * Imprimir of the rescission screen with no rescission shown is refused ("Primeiro, selecione
     * um registro."); with the rescission of a collaborator of its own shown (dismissed on
     * 15/05/2031, notice not indemnified, 5/12 of the 13th and 3/12 of vacation) each of its tabs
     * prints that rescission: the notice, the
     * salary averages, the resignation letters with and without notice and the discharge term all
     * name the collaborator.
     */
    @Test
    void rescisaoImprimeSeusDocumentos() throws Exception {
        MainFrame main = loggedIn();
        // Suffix that keeps the collaborator's name unique to this run.
        String m = TelaCadastro.marca();
        // Built by the movements tests' helper. Only its name is checked in the prints below.
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Demitido RI " + m, "01/02/2030", 2000.0);
        Recisao r = new Recisao();
        r.setColaborador(colaborador);
        r.setDataDemissao(DIA.parse("15/05/2031"));
        r.setDataAfastamento(DIA.parse("15/05/2031"));
        r.setDataPagamento(DIA.parse("20/05/2031"));
        r.setAvisoIndenizado((short) 0);
        r.setNrAvosDec(5.0);
        r.setNrAvosFerias(3.0);
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        Long id = TelaCadastro.salvar(r).getIdentificador();

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(RecisaoNovaFrame.class.getName());
        try {
            // Pressed before any record is shown, so the screen answers with the selection
            // message, which is accepted with OK.
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
            answer("Primeiro, selecione um registro.", JOptionPane.OK_OPTION);
            RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
            try {
                // Each report panel class is paired with the field name of its print panel, since
                // the name differs between them.
                Object[][] paineis = {{RelatorioIndividualAvisoPrevio.class, "printReportPanel2"},
                    {RelatorioIndividualDemonstracaoCalculoMediaSalarial.class, "printReportPanel2"},
                    {RelatorioIndividualPedidoDemissaoComAviso.class, "printReportPanel"},
                    {RelatorioIndividualPedidoDemissaoSemAviso.class, "printReportPanel"},
                    {RelatorioIndividualTermoQuitacao.class, "printReportPanel"}};
                for (Object[] painel : paineis) {
                    // Unchecked cast from the Object array; every first entry in the table is a
                    // panel class.
                    Class<? extends Container> tipo = (Class<? extends Container>) painel[0];
                    PrintReportPanel imprimir = field(find(janela, tipo, p -> true), (String) painel[1]);
                    String texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, tipo.getSimpleName()));
                    assertTrue(texto.contains("Demitido RI " + m), tipo.getSimpleName() + ": " + texto);
                }
            } finally {
                // Only the report window is disposed here. The outer finally still closes the
                // screen if getting the window fails.
                onEdt(janela::dispose);
            }
        } finally {
            onEdt(main::closeScreen);
        }
    }
}
