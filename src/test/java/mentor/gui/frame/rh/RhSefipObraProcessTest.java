/*
 * Tests the SEFIP file built by ArquivoSefipFrame from records saved directly in the database.
 * sefip saves a worker, a payroll for a month derived from the run mark, a leave, an INSS
 * calculation with its period closing, and a taker allocation. It then changes the logged
 * company's RH and address fields, drives the screen to write the file into a temporary folder,
 * and puts those fields back in a finally block. It returns the file's lines. The tests check the
 * order of the record types and text at fixed places in each record.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AfastamentoSefip;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.CategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;
import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.StatusFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TomadorServicoRh;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPeriodTextField;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.rh.geracaoarquivos.ArquivoSefipFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * From the menu: the SEFIP file of a company whose service takers are responsible for the
 * construction work.
 */
@Order(30)
class RhSefipObraProcessTest {

    /**
     * Parses and formats the dd/MM/yyyy days used for the period, the collection date and the
     * leave.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves a person with the CNPJ given, a phone and a full address. The city is read from the
     * database, not created. Used for the taker and for the company's responsible person.
     */
    private static Pessoa pessoa(String nome, String documento) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        Complemento complemento = new Complemento();
        complemento.setCnpj(documento);
        complemento.setFone1("33334444");
        p.setComplemento(complemento);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DA OBRA");
        endereco.setNumero("5");
        endereco.setComplemento("LOTE 2");
        endereco.setBairro("CENTRO");
        endereco.setCep("30110000");
        endereco.setCidade(TelaCadastro.buscarNoBanco(Cidade.class, 9500L));
        p.setEndereco(endereco);
        return TelaCadastro.salvar(p);
    }

    /**
     * Code 155 with the company's takers responsible for the work (EmpresaRh flags set for the
     * run): the worker's payroll of a month of its own, allocated to a responsible taker (CEI
     * 123456789012, family allowance 45.00), gives the taker's records 20 and 21 under its CEI and
     * the worker's record 30 under it with his salary base (2,000.00).
     */
    @Test
    void arquivoSefipDoTomadorResponsavelPelaObra() throws Exception {
        // A numeric mark, since sefip turns it into the month and year with Long.parseLong.
        String m = TelaCadastro.marca();
        List<String> linhas = sefip(m, (short) 1, (short) 1);
        String tudo = String.join("\n", linhas);
        // The first two characters of each line are the record type. The whole file is the failure
        // message.
        assertEquals("00,10,12,20,21,30,90", linhas.stream().map(l -> l.substring(0, 2)).collect(Collectors.joining(",")), tudo);
        // The taker as written: a 2, then its CEI 123456789012 zero-padded to 14 digits.
        String cei = "2" + "00123456789012";
        // A 1 followed by the digits 11222333000181, the same digits as the CNPJ given to the
        // responsible person in sefip.
        String inscricao = "111222333000181";
        assertTrue(linhas.get(3).startsWith("20" + inscricao + cei), tudo);
        assertTrue(linhas.get(3).contains("Tomador Obra " + m), tudo);
        // GPS code of the responsible taker, then its family allowance 45.0 in cents
        assertTrue(linhas.get(3).contains("2208000000000004500"), tudo);
        assertTrue(linhas.get(4).startsWith("21" + inscricao + cei), tudo);
        // Record 30 carries the same two identifiers, then the eleven digits 12345678901.
        assertTrue(linhas.get(5).startsWith("30" + inscricao + cei + "12345678901"), tudo);
        // The worker's name is accepted either in upper case or as saved.
        assertTrue(linhas.get(5).contains("OBRA " + m) || linhas.get(5).contains("Obra " + m), tudo);
        // The salary base 2000.0 in cents, 200000, zero-padded to 15 digits.
        assertTrue(linhas.get(5).contains("000000000200000"), tudo);
    }

    /**
     * A worker whose payroll has status 13 (a leave, begun on the 10th with SEFIP code P1) gets,
     * after his record 30, a record 32 with that code and the day before the leave, under an
     * ordinary taker and under a taker responsible for the work alike; so does status 14 under
     * the latter. The file ends with record 90.
     */
    @Test
    void arquivoSefipComAfastamentoStatus13e14() throws Exception {
        // Each case is {status of the payroll, company's takers responsible for the work}: 13 with
        // an ordinary taker, 13 with a responsible one, and 14 with a responsible one.
        for (short[] caso : new short[][]{{13, 0}, {13, 1}, {14, 1}}) {
            List<String> linhas = sefip(TelaCadastro.marca(), caso[0], caso[1]);
            String tudo = String.join("\n", linhas);
            // With no record 32, the whole file is used instead, so the match below fails and
            // shows the file.
            String registro32 = linhas.stream().filter(l -> l.startsWith("32")).findFirst().orElse(tudo);
            // In record 32, 123 characters come first, then the code P1, then a date ddMMyyyy
            // whose day is 09: the leave starts on the 10th.
            assertTrue(registro32.substring(0, 200).matches(".{123}P1" + "09\\d{6}.*"), registro32);
            // Checked for every case, since record 32 is not the last line.
            assertTrue(linhas.get(linhas.size() - 1).startsWith("90"), tudo);
        }
    }

    /**
     * The lines of the SEFIP file (code 155) of the worker's payroll of a month of its own, of the
     * status given, allocated to a taker (CEI 123456789012), the company's takers responsible for
     * the work (1) or not (0).
     */
    private static List<String> sefip(String m, short status, short responsavelObra) throws Exception {
        TelaCadastro.main();
        // m must be a non-negative number for the month and year below to be valid.
        long n = Long.parseLong(m);
        // Month 1 + n % 12 and year 2300 + n % 600. For example, 123456 gives 01/01/2756, a period
        // no real data uses.
        String inicio = String.format("01/%02d/%d", 1 + n % 12, 2300 + n % 600);
        Date dataInicio = DIA.parse(inicio);
        // 27 days' worth of milliseconds after the first, so the end falls in the same month for
        // any month.
        String fim = DIA.format(new Date(dataInicio.getTime() + 27 * 86_400_000L));

        Colaborador colaborador = RhDialogosFolhaProcessTest.trabalhador("Obra " + m);
        CategoriaTrabalhador categoria = new CategoriaTrabalhador();
        categoria.setCodigo("01");
        colaborador.setCategoriaTrabalhador(TelaCadastro.salvar(categoria));
        // The collaborator type read by id 0 is kept only when the takers are responsible for the
        // work.
        colaborador.setTipoColaborador(TelaCadastro.buscarNoBanco(TipoColaborador.class, 0L));
        if (responsavelObra == 0) {
            // the taker file writes the records of a worker with no events only for a kind of collaborator that compose S-2200
            TipoColaborador compoe = new TipoColaborador();
            compoe.setDescricao("Tipo sefip " + m);
            compoe.setCompoe2200((short) 1);
            colaborador.setTipoColaborador(TelaCadastro.salvar(compoe));
        }
        colaborador = TelaCadastro.salvar(colaborador);
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("Folha obra " + m);
        tipo.setTipoFolha((short) 6);
        tipo = TelaCadastro.salvar(tipo);
        // The payroll of the worker for the period from inicio to fim, with a status of the code
        // given.
        MovimentoFolha folha = RhDialogosFolhaProcessTest.folha(colaborador, tipo, inicio, fim);
        StatusFolha normal = new StatusFolha();
        normal.setCodigo(status);
        folha.setStatusFolha(TelaCadastro.salvar(normal));
        // Only the INSS salary base is non-zero. It becomes 000000000200000 in record 30, and the
        // other bases and values are set to zero.
        folha.setBcInssSalario(2000.0);
        folha.setBcInssFerias(0.0);
        folha.setBcFgts13Sal(0.0);
        folha.setBcInss13Sal(0.0);
        folha.setVrInssSalario(0.0);
        folha.setVrInss13Sal(0.0);
        folha.setVrInssFerias(0.0);
        folha.setFolhaComAtestadoSeguidoAfast((short) 0);
        folha = TelaCadastro.salvar(folha);
        AfastamentoSefip p1 = new AfastamentoSefip();
        p1.setCodigo("P1");
        p1.setDescricao("Doenca " + m);
        AfastamentoColaborador afastamento = new AfastamentoColaborador();
        afastamento.setColaborador(colaborador);
        afastamento.setAfastamentoSefip(TelaCadastro.salvar(p1));
        // Nine days and one hour after the first: the 10th at 01:00, so the day before the leave,
        // written in record 32, is the 09.
        afastamento.setDataAfastamento(new Date(dataInicio.getTime() + 9 * 86_400_000L + 3_600_000L));
        TelaCadastro.salvar(afastamento);

        // The company's INSS calculation for the payroll's opening period, with every total at
        // zero.
        CalculoInssAberturaPeriodo doPeriodo = new CalculoInssAberturaPeriodo();
        doPeriodo.setAberturaPeriodo(folha.getAberturaPeriodo());
        CalculoInssEmpresa inss = new CalculoInssEmpresa();
        inss.setEmpresa(StaticObjects.getLogedEmpresa());
        inss.getAberturasPeriodo().add(doPeriodo);
        inss.setBaseServiceCooperativa(0.0);
        inss.setFunruralPessoaFisica(0.0);
        inss.setFunruralPessoaJuridica(0.0);
        inss.setSalarioMaternidade(0.0);
        inss.setSalarioMaternindadeDec(0.0);
        inss.setValorDesoneracao(0.0);
        inss.setValorTotalInssEmpresa(0.0);
        inss.setVlrAutonomoFreteEmpresa(0.0);
        inss.setVlrTotalAutonomo(0.0);
        inss = TelaCadastro.salvar(inss);
        // An active closing tied to that calculation. Its id is what the screen is given.
        FechamentoPeriodo fechamento = new FechamentoPeriodo();
        fechamento.setAtivo((short) 1);
        fechamento.setEmpresa(StaticObjects.getLogedEmpresa());
        fechamento.setCalculoInss(inss);
        fechamento = TelaCadastro.salvar(fechamento);

        // The taker whose CEI, GPS number 2208 and responsible flag appear in records 20 and 21.
        TomadorServicoRh tomador = new TomadorServicoRh();
        tomador.setPessoa(pessoa("Tomador Obra " + m, "11444777000161"));
        tomador.setDescricao("Obra " + m);
        tomador.setCodigoFGTS("155");
        tomador.setNumeroCEI("123456789012");
        tomador.setNumeroGPS("2208");
        tomador.setOptanteSimples((short) 0);
        tomador.setTomadorResponsavel((short) 1);
        AlocadorTomadorServico aloc = new AlocadorTomadorServico();
        aloc.setAberturaPeriodo(folha.getAberturaPeriodo());
        aloc.setCalculoInss(inss);
        aloc.setEmpresa(StaticObjects.getLogedEmpresa());
        aloc.setTomador(TelaCadastro.salvar(tomador));
        aloc.setValorRetencao(0.0);
        // The 45.0 becomes 4500 cents in the taker's record 20.
        aloc.setValorSalarioFamilia(45.0);
        // The item ties the payroll to the allocation, and the allocation's list holds it, so both
        // are saved together.
        ItemAlocadorTomadorServico item = new ItemAlocadorTomadorServico();
        item.setAlocadorTomador(aloc);
        item.setMovimentoFolha(folha);
        aloc.getItemTomadores().add(item);
        TelaCadastro.salvar(aloc);

        Pessoa responsavel = pessoa("Responsavel Obra " + m, "11222333000181");
        EmpresaRh rh = StaticObjects.getEmpresaRh();
        Pessoa daEmpresa = rh.getEmpresa().getPessoa();
        // Snapshot of every field changed below, by position. Each index must match the cast in
        // the finally block, so a field added here needs a matching restore there.
        Object[] antes = {rh.getPossuiTomadorServico(), rh.getTomadorResponsavelObra(), rh.getPessoaResponsavel(), rh.getEmailResponsavel(),
            rh.getCodCNAE(), rh.getCodFPAS(), rh.getPercRat(), rh.getCodTerceiros(), rh.getCodGPS(),
            daEmpresa.getEndereco().getBairro(), daEmpresa.getEndereco().getCep(), daEmpresa.getComplemento().getFone1(),
            daEmpresa.getEndereco().getLogradouro(), daEmpresa.getEndereco().getNumero(), daEmpresa.getEndereco().getComplemento(),
            rh.getOptanteSimples()};
        rh.setOptanteSimples((short) 0);
        rh.setPossuiTomadorServico((short) 1);
        rh.setTomadorResponsavelObra(responsavelObra);
        rh.setPessoaResponsavel(responsavel);
        rh.setEmailResponsavel("obra@empresa.com");
        rh.setCodCNAE("4120400");
        rh.setCodFPAS("507");
        rh.setPercRat(3.0);
        rh.setCodTerceiros("0079");
        rh.setCodGPS("2100");
        daEmpresa.getEndereco().setBairro("CENTRO");
        daEmpresa.getEndereco().setCep("30110000");
        daEmpresa.getComplemento().setFone1("33334444");
        daEmpresa.getEndereco().setLogradouro("RUA DA EMPRESA");
        daEmpresa.getEndereco().setNumero("100");
        daEmpresa.getEndereco().setComplemento("LOJA 1");
        // The file is written into a new temporary folder. Both are deleted after reading.
        File arquivo = new File(Files.createTempDirectory("sefip").toFile(), "SEFIP.RE");
        Long idFechamento = fechamento.getIdentificador();
        try {
            ArquivoSefipFrame tela = abrir(ArquivoSefipFrame.class);
            preencher(() -> {
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(dataInicio);
                ((ContatoDateTextField) field(tela, "txtDataRecolhimento")).setCurrentDate(dataInicio);
                ContatoComboBox codigo = field(tela, "cmbCodigoRecolhimento");
                // Picks the code whose text starts with "155 ". The space stops longer codes
                // beginning with 155 from matching. If several match, the last one wins.
                for (int i = 0; i < codigo.getItemCount(); i++) {
                    if (String.valueOf(codigo.getItemAt(i)).startsWith("155 ")) {
                        codigo.setSelectedIndex(i);
                    }
                }
            });
            // Types the closing's id into the finder, and the next line checks that this closing
            // was loaded.
            TelaCadastro.digitarId((SearchEntityFrame) field(tela, "pnlFechamento"), idFechamento);
            assertEquals(idFechamento, ((FechamentoPeriodo) ((SearchEntityFrame) field(tela, "pnlFechamento")).getCurrentObject()).getIdentificador());
            click(field(tela, "btnGerarArquivoSefip"));
            // Answers the file chooser that the generate button opens with the temporary path.
            NfeProcessTest.escolherArquivo(arquivo);
            answer("Arquivo SEFIP gerado com sucesso!", JOptionPane.OK_OPTION);
            fechar();
        } finally {
            rh.setPossuiTomadorServico((Short) antes[0]);
            rh.setTomadorResponsavelObra((Short) antes[1]);
            rh.setPessoaResponsavel((Pessoa) antes[2]);
            rh.setEmailResponsavel((String) antes[3]);
            rh.setCodCNAE((String) antes[4]);
            rh.setCodFPAS((String) antes[5]);
            rh.setPercRat((Double) antes[6]);
            rh.setCodTerceiros((String) antes[7]);
            rh.setCodGPS((String) antes[8]);
            daEmpresa.getEndereco().setBairro((String) antes[9]);
            daEmpresa.getEndereco().setCep((String) antes[10]);
            daEmpresa.getComplemento().setFone1((String) antes[11]);
            daEmpresa.getEndereco().setLogradouro((String) antes[12]);
            daEmpresa.getEndereco().setNumero((String) antes[13]);
            daEmpresa.getEndereco().setComplemento((String) antes[14]);
            rh.setOptanteSimples((Short) antes[15]);
        }
        // Read before deleting. The folder can only be deleted once the file inside it is gone.
        List<String> linhas = Files.readAllLines(arquivo.toPath());
        Files.delete(arquivo.toPath());
        Files.delete(arquivo.getParentFile().toPath());
        return linhas;
    }
}
