package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static mentor.gui.frame.transportador.TransportadorCteComponentesProcessTest.descrito;
import static mentor.gui.frame.transportador.TransportadorCteComponentesProcessTest.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.VersaoCTe;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.businessintelligence.BusinessIntelligenceTiposProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp.OpcoesFaturamentoTranspFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.cte.ItemCteFrame;
import mentor.gui.frame.transportador.cte.impressao.ImpressaoDacteBIFrame;
import mentor.gui.frame.transportador.eventocancelamentocte.EvtCTeCancelamentoFrame;
import mentor.gui.frame.transportador.loteeventoscte.LoteEventosCTeFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Test;

/**
 * Evento de Cancelamento de CT-e (menu node "Evt CTe Cancelamento"): the cancellation of an
 * authorised CT-e, recorded to be sent in a lot of events (Lote Eventos CTe), and sent in one.
 */
class TransportadorCancelamentoCteProcessTest {

    /**
     * An authorised CT-e (status 100) picked in the screen's search shows its taker, sender and
     * receiver; with a justification of less than 15 letters the event is refused ("O campo
     * justificativa deve conter ao menos 15 caracteres!"); with a longer one it is stored for that
     * CT-e and key, sequence 1, not sent (status 0), by the logged user; found again, its
     * justification edited and stored, and deleted.
     */
    @Test
    void cancelamentoDoCteAutorizadoGuardadoEditadoEExcluido() throws Exception {
        MainFrame main = loggedIn();
        String m = marca();
        Cte autorizado = TransportadorCadastrosProcessTest.cteAutorizado(m);
        EvtCTeCancelamentoFrame tela = (EvtCTeCancelamentoFrame) UiTestSupport.openScreen(EvtCTeCancelamentoFrame.class.getName());
        novo();
        pesquisarPorId(field(tela, "btnPesquisar"), autorizado.getIdentificador());
        ContatoLongTextField txtNrCte = field(tela, "txtNrCte");
        waitUntil(() -> autorizado.getNumero().equals(txtNrCte.getLong()) || messageDialog() != null, "the CT-e on the screen");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals("Tomador " + m, ((ContatoTextField) field(tela, "txtTomadorServico")).getText());
        assertEquals("Remetente " + m, ((ContatoTextField) field(tela, "txtRemetente")).getText());
        ContatoTextArea justificativa = field(tela, "txtJustificativaEvento");
        preencher(() -> justificativa.setText("Frete errado"));
        recusa("O campo justificativa deve conter ao menos 15 caracteres!");
        preencher(() -> justificativa.setText("Frete lancado em duplicidade " + m));
        Long id = salva(tela);

        EvtCTeCancelamento salvo = buscarNoBanco(EvtCTeCancelamento.class, id);
        assertEquals(autorizado.getIdentificador(), salvo.getCte().getIdentificador());
        assertEquals(autorizado.getChaveCte(), salvo.getChave());
        assertEquals("Frete lancado em duplicidade " + m, salvo.getJustificativaEvento());
        assertEquals(Long.valueOf(1), salvo.getNumSeqEvento());
        assertEquals((short) 0, salvo.getStatus().shortValue());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());

