/*
 * Checks the CT-e XML export offered by the print dialog of the CT-e billing lot screen. The test
 * first makes sure the transport options and their related options exist. It then stores an
 * authorised CT-e with an XML saved for it through the XML service, opens the lot holding that
 * CT-e and presses Imprimir. Last, it drives the export panel found in the print dialog, once with
 * an empty folder and once with a temporary folder whose only file must equal the stored XML.
 */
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

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLCTe;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.transportador.cte.auxiliar.ExportarXMLCTeFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Exportar XMLCTe, offered by the Imprimir of the CT-e billing lot: the panel lists the lot's
 * authorised CT-e and writes the XML the program keeps for it into the folder given.
 */
@Order(30)
class TransportadorExportacaoXmlCteProcessTest {

    /**
     * Lote Faturamento CTe showing a lot with an authorised CT-e (status 100) whose XML the
     * program keeps → Imprimir, Exportar Arquivos: the CT-e is listed checked; with no folder the
     * export is refused ("Primeiro, selecione um diretório."); with a folder "Exportar" writes one
     * file holding that XML and says so ("CTe's Exportadas com sucesso!").
     */
    @Test
    void exportaOXmlDoCteAutorizadoDoLote() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        OpcoesFaturamentoTransp opcoes = StaticObjects.getOpcoesFaturamentoTransp();
        // The related options are created when missing; the transport options are created too, for
        // the logged company, when they are missing altogether.
        if (opcoes == null || opcoes.getOpcoesRelacTransporte() == null) {
            // the export reads the transport options and whether the system keeps the XML files
            if (opcoes == null) {
                opcoes = new OpcoesFaturamentoTransp();
                opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
                opcoes.setTipoAmbiente((short) 2);
            }
            OpcoesRelacTransporte relac = new OpcoesRelacTransporte();
            relac.setExcluirXmlSistema(0);
            opcoes.setOpcoesRelacTransporte(TelaCadastro.salvar(relac));
            TelaCadastro.salvar(opcoes);
            // The same company is set as logged again after the options are saved.
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        Cte cte = TransportadorCadastrosProcessTest.cteAutorizado(TelaCadastro.marca());
        ServiceXMLCTe servico = ConfApplicationContext.getBean(ServiceXMLCTe.class);
        XMLCTe xml = new XMLCTe();
        xml.setIdCTe(cte.getIdentificador());
        // A minimal cteProc holding the CT-e's key and status 100; the exported file is compared
        // with this exact string.
        String conteudo = "<cteProc xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"3.00\"><protCTe><infProt><chCTe>"
                + cte.getChaveCte() + "</chCTe><cStat>100</cStat></infProt></protCTe></cteProc>";
        xml.setConteudoXML(conteudo);
        servico.saveOrUpdate(xml);

        BasePanel tela = TelaCadastro.abrir(LoteFaturamentoCTeFrame.class);
        // The lot holding that CT-e is built by the other test and then found on the screen by its
        // id.
        TelaCadastro.buscar(tela, TransportadorImpressaoDocumentosProcessTest.loteCteCom(cte).getIdentificador());
        TelaCadastro.toolbar("Imprimir");
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
        // The export panel is looked up inside the print dialog by its class, and the first match
        // is taken.
        ExportarXMLCTeFrame exportar = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ExportarXMLCTeFrame.class, p -> true);
        ContatoTable tabela = field(exportar, "tblCteProcessados");
        assertEquals(1, tabela.getObjects().size());
        // Each row is an Object array with the CT-e at index 0 and its check at index 1; TRUE
        // means it is selected for export.
        Object[] linha = (Object[]) tabela.getObjects().get(0);
        assertEquals(cte.getIdentificador(), ((Cte) linha[0]).getIdentificador());
        assertEquals(Boolean.TRUE, linha[1]);

        ContatoTextField diretorio = field(exportar, "txtDiretorio");
        // With the folder field empty, Exportar is refused with the message answered next.
        onEdt(() -> diretorio.setText(""));
        click(button(exportar, "Exportar"));
        answer("Primeiro, selecione um diretório.", JOptionPane.OK_OPTION);

        // A new temporary folder, so the count of files in it is exactly what the export writes.
        File pasta = Files.createTempDirectory("cte").toFile();
        onEdt(() -> diretorio.setText(pasta.getAbsolutePath()));
        // The count of messages before the export: success adds a message at this index, while an
        // error shows a dialog instead.
        int avisos = otherMessages.size();
        click(button(exportar, "Exportar"));
        waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the export");
        if (messageDialog() != null) {
            // A dialog here means the export failed; answering it with empty text returns its
            // message, which becomes the failure text.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The message at the old count is the first one the export added.
        assertTrue(otherMessages.get(avisos).contains("CTe's Exportadas com sucesso!"), otherMessages.toString());
        File[] escritos = pasta.listFiles();
        assertEquals(1, escritos.length);
        assertEquals(conteudo, Files.readString(escritos[0].toPath()));
        // The print dialog is closed before the lot screen, so the main window is left with no
        // screen open.
        onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
        onEdt(main::closeScreen);
    }
}
