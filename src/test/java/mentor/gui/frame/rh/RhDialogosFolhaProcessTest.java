/*
 * Drives three payroll dialogs through the live screens against the database and checks what they
 * store, show or write. Each test saves its own records through TelaCadastro.salvar and opens the
 * screen behind the dialog. It then picks the dialog by its "Opções" label, answers the message it
 * expects and fills the fields. It waits for the dialog to close or to report, and closes the
 * screen in a finally block. The folha helper builds the payrolls for the search and file tests.
 * The trabalhador helper builds a worker carrying every field the unemployment-insurance file
 * reads, and the vacation-notice test in RhDialogosMenuProcessTest reuses it.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GrauInstrucao;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.UfCarteiraProfissional;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.rh.geracaoarquivos.ArquivoSeguroDesempregoFrame;
import mentor.gui.frame.rh.recisao.RecisaoNovaFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.rh.movimentofolha.BuscarFolhaPorColaboradorFrame;
import mentor.gui.frame.rh.movimentofolha.CriarFolhaIndividualFrame;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The dialogs of the payroll screen (Movimento Folha) under its "Opções".
 */
class RhDialogosFolhaProcessTest {

    /**
     * Parses and prints every date of these tests as day/month/year, for example "31/03/2042".
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves a period opening of the given calculation kind from inicio to fim, paid on fim, and
     * then saves the collaborator's payroll in it for the logged-in company. The payroll is open
     * (finalizado 0), with 30 days worked and none absent. It points at the opening returned by
     * salvar rather than the unsaved object, and the saved payroll is returned.
     */
    static MovimentoFolha folha(Colaborador colaborador, TipoCalculo tipo, String inicio, String fim) throws Exception {
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setTipoCalculo(tipo);
        abertura.setDataInicio(DIA.parse(inicio));
        abertura.setDataFinal(DIA.parse(fim));
        abertura.setDataPagamento(DIA.parse(fim));
        MovimentoFolha folha = new MovimentoFolha();
        folha.setAberturaPeriodo(TelaCadastro.salvar(abertura));
        folha.setColaborador(colaborador);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        folha.setFinalizado((short) 0);
        folha.setDiasTrabalhados(30.0);
        folha.setDiasFaltosos(0.0);
        return TelaCadastro.salvar(folha);
    }

    /**
     * "Buscar Folha Por Colaborador": without the month the search refuses ("Primeiro informe a
     * Data da Folha."); the collaborator's registration number, April 2042 and the calculation
     * kind show his April payroll, not his March one.
     */
    @Test
    void buscarFolhaPorColaborador() throws Exception {
        // Suffix added to the descriptions and names below; the final assertion matches the shown
        // text with it.
        String m = TelaCadastro.marca();
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("Folha busca " + m);
        tipo.setTipoFolha((short) 1);
        tipo.setCompoeAberturaPeriodo((short) 1);
        tipo = TelaCadastro.salvar(tipo);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Busca Folha " + m, "01/02/2040", 3000.0);
        // A March payroll of the same collaborator and kind is stored but not kept, so the search
        // has to tell the two months apart and land on April.
        folha(colaborador, tipo, "01/03/2042", "31/03/2042");
        MovimentoFolha abril = folha(colaborador, tipo, "01/04/2042", "30/04/2042");

        MovimentoFolhaFrame tela = TelaCadastro.abrir(MovimentoFolhaFrame.class);
        try {
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Buscar Folha Por Colaborador");
            waitUntil(() -> showing(BuscarFolhaPorColaboradorFrame.class) != null, "the search by collaborator");
            BuscarFolhaPorColaboradorFrame dialogo = showing(BuscarFolhaPorColaboradorFrame.class);
            ContatoPeriodTextField periodo = field(dialogo, "txtPeriodo");
            // The registration number is filled and the period emptied in one step, so the first
            // OK meets a blank month.
            TelaCadastro.preencher(() -> {
                ((ContatoTextField) field(dialogo, "txtNrRegistro")).setText(colaborador.getNumeroRegistro());
                periodo.clear();
            });
            // OK with the month blank must raise this message, answered with OK before the real
            // search.
            click((AbstractButton) field(dialogo, "btnOk"));
            answer("Primeiro informe a Data da Folha.", JOptionPane.OK_OPTION);

            // setPeriod takes a whole date; 01/04/2042 stands for April 2042.
            TelaCadastro.preencher(() -> periodo.setPeriod(DIA.parse("01/04/2042")));
            // The calculation kind is chosen in the combo by its identifier.
            TelaCadastro.escolher((ContatoComboBox) field(dialogo, "cmbTipoDeFolha"), tipo.getIdentificador());
            click((AbstractButton) field(dialogo, "btnOk"));
            // The dialog closing marks the end of the search; the screen's period field is then
            // awaited before its current object is read.
            waitUntil(() -> !dialogo.isShowing(), "the search to close");
            ContatoTextField mostrado = field(tela, "txtAberturaPeriodo");
            waitUntil(() -> !mostrado.getText().isEmpty(), "the payroll shown");
            // The identifier must be April's, not March's, although both payrolls match the
            // collaborator and the kind.
            assertEquals(abril.getIdentificador(), ((MovimentoFolha) tela.getCurrentObject()).getIdentificador());
            // The shown period is the kind's description followed by its first and last days
            // joined by " a ", here "Folha busca <m> 01/04/2042 a 30/04/2042".
            assertEquals("Folha busca " + m + " 01/04/2042 a 30/04/2042", mostrado.getText());
        } finally {
            // Closes the screen even when an assertion above fails.
            TelaCadastro.fechar();
        }
    }