        buscar(tela, id);
        assertEquals("Frete lancado em duplicidade " + m, justificativa.getText());
        editar();
        preencher(() -> justificativa.setText("Servico nao prestado ao tomador " + m));
        assertEquals(id, salva(tela));
        assertEquals("Servico nao prestado ao tomador " + m, buscarNoBanco(EvtCTeCancelamento.class, id).getJustificativaEvento());
        excluir(tela, EvtCTeCancelamento.class, id);
        onEdt(main::closeScreen);
    }

    /** A cancellation of the CT-e recorded on its screen (Evt CTe Cancelamento), not sent. */
    private static Long cancelamento(MainFrame main, Long idCte, String m) throws Exception {
        EvtCTeCancelamentoFrame tela = (EvtCTeCancelamentoFrame) UiTestSupport.openScreen(EvtCTeCancelamentoFrame.class.getName());
        novo();
        pesquisarPorId(field(tela, "btnPesquisar"), idCte);
        ContatoTextArea justificativa = field(tela, "txtJustificativaEvento");
        preencher(() -> justificativa.setText("Frete lancado em duplicidade " + m));
        Long id = salva(tela);
        onEdt(main::closeScreen);
        return id;
    }

    /**
     * A lot of events (Lote Eventos CTe) with the event picked in its search, saved: the authority's
     * answer shown, then the lot shown again with it and the screen given back, as the user sees it
     * before closing it.
     */
    private static String loteDeEventos(MainFrame main, Long idEvento) throws Exception {
        LoteEventosCTeFrame tela = (LoteEventosCTeFrame) UiTestSupport.openScreen(LoteEventosCTeFrame.class.getName());
        novo();
        pesquisarPorId(field(tela, "btnPesquisar"), idEvento);
        toolbar("Salvar");
        String resposta = answer("Resultado do evento do CTe", JOptionPane.OK_OPTION);
        TransportadorProcessTest.telaDevolvida(main, "the lot of events shown again");
        onEdt(main::closeScreen);
        return resposta;
    }

    /**
     * A CT-e typed on its screen (Cte: nature of operation, sender/receiver pair with its taker,
     * cities, a freight component of 500) and saved is issued in the company's active emission
     * period and in the CT-e version of the transport billing options (the seed's 3.00). Sent in a
     * lot from its screen it is authorised (100, with a protocol); the lot's XML the tax authority
     * received holds its start and end cities, its sender, receiver and taker (toma4) with their
     * CNPJ and its freight component, emitted at the time it was saved. The lot found again,
     * Imprimir, Dacte prints it through the BI registered on the BI screen and chosen on Opções
     * Faturamento Transp: its number and value; "Enviar / Consultar Lote" asks for the answer of
     * its receipt and the CT-e keeps 100 and that protocol.
     * Two cancellations of it are recorded on their screen; the first, saved in a lot of events
     * (Lote Eventos CTe), is registered by the tax authority (135) and the CT-e is kept as
     * cancelled (101); the second, saved in another lot, is refused (218, already cancelled) with
     * the authority's message shown.
     */
    @Test
    void cteCanceladoUmaSoVez() throws Exception {
        MainFrame main = loggedIn();
        String m = marca();
        TipoEmissaoCTe normal = TransportadorProcessTest.prepararEmpresaCTe();
        PeriodoEmissaoCTe p = new PeriodoEmissaoCTe();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataInicial(new Date());
        p.setDescricao("PERIODO " + m);
        p.setTipoEmissaoCTe(normal);
        PeriodoEmissaoCTe periodo = salvar(p);
        OpcoesFaturamentoTransp opcoes = StaticObjects.getOpcoesFaturamentoTransp();
        opcoes.setVersaoCTe((VersaoCTe) CoreBdUtil.getInstance().getSession()
                .createQuery("from VersaoCTe v where v.codigo = '3.00' order by v.identificador").setMaxResults(1).uniqueResult());
        salvar(opcoes);
        Long bi = BusinessIntelligenceTiposProcessTest.biHql("select c.numero as numero, c.vrPrestacao as vrPrestacao from Cte c where c = :cte",
                "numero", "vrPrestacao");
        OpcoesFaturamentoTranspFrame opcoesFrame = TelaCadastro.abrir(OpcoesFaturamentoTranspFrame.class);
        editar();
        digitarId(field(opcoesFrame, "pnlBIDacte"), bi);
        salva(opcoesFrame);
        onEdt(main::closeScreen);
        ComponenteFrete c = new ComponenteFrete();
        c.setAtivo((short) 1);
        c.setInformarManualmente((short) 1);
        ComponenteFrete componente = descrito(c, "FRETE " + m);
        UnidadeFatTransporte remetente = unidadeDe("Remetente " + m, "22333444000181");
        UnidadeFatCliente tomador = TransportadorCteComponentesProcessTest.tomador("Tomador " + m);
        tomador.getPessoa().setComplemento(complemento("77888999000181"));
        salvar(tomador.getPessoa());
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(StaticObjects.getLogedEmpresa());
        par.setAtivo((short) 1);
        par.setPessoaRemetente(remetente);
        par.setPessoaDestinatario(unidadeDe("Destinatario " + m, "44555666000181"));
        par.setTomador(tomador);
        RemetenteDestinatarioFrete remDest = salvar(par);
        NaturezaOperacao natureza = descrito(new NaturezaOperacao(), "PRESTACAO " + m);
        Cidade inicio = descrito(new Cidade(), "ORIGEM " + m);
        Cidade fim = descrito(new Cidade(), "DESTINO " + m);
        TransportadorCteComponentesProcessTest.cfopDoCte();

        CteFrame cteFrame = TelaCadastro.abrir(CteFrame.class);
        novo();
        ItemCteFrame itens = field(cteFrame, "pnlCompFrete");
        ContatoToolbarItens barra = field(itens, "contatoToolbarItens1");
        preencher(() -> {
            ((ContatoCheckBox) field(cteFrame, "chcInformarComponentesManual")).setSelected(true);
            ((SearchEntityFrame) field(cteFrame, "pnlRemetenteDestinatario")).setAndShowCurrentObject(remDest);
            ((SearchEntityFrame) field(cteFrame, "pnlNaturezaOperacao")).setAndShowCurrentObject(natureza);
            ((SearchEntityFrame) field(cteFrame, "pnlCidadeInicio")).setAndShowCurrentObject(inicio);
            ((SearchEntityFrame) field(cteFrame, "pnlCidadeFim")).setAndShowCurrentObject(fim);
        });
        digitarId(field(cteFrame, "pnlTomador"), tomador.getCliente().getIdentificador());
        item(barra, "Novo");
        digitarId(field(itens, "pnlComponenteFrete"), componente.getIdentificador());
        ContatoDoubleTextField valor = field(itens, "txtValor");
        waitUntil(valor::isEnabled, "a value typed by hand");
        preencher(() -> valor.setDouble(500.0));
        item(barra, "Salvar");
        Long id = salva(cteFrame);
        onEdt(main::closeScreen);
        Cte salvo = buscarNoBanco(Cte.class, id);
        assertEquals(periodo.getIdentificador(), salvo.getPeriodoEmissaoCte().getIdentificador());
        assertEquals("3.00", salvo.getVersaoCte().getCodigo());

        LoteFaturamentoCTe enviado = TransportadorProcessTest.enviarLoteCte(main, id);
        Long idLote = enviado.getIdentificador();
        CTeInfo autorizado = buscarNoBanco(Cte.class, id).getCteInfo();
        assertEquals((short) 100, autorizado.getStatus(), autorizado.getMotivo());
        assertNotNull(autorizado.getNumProtocolo());
        String xml = Files.readString(Paths.get(System.getProperty("user.home"), ".sefaz-standin", enviado.getNumeroReciboLote() + ".xml"));
        assertTrue(xml.contains("<xMunIni>ORIGEM " + m + "</xMunIni>") && xml.contains("<xMunFim>DESTINO " + m + "</xMunFim>"), xml);
        assertTrue(xml.contains("<toma4><toma>4</toma><CNPJ>77888999000181</CNPJ>") && xml.contains("<rem><CNPJ>22333444000181</CNPJ>")
                && xml.contains("<dest><CNPJ>44555666000181</CNPJ>"), xml);
        assertTrue(xml.contains("<Comp><xNome>FRETE " + m + "</xNome><vComp>500.00</vComp></Comp>") && !xml.contains("T00:00:00"), xml);
        // reopened: the task that sent the lot may give the toolbar back as it was while the lot was
        // being saved (Imprimir disabled)
        onEdt(main::closeScreen);
        LoteFaturamentoCTeFrame lote = TelaCadastro.abrir(LoteFaturamentoCTeFrame.class);
        buscar(lote, idLote);
        assertTrue(dacte(main, bi).contains(String.valueOf(buscarNoBanco(Cte.class, id).getNumero())));
        OpcoesFaturamentoTransp semBi = StaticObjects.getOpcoesFaturamentoTransp();
        semBi.setBiDacte(null);
        salvar(semBi); // as TransportadorImpressaoDocumentosProcessTest.dacteDoLoteSemBiNasOpcoes finds them
        click(field(lote, "btnEnviar"));
        answer("Lote " + idLote, JOptionPane.OK_OPTION);
        CTeInfo depois = buscarNoBanco(Cte.class, id).getCteInfo();
        assertEquals((short) 100, depois.getStatus(), depois.getMotivo());
        assertEquals(autorizado.getNumProtocolo(), depois.getNumProtocolo());
        onEdt(main::closeScreen);

        Long primeiro = cancelamento(main, id, m);
        Long segundo = cancelamento(main, id, m);
        String registrado = loteDeEventos(main, primeiro);
        assertTrue(registrado.contains("Status: 135"), registrado);
        assertEquals((short) 101, buscarNoBanco(Cte.class, id).getCteInfo().getStatus());
        assertEquals((short) 135, buscarNoBanco(EvtCTeCancelamento.class, primeiro).getStatus().shortValue());
        String recusado = loteDeEventos(main, segundo);
        assertTrue(recusado.contains("Status: 218") && recusado.contains("já está cancelado"), recusado);
        assertEquals((short) 218, buscarNoBanco(EvtCTeCancelamento.class, segundo).getStatus().shortValue());
    }

    /**
     * Imprimir, Dacte of the screen shown, printed: the text of the PDF the BI wrote (where no
     * program opens PDF files, as on the test machine, the panel then says it could not open it).
     */
    private static String dacte(MainFrame main, Long bi) throws Exception {
        AbstractButton imprimir = UiTestSupport.button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir");
        waitUntil(imprimir::isEnabled, "Imprimir enabled");
        click(imprimir);
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
        ImpressaoDacteBIFrame painel = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ImpressaoDacteBIFrame.class, p -> true);
        onEdt(() -> NfeCancelamentoProcessTest.relatorios().getTabbedPrincipal().setSelectedComponent(painel));
        // the BI writes its PDF in a new folder bi_<id>_... of Files.createTempDirectory, the JVM's first java.io.tmpdir
        File tmp = Files.createTempDirectory("dacte").toFile();
        tmp.delete();
        List<File> antes = Arrays.asList(tmp.getParentFile().listFiles((d, n) -> n.startsWith("bi_" + bi + "_")));
        click(((PrintReportPanel) field(painel, "printReportPanel1")).getBtnOk());
        File[] pdf = new File[1];
        Runnable procurar = () -> {
            for (File d : tmp.getParentFile().listFiles((d, n) -> n.startsWith("bi_" + bi + "_"))) {
                File f = new File(d, "relatorio.pdf");
                pdf[0] = !antes.contains(d) && f.length() > 0 ? f : pdf[0];
            }
        };
        waitUntil(() -> {
            procurar.run();
            return pdf[0] != null || messageDialog() != null;
        }, "the DACTE's PDF");
        long fim = System.currentTimeMillis() + 5000;
        while (messageDialog() == null && System.currentTimeMillis() < fim) {
            Thread.sleep(100);
        }
        String dito = messageDialog() == null ? "" : answer("", JOptionPane.OK_OPTION);
        procurar.run();
        assertNotNull(pdf[0], dito);
        onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
        PdfReader reader = new PdfReader(pdf[0].getAbsolutePath());
        String texto = new PdfTextExtractor(reader).getTextFromPage(1);
        reader.close();
        assertTrue(texto.contains("500.0"), texto);
        return texto;
    }

    private static Complemento complemento(String cnpj) {
        Complemento c = new Complemento();
        c.setCnpj(cnpj);
        return c;
    }

    private static UnidadeFatTransporte unidadeDe(String nome, String cnpj) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setComplemento(complemento(cnpj));
        PessoaTransporte transporte = new PessoaTransporte();
        transporte.setPessoa(TelaCadastro.salvar(pessoa));
        transporte.setEmpresa(StaticObjects.getLogedEmpresa());
        transporte.setDataCadastro(new Date());
        UnidadeFatTransporte unidade = new UnidadeFatTransporte();
        unidade.setDescricao(nome);
        unidade.setPessoaTransporte(TelaCadastro.salvar(transporte));
        return TelaCadastro.salvar(unidade);
    }

    /**
     * An authorised CT-e of the logged company whose receivable title is in a collection
     * borderô.
     */
    private static Cte cteComTituloEmBordero(String m, int numero) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Tomador " + m);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setPessoa(pessoa);
        tomador.setCliente(TelaCadastro.salvar(cliente));
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(StaticObjects.getLogedEmpresa());
        par.setAtivo((short) 1);
        par.setPessoaRemetente(unidadeDe("Remetente " + m, "22333444000181"));
        par.setPessoaDestinatario(unidadeDe("Destinatario " + m, "44555666000181"));
        CTeInfo info = new CTeInfo();
        info.setStatus((short) 100);
        Titulo titulo = new Titulo();
        titulo.setPessoa(pessoa);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 0);
        titulo.setValor(480.0);
        titulo.setValorSaldo(480.0);
        titulo.setDataEmissao(new Date());
        titulo.setDataVencimento(new Date());
        titulo.setDataCadastro(new Date());
        titulo.setDataCompetencia(new Date());
        titulo.setDataEntradaSaida(new Date());
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setNumero((long) numero);
        cte.setSerie("1");
        cte.setDataEmissao(new Date());
        cte.setClienteTomador(TelaCadastro.salvar(tomador));
        cte.setRemetenteDestinatario(TelaCadastro.salvar(par));
        cte.setCteInfo(TelaCadastro.salvar(info));
        cte.getTitulos().add(TelaCadastro.salvar(titulo));
        cte = TelaCadastro.salvar(cte);
        ItemBorderoCobranca noBordero = new ItemBorderoCobranca();
        noBordero.setTitulo(cte.getTitulos().get(0));
        TelaCadastro.salvar(noBordero);
        return cte;
    }

    /**
     * An authorised CT-e whose title is already in a collection borderô cannot be cancelled: when
     * it is picked the screen names the title as already moved, and shows nothing of the CT-e.
     */
    @Test
    void cteComTituloEmBorderoNaoECancelado() throws Exception {
        MainFrame main = loggedIn();
        String m = "TRC " + System.nanoTime() % 1000000;
        Cte cte = cteComTituloEmBordero(m, (int) (System.nanoTime() % 1000000));

        EvtCTeCancelamentoFrame tela = (EvtCTeCancelamentoFrame) UiTestSupport.openScreen(EvtCTeCancelamentoFrame.class.getName());
        novo();
        pesquisarPorId(field(tela, "btnPesquisar"), cte.getIdentificador());
        answer("O título " + cte.getTitulos().get(0).getIdentificador() + " já foi movimentado. Desfaça o movimento antes de cancelar!", JOptionPane.OK_OPTION);
        assertEquals("", ((ContatoTextField) field(tela, "txtTomadorServico")).getText());
        TelaCadastro.toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the screen back to browsing");
    }
}
