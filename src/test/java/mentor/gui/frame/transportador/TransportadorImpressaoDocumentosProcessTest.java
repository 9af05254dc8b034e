package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CondicaoUsoEvtCTe;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.model.XMLManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLManifestoCTe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.gui.frame.transportador.cte.impressao.ImpressaoDacteBIFrame;
import mentor.gui.frame.transportador.eventocartacorrecaocte.EvtCTeCartaCorrecaoFrame;
import mentor.gui.frame.transportador.eventocartacorrecaocte.ExportarXMLEventoCTeFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.gui.frame.transportador.manifestocte.evento.EventoCancelamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLCancManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ImpressaoDamdfeBIFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ImpressaoDamdfeFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The print panels of the transport documents: of the electronic manifest (MDF-e) billing lot
 * screen its DAMDFE panel, its panel that exports the authorised XML and the DAMDFE preview of the
 * manifests not yet sent; the DAMDFE printed through a BI, opened from the menu over the lot; the
 * DACTE of the CT-e billing lot, from its Imprimir; the XML of a CT-e
 * correction letter exported from its screen's options; the XML of a manifest's cancellation
 * exported from the print dialog of its cancellation event.
 */
@Order(30)
class TransportadorImpressaoDocumentosProcessTest {

    /** The screen showing the record found by its identifier. */
    private static BasePanel telaCom(Class<?> classe, Long id) throws Exception {
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(classe.getName());
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return tela;
    }

    /** A billing lot of the manifests, stored. */
    private static LoteFaturamentoManifestoCte loteCom(ManifestoCteEletronico... manifestos) throws Exception {
        LoteFaturamentoManifestoCte lote = new LoteFaturamentoManifestoCte();
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        lote.setDataEmissao(new Date());
        lote.setVersaoManifestoCte(manifestos[0].getVersaoManifestoCte());
        lote.setPeriodoEmissao(manifestos[0].getPeriodoemissaoManifestoCte());
        for (ManifestoCteEletronico manifesto : manifestos) {
            manifesto.setLoteFaturamentoManifestoCte(lote);
            lote.getManifestoCte().add(manifesto);
        }
        return TelaCadastro.salvar(lote);
    }

    private static void imprimirDaTela(MainFrame main) throws Exception {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
    }