    /**
     * "Criar Folha Individual": without a collaborator the creation refuses ("Primeiro, informe
     * um colaborador."); the collaborator and an opened period chosen, his payroll in that period
     * is stored (one, open, of the company) and shown.
     */
    @Test
    void criarFolhaIndividual() throws Exception {
        String m = TelaCadastro.marca();
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("Folha individual " + m);
        tipo.setTipoFolha((short) 1);
        // The opening for May 2042 is paid on 05/06/2042; unlike the folha helper, no payroll is
        // saved, so any payroll found later comes from the dialog.
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setTipoCalculo(TelaCadastro.salvar(tipo));
        abertura.setDataInicio(DIA.parse("01/05/2042"));
        abertura.setDataFinal(DIA.parse("31/05/2042"));
        abertura.setDataPagamento(DIA.parse("05/06/2042"));
        AberturaPeriodo aberta = TelaCadastro.salvar(abertura);
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("Folha Individual " + m, "01/02/2040", 3000.0);

        MovimentoFolhaFrame tela = TelaCadastro.abrir(MovimentoFolhaFrame.class);
        try {
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Criar Folha Individual");
            waitUntil(() -> showing(CriarFolhaIndividualFrame.class) != null, "the individual payroll creation");
            CriarFolhaIndividualFrame dialogo = showing(CriarFolhaIndividualFrame.class);
            // Clicked before any field is set, to get the refusal for a missing collaborator.
            click((AbstractButton) field(dialogo, "btnCriarFolha"));
            answer("Primeiro, informe um colaborador.", JOptionPane.OK_OPTION);

            // The collaborator is set straight on the auto-complete panel, and the opening is
            // typed by identifier into its search panel.
            TelaCadastro.preencher(() -> ((AutoCompleteSearchColaboradorEntityFrame) field(dialogo, "pnlColaborador")).setAndShowCurrentObject(colaborador));
            TelaCadastro.digitarId((SearchEntityFrame) field(dialogo, "pnlAberturaPeriodo"), aberta.getIdentificador());
            click((AbstractButton) field(dialogo, "btnCriarFolha"));
            // The dialog closing and the screen's collaborator field filling mark the creation
            // done.
            waitUntil(() -> !dialogo.isShowing(), "the creation to close");
            ContatoTextField mostrado = field(tela, "txtColaborador");
            waitUntil(() -> !mostrado.getText().isEmpty(), "the payroll shown");

            // All payrolls of the collaborator, ordered by identifier; the test saved none itself,
            // so exactly one shows the dialog created one and only one.
            List<MovimentoFolha> folhas = (List<MovimentoFolha>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(MovimentoFolha.class), "colaborador", colaborador, 0, "identificador", true);
            assertEquals(1, folhas.size());
            MovimentoFolha criada = folhas.get(0);
            assertEquals(aberta.getIdentificador(), criada.getAberturaPeriodo().getIdentificador());
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), criada.getEmpresa().getIdentificador());
            assertEquals((short) 0, criada.getFinalizado().shortValue());
            // The screen must show the very payroll that was stored.
            assertEquals(criada.getIdentificador(), ((MovimentoFolha) tela.getCurrentObject()).getIdentificador());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A worker with the data the unemployment-insurance file takes (CPF, address, CTPS, CBO...).
     */
    static Colaborador trabalhador(String nome) throws Exception {
        TelaCadastro.main();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Complemento complemento = new Complemento();
        // The CPF goes into the complement's cnpj field; the file test expects it right after the
        // record's leading "01".
        complemento.setCnpj("12345678909");
        complemento.setDataNascimento(DIA.parse("15/06/1990"));
        pessoa.setComplemento(complemento);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DAS FLORES");
        endereco.setNumero("10");
        endereco.setCep("30110000");
        // The city is read from the database by identifier rather than created.
        endereco.setCidade(TelaCadastro.buscarNoBanco(Cidade.class, 9500L));
        pessoa.setEndereco(endereco);
        Cbo cbo = new Cbo();
        // Saved as 2124-05; the file carries it without the hyphen, as 212405.
        cbo.setCodigo("2124-05");
        cbo.setDescricao("ANALISTA " + nome);
        Funcao funcao = new Funcao();
        funcao.setDescricao("Funcao " + nome);
        funcao.setCbo(TelaCadastro.salvar(cbo));
        GrauInstrucao grau = new GrauInstrucao();
        grau.setCodigo("7");
        UfCarteiraProfissional uf = new UfCarteiraProfissional();
        uf.setSigla("SP");
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        // Registration number from the clock, kept to at most five digits by the remainder of
        // division by 100000.
        c.setNumeroRegistro(String.valueOf(System.nanoTime() % 100000));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setDataAdmissao(DIA.parse("01/02/2030"));
        c.setValorSalario(2000.0);
        c.setNumeroPis("12345678901");
        // The file pads the CTPS number and series with zeros, 1234567 to 01234567 and 123 to
        // 00123, followed by the state SP.
        c.setCarteiraProfissional("1234567");
        c.setSerieCarteiraProfissional("123");
        c.setUfCarteiraProfissional(TelaCadastro.salvar(uf));
        c.setFuncao(TelaCadastro.salvar(funcao));
        c.setGrauInstrucao(TelaCadastro.salvar(grau));
        c.setSexo((short) 0);
        c.setJornadaSemanal(44);
        return TelaCadastro.salvar(c);
    }

    /**
     * Rescission, "Arquivo Seguro Desemprego": the last three remunerations fetched from the
     * worker's payrolls of March, April and May (2.000,00, 2.100,00, 2.200,00) are written oldest
     * first in his request record, with his CTPS and the notice paid; the file ends with its trailer.
     */
    @Test
    void arquivoSeguroDesempregoDaRescisao() throws Exception {
        String m = TelaCadastro.marca();
        Colaborador colaborador = trabalhador("SEGURO " + m);
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("Folha seguro " + m);
        tipo.setTipoFolha((short) 6);
        tipo = TelaCadastro.salvar(tipo);
        // Each row holds start, end and INSS salary base of one month. 2000 is written in the file
        // as "0000200000", in hundredths padded to ten digits.
        String[][] meses = {{"01/03/2031", "31/03/2031", "2000"}, {"01/04/2031", "30/04/2031", "2100"}, {"01/05/2031", "31/05/2031", "2200"}};
        for (String[] mes : meses) {
            // folha already saves the payroll; the bases are set afterwards and the payroll saved
            // a second time.
            MovimentoFolha folha = folha(colaborador, tipo, mes[0], mes[1]);
            folha.setBcInssSalario(Double.valueOf(mes[2]));
            folha.setBcInssFerias(0.0);
            folha.setBcInss13Sal(0.0);
            TelaCadastro.salvar(folha);
        }
        // Dismissal and leave on 15/05/2031 with the notice paid; only the identifier is kept, for
        // the screen to load the rescission by it.
        Recisao r = new Recisao();
        r.setColaborador(colaborador);
        r.setDataDemissao(DIA.parse("15/05/2031"));
        r.setDataAfastamento(DIA.parse("15/05/2031"));
        r.setAvisoIndenizado((short) 1);
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        Long id = TelaCadastro.salvar(r).getIdentificador();
        // The output goes in a fresh temporary directory, removed with the file after reading.
        File arquivo = new File(Files.createTempDirectory("seguro").toFile(), "seguro.txt");

        RecisaoNovaFrame tela = TelaCadastro.abrir(RecisaoNovaFrame.class);
        try {
            // The rescission must be on screen before the option is picked, because the dialog
            // works on it.
            TelaCadastro.buscar(tela, id);
            BusinessIntelligenceProcessTest.opcao(TelaCadastro.main(), "Arquivo Seguro Desemprego");
            waitUntil(() -> showing(ArquivoSeguroDesempregoFrame.class) != null, "the last remunerations");
            ArquivoSeguroDesempregoFrame dialogo = showing(ArquivoSeguroDesempregoFrame.class);
            // The remunerations are fetched before the file is generated; the file chooser that
            // follows is answered with the temporary path.
            click(mentor.UiTestSupport.button(dialogo, "Buscar Ultimas Remunerações"));
            click(mentor.UiTestSupport.button(dialogo, "Gerar Arquivo"));
            NfeProcessTest.escolherArquivo(arquivo);
            answer("Arquivo Seguro Desemprego Gerado com Sucesso.", JOptionPane.OK_OPTION);
        } finally {
            TelaCadastro.fechar();
        }
        // Read only after the screen is closed; "\\R" splits on any line break, so the count does
        // not depend on the line separator.
        String[] linhas = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8).split("\\R");
        // Deleted before the assertions, so a failing one does not leave the file behind.
        Files.delete(arquivo.toPath());
        Files.delete(arquivo.getParentFile().toPath());
        // Three lines: a header starting "00", the worker's request record, and the trailer.
        assertEquals(3, linhas.length);
        assertTrue(linhas[0].startsWith("00"), linhas[0]);
        assertTrue(linhas[1].startsWith("0112345678909SEGURO " + m), linhas[1]);
        assertTrue(linhas[1].contains("01234567" + "00123" + "SP" + "212405"), linhas[1]);
        // The three bases of March, April and May in that order, oldest first, as 2000, 2100 and
        // 2200 in hundredths over ten digits.
        assertTrue(linhas[1].contains("0000200000" + "0000210000" + "0000220000" + "00" + "0" + "2"), linhas[1]);
        assertTrue(linhas[2].startsWith("9900001"), linhas[2]);
    }
}