    /**
     * Lote Faturamento Manifesto Cte, showing a lot with its manifest (its id in the lot's table),
     * → Imprimir, Damdfe: the manifest released for its DAMDFE is listed to print; printed while not authorised (status 0, normal emission), the program refuses it
     * ("Dados insuficientes para imprimir relatório!"). Its tab Damdfe BI lists it too and, with no
     * BI set in the MDF-e billing options, asks for one ("Primeiro informe o BI em Opções
     * Faturamento Manifesto CTe!").
     */
    @Test
    void damdfeDoManifestoNaoAutorizado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ManifestoCteEletronico manifesto = TransportadorProcessTest.prepararManifesto(null);
        manifesto.setLiberarDAMDFE(1.0);
        manifesto.setFormatoImpressao(1);
        BasePanel tela = telaCom(LoteFaturamentoManifestoCteFrame.class, loteCom(manifesto).getIdentificador());
        ContatoTable doLote = field(tela, "tblManifestoCte");
        Long id = manifesto.getIdentificador();
        waitUntil(() -> doLote.getRowCount() == 1, "the lot's manifest");
        onEdt(() -> assertEquals(id, doLote.getValueAt(0, 0)));
        imprimirDaTela(main);
        ImpressaoDamdfeFrame damdfe = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ImpressaoDamdfeFrame.class, p -> true);
        ContatoTable tabela = field(damdfe, "tblManifestos");
        assertEquals(1, tabela.getObjects().size());
        assertEquals(manifesto.getIdentificador(), ((ManifestoCteEletronico) ((Object[]) tabela.getObjects().get(0))[0]).getIdentificador());
        PrintReportPanel imprimir = field(damdfe, "printReportPanel1");
        int antes = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> otherMessages.size() > antes || messageDialog() != null, "the DAMDFE refused");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertTrue(otherMessages.get(antes).contains("Dados insuficientes para imprimir relatório!"), otherMessages.toString());

        ImpressaoDamdfeBIFrame bi = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ImpressaoDamdfeBIFrame.class, p -> true);
        onEdt(() -> NfeCancelamentoProcessTest.relatorios().getTabbedPrincipal().setSelectedComponent(bi));
        ContatoTable manifestos = field(bi, "tblManifestos");
        assertEquals(1, manifestos.getObjects().size());
        PrintReportPanel imprimirBi = field(bi, "printReportPanel");
        int avisos = otherMessages.size();
        click(imprimirBi.getBtnOk());
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the BI asked for");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertTrue(otherMessages.get(avisos).contains("Primeiro informe o BI em Opções Faturamento Manifesto CTe!"), otherMessages.toString());
        onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
        onEdt(main::closeScreen);
    }

    /**
     * Lote Faturamento Manifesto Cte → Imprimir, Exportar Arquivos: the lot's authorised manifest
     * (status 100) is listed; "Exportar" writes, in the folder given, the file named by its key with the XML
     * the program keeps for it, and says so ("Manifestos Exportados com sucesso!").
     */
    @Test
    void exportaOXmlDoManifestoAutorizado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ManifestoCteEletronico manifesto = TransportadorProcessTest.prepararManifesto(null);
        manifesto.setStatus(100);
                ServiceXMLManifestoCTe servico = ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class);
        XMLManifestoCte xml = servico.getOrCreateXMLManifestoCte(manifesto.getIdentificador());
        String conteudo = "<mdfeProc xmlns=\"http://www.portalfiscal.inf.br/mdfe\" versao=\"3.00\"><protMDFe><infProt><chMDFe>"
                + manifesto.getChaveManifestoCte() + "</chMDFe><cStat>100</cStat></infProt></protMDFe></mdfeProc>";
        xml.setConteudoXML(conteudo);
        servico.saveOrUpdate(xml);

        telaCom(LoteFaturamentoManifestoCteFrame.class, loteCom(manifesto).getIdentificador());
        imprimirDaTela(main);
        ExportarXMLManifestoCteFrame exportar = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ExportarXMLManifestoCteFrame.class, p -> true);
        ContatoTable tabela = field(exportar, "tblMdfeProcessados");
        assertEquals(1, tabela.getObjects().size());
        File pasta = Files.createTempDirectory("mdfe").toFile();
        onEdt(() -> {
            try {
                ((ContatoTextField) field(exportar, "txtDiretorio")).setText(pasta.getAbsolutePath());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        int avisos = otherMessages.size();
        click(button(exportar, "Exportar"));
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the export");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertTrue(otherMessages.get(avisos).contains("Manifestos Exportados com sucesso!"), otherMessages.toString());
        String escrito = Files.readString(new File(pasta, manifesto.getChaveManifestoCte() + "-mdfeProc.xml").toPath());
        assertEquals(conteudo, escrito);
        onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
        onEdt(main::closeScreen);
    }

    /** A CT-e billing lot holding the CT-e, stored. */
    static LoteFaturamentoCTe loteCteCom(Cte cte) throws Exception {
        VersaoCTe versao = new VersaoCTe();
        versao.setCodigo("3.00");
        LoteFaturamentoCTe lote = new LoteFaturamentoCTe();
        lote.setDataEmissao(new Date());
        lote.setEnviadoReceita((short) 1);
        lote.setVersaoCTe(TelaCadastro.salvar(versao));
        lote.setCtes(new ArrayList<>(Arrays.asList(cte)));
        return TelaCadastro.salvar(lote);
    }

    /**
     * Lote Faturamento CTe showing a lot with an authorised CT-e (status 100) → Imprimir, Dacte:
     * the lot's CT-e is listed to print and, with no BI set in the transport billing options, the
     * panel asks for one ("Primeiro informe o BI em Opções Faturamento Transporte!").
     */
    @Test
    void dacteDoLoteSemBiNasOpcoes() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        if (StaticObjects.getOpcoesFaturamentoTransp() == null) {
            OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            TelaCadastro.salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        Cte cte = TransportadorCadastrosProcessTest.cteAutorizado(TelaCadastro.marca());
        telaCom(LoteFaturamentoCTeFrame.class, loteCteCom(cte).getIdentificador());
        imprimirDaTela(main);
        try {
            ImpressaoDacteBIFrame bi = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ImpressaoDacteBIFrame.class, p -> true);
            ContatoTable ctes = field(bi, "tblNotas");
            assertEquals(1, ctes.getObjects().size());
            assertEquals(cte.getIdentificador(), ((Cte) ((Object[]) ctes.getObjects().get(0))[0]).getIdentificador());
            PrintReportPanel imprimir = field(bi, "printReportPanel1");
            int avisos = otherMessages.size();
            click(imprimir.getBtnOk());
            waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the BI asked for");
            if (messageDialog() != null) {
                fail(answer("", JOptionPane.OK_OPTION));
            }
            assertTrue(otherMessages.get(avisos).contains("Primeiro informe o BI em Opções Faturamento Transporte!"), otherMessages.toString());
        } finally {
            onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            onEdt(main::closeScreen);
        }
    }

    /**
     * Evento Carta Correção CTe → option "Gerar XML Evento CTe": the registered event (status 135)
     * of the screen is listed; "Exportar" with no folder is refused ("Primeiro, selecione um
     * diretório."); with one it writes the event's procEventoCTe (what was sent and what came
     * back) in a file named by the CT-e key, and says so ("Eventos Exportados com sucesso!").
     */
    @Test
    void exportaOXmlDaCartaDeCorrecao() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        Cte cte = TransportadorCadastrosProcessTest.cteAutorizado(TelaCadastro.marca());
        EvtCTeCartaCorrecao novo = new EvtCTeCartaCorrecao();
        novo.setCte(cte);
        novo.setChave(cte.getChaveCte());
        novo.setNumSeqEvento(1L);
        novo.setDataCadastro(new Date());
        novo.setDataEvento(new Date());
        novo.setStatus((short) 135);
        novo.setJustificativaEvento("Correcao do peso");
        novo.setCondicaoUso((CondicaoUsoEvtCTe) CoreBdUtil.getInstance().getSession()
                .createQuery("from CondicaoUsoEvtCTe").setMaxResults(1).uniqueResult());
        EvtCTeCartaCorrecao evento = TelaCadastro.salvar(novo);
        ServiceXMLEventoCTe servico = ConfApplicationContext.getBean(ServiceXMLEventoCTe.class);
        XMLEventoCTe xml = servico.getOrCreateXMLEventoCTe(evento.getIdentificador());
        xml.setConteudoEnviado("<eventoCTe versao=\"3.00\"><infEvento><chCTe>" + cte.getChaveCte() + "</chCTe><tpEvento>110110</tpEvento></infEvento></eventoCTe>");
        xml.setConteudoRecebido("<retEventoCTe versao=\"3.00\"><infEvento><cStat>135</cStat><nProt>135000000000001</nProt></infEvento></retEventoCTe>");
        servico.saveOrUpdate(xml);

        EvtCTeCartaCorrecaoFrame tela = (EvtCTeCartaCorrecaoFrame) telaCom(EvtCTeCartaCorrecaoFrame.class, evento.getIdentificador());
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(0)));
        AtomicReference<ExportarXMLEventoCTeFrame> painel = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    painel.set(UiTestSupport.find((JDialog) w, ExportarXMLEventoCTeFrame.class, p -> true));
                    if (painel.get() != null) {
                        return true;
                    }
                }
            }
            return messageDialog() != null;
        }, "the export dialog");
        if (painel.get() == null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        ExportarXMLEventoCTeFrame exportar = painel.get();
        Window dialogo = SwingUtilities.getWindowAncestor(exportar);
        ContatoTable eventos = field(exportar, "tblEventos");
        assertTrue(eventos.getObjects().stream().allMatch(o -> evento.getIdentificador().equals(((EvtCTeCartaCorrecao) ((Object[]) o)[0]).getIdentificador())));
        assertTrue(!eventos.getObjects().isEmpty());
        ContatoTextField diretorio = field(exportar, "txtDiretorio");
        onEdt(() -> diretorio.setText(""));
        click(button(exportar, "Exportar"));
        answer("Primeiro, selecione um diretório.", JOptionPane.OK_OPTION);
        File pasta = Files.createTempDirectory("evtcte").toFile();
        onEdt(() -> diretorio.setText(pasta.getAbsolutePath()));
        int avisos = otherMessages.size();
        click(button(exportar, "Exportar"));
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the export");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertTrue(otherMessages.get(avisos).contains("Eventos Exportados com sucesso!"), otherMessages.toString());
        File[] escritos = pasta.listFiles((d, n) -> n.contains(cte.getChaveCte()) && n.endsWith("-1-procEventoCTe.xml"));
        assertEquals(1, escritos.length);
        String escrito = Files.readString(escritos[0].toPath());
        assertTrue(escrito.startsWith("<procEventoCTe"), escrito);
        assertTrue(escrito.contains("<chCTe>" + cte.getChaveCte() + "</chCTe>"), escrito);
        assertTrue(escrito.contains("<cStat>135</cStat>"), escrito);
        onEdt(dialogo::dispose);
        onEdt(main::closeScreen);
    }

    /**
     * Evento Cancelamento Manifesto Cte → Imprimir, Exportar XML Cancelamento: the cancelled
     * manifest (status 101) of the event shown is listed; "Exportar" writes, under the folder
     * given and named by the manifest's key, the cancellation event (procEventoMDFe) with its
     * reason and the registered answer (135) of its lot, and says so ("Manifestos Exportados com
     * sucesso!").
     */
    @Test
    void exportaOXmlDoCancelamentoDoManifesto() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ManifestoCteEletronico manifesto = TransportadorProcessTest.prepararManifesto(null);
        manifesto.setStatus(101);
        manifesto = TelaCadastro.salvar(manifesto);
        EventoCancelamentoManifestoCte novo = new EventoCancelamentoManifestoCte();
        novo.setManifestoCteEletronico(manifesto);
        novo.setJustificativa("Carga devolvida ao remetente");
        novo.setDataCadastro(new Date());
        novo.setDataEvento(new Date());
        EventoCancelamentoManifestoCte evento = TelaCadastro.salvar(novo);
        LoteEventoManifestoCte lote = new LoteEventoManifestoCte();
        lote.setEventoCancelamento(evento);
        lote.setDataCadastro(new Date());
        lote.setTipoEvento((short) 0);
        lote.setStatus(135);
        lote.setMotivo("Evento registrado e vinculado a MDF-e");
        lote.setNumeroProtocolo("935000000000077");
        TelaCadastro.salvar(lote);

        telaCom(EventoCancelamentoManifestoCteFrame.class, evento.getIdentificador());
        imprimirDaTela(main);
        ExportarXMLCancManifestoCteFrame exportar = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ExportarXMLCancManifestoCteFrame.class, p -> true);
        ContatoTable tabela = field(exportar, "tblMdfeProcessados");
        assertEquals(1, tabela.getObjects().size());
        File pasta = Files.createTempDirectory("mdfecanc").toFile();
        onEdt(() -> {
            try {
                ((ContatoTextField) field(exportar, "txtDiretorio")).setText(pasta.getAbsolutePath());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        int avisos = otherMessages.size();
        click(button(exportar, "Exportar"));
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the export");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertTrue(otherMessages.get(avisos).contains("Manifestos Exportados com sucesso!"), otherMessages.toString());
        File arquivo = new File(pasta, manifesto.getChaveManifestoCte() + "-canc.xml");
        String escrito = Files.readString(arquivo.toPath());
        arquivo.delete();
        assertTrue(escrito.contains("<chMDFe>" + manifesto.getChaveManifestoCte() + "</chMDFe>"), escrito);
        assertTrue(escrito.contains("<xJust>Carga devolvida ao remetente</xJust>"), escrito);
        assertTrue(escrito.contains("<cStat>135</cStat>"), escrito);
        assertTrue(escrito.contains("<nProt>935000000000077</nProt>"), escrito);
        onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
        onEdt(main::closeScreen);
    }

    /**
     * Lote Faturamento Manifesto Cte showing a lot with an authorised manifest of its own (status
     * 100, released for its DAMDFE, portrait) whose authorised XML the program keeps (MDF-e 8812
     * of "Transportes ...", 3 CT-e, 15300.00 of cargo) → Imprimir, Damdfe: the DAMDFE prints from
     * that XML with its number, issuer, cargo value (15.300,00), emission (dd/MM/yyyy HH:mm), key
     * and protocol.
     */
    @Test
    void imprimeDamdfeDoManifestoAutorizado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ManifestoCteEletronico manifesto = TransportadorProcessTest.prepararManifesto(null);
        manifesto.setStatus(100);
        manifesto.setLiberarDAMDFE(1.0);
        manifesto.setFormatoImpressao(1);
        String emitente = "Transportes " + TelaCadastro.marca();
        String protocolo = "9412600000" + System.nanoTime() % 100000;
        ServiceXMLManifestoCTe servico = ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class);
        XMLManifestoCte xml = servico.getOrCreateXMLManifestoCte(manifesto.getIdentificador());
        xml.setConteudoXML("<mdfeProc versao=\"3.00\"><MDFe><infMDFe versao=\"3.00\"><ide><serie>1</serie><nMDF>8812</nMDF>"
                + "<dhEmi>2026-03-10T08:00:00-03:00</dhEmi><UFIni>SP</UFIni><UFFim>MG</UFFim></ide><emit><xNome>" + emitente + "</xNome></emit>"
                + "<tot><qCTe>3</qCTe><vCarga>15300.00</vCarga><qCarga>2100.0000</qCarga></tot></infMDFe></MDFe>"
                + "<protMDFe versao=\"3.00\"><infProt><chMDFe>" + manifesto.getChaveManifestoCte() + "</chMDFe><nProt>" + protocolo
                + "</nProt><cStat>100</cStat></infProt></protMDFe></mdfeProc>");
        servico.saveOrUpdate(xml);

        telaCom(LoteFaturamentoManifestoCteFrame.class, loteCom(manifesto).getIdentificador());
        imprimirDaTela(main);
        String texto;
        try {
            ImpressaoDamdfeFrame damdfe = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ImpressaoDamdfeFrame.class, p -> true);
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(field(damdfe, "printReportPanel1"), "the DAMDFE of the manifest"));
        } finally {
            onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("8812"), texto);
        assertTrue(texto.contains(emitente), texto);
        assertTrue(texto.contains("15.300,00") && texto.contains("10/03/2026 ") && !texto.contains("2026-03-10T"), texto);
        assertTrue(texto.contains(manifesto.getChaveManifestoCte()) && texto.contains(protocolo), texto);
    }

    /**
     * Lote Faturamento Manifesto Cte showing a lot of two manifests not yet sent, one to print in
     * portrait and one in landscape, Editar → "Pré-Visualizar MDFes": the preview dialog lists both and
     * prints each DAMDFE from the MDF-e the program generates for it, marked as of no fiscal value,
     * with its number and key, the landscape one on a landscape page.
     */
    @Test
    void preVisualizaOsDamdfesDoLote() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ManifestoCteEletronico retrato = TransportadorProcessTest.prepararManifesto(null);
        retrato.setFormatoImpressao(1);
        ManifestoCteEletronico paisagem = TransportadorProcessTest.prepararManifesto(null);
        paisagem.setFormatoImpressao(2);
        Long lote = loteCom(retrato, paisagem).getIdentificador();
        // the MDF-e options read again, as logging in does: the manifests above were saved with
        // the options' own version record
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        BasePanel tela = telaCom(LoteFaturamentoManifestoCteFrame.class, lote);
        TelaCadastro.editar();
        click(field(tela, "btnPreVisualizarMdfes"));
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the preview dialog");
        Map<String, JasperPrint> impressos;
        try {
            ImpressaoDamdfeFrame damdfe = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ImpressaoDamdfeFrame.class, p -> true);
            assertEquals(2, ((ContatoTable) field(damdfe, "tblManifestos")).getObjects().size());
            mentor.gui.components.swing.printreportcomponent.PrintReportPanel painel = field(damdfe, "printReportPanel1");
            onEdt(() -> mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar(painel));
            impressos = UiTestSupport.printToViewers(painel, 2, "the two DAMDFE previews");
        } finally {
            onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            TelaCadastro.cancelar();
            onEdt(main::closeScreen);
        }
        JasperPrint emPaisagem = impressos.get("OUTROS_XML_MANIFESTO_PAISAGEM_PRE_VISUALIZACAO");
        assertTrue(emPaisagem.getPageWidth() > emPaisagem.getPageHeight());
        for (ManifestoCteEletronico m : Arrays.asList(retrato, paisagem)) {
            String nome = m == retrato ? "OUTROS_XML_MANIFESTO_RETRATO_PRE_VISUALIZACAO" : "OUTROS_XML_MANIFESTO_PAISAGEM_PRE_VISUALIZACAO";
            String texto = String.join("\n", UiTestSupport.printedTexts(impressos.get(nome)));
            assertTrue(texto.contains("sem valor fiscal"), texto);
            assertTrue(texto.contains(String.valueOf(Long.parseLong(m.getChaveManifestoCte().substring(25, 34)))), texto);
            assertTrue(texto.contains(m.getChaveManifestoCte()), texto);
        }
    }
}
