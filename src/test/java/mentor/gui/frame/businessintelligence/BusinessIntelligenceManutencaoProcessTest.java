/*
 * Four UI tests on the publication of BIs, each starting from TelaCadastro.main. Each stores its
 * fixtures with TelaCadastro.salvar, opens a screen and closes it in a finally block. The first
 * test ties a BI to a menu node and stores two imports with different serials, then checks which
 * imports the resource tab lists and edits one. The second test stores a generated PNG as a BI
 * image. The last two tests open the repository and central sending dialogs from the BI screen's
 * options and check the messages that refuse the sending. The helpers importacao and linha build
 * unsaved imports and find an import's row in a table.
 */
package mentor.gui.frame.businessintelligence;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.bi.EnumConstTipoRepositorioBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceInfParam;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceNodo;
import com.touchcomp.basementor.model.vo.ImportacaoBi;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorbinary.model.ArqImagemBI;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.EnviarBIRepositorioFrame;
import mentor.gui.frame.businessintelligence.bi.remotebi.EnviarBIFrame;
import mentor.gui.frame.businessintelligence.publicarbi.PainelManutencaoBIFrame;
import mentor.gui.frame.businessintelligence.publicarbi.PainelManutencaoBIResFrame;
import mentor.gui.frame.businessintelligence.publicarbi.PainelManutencaoImgsBIFrame;
import mentor.gui.frame.cadastros.CadastrosTabelaPrecosTerceirosProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The publication of BIs: on their maintenance screen (menu "Painel Manutencao BI") the BI
 * imports of a resource and the images the BIs print; the sending of a BI to the repository and
 * to the BI central.
 */
@Order(30)
class BusinessIntelligenceManutencaoProcessTest {

    /**
     * On the tab "BIs por Recurso" the user picks a resource (menu node): the imports of the BIs
     * tied to it are listed, the other imports not. A double click on one opens it for editing on
     * the tab "Importação"; its description changed and saved is stored.
     */
    @Test
    void listaAsImportacoesDeUmRecursoEEditaUma() throws Exception {
        TelaCadastro.main();
        String marca = TelaCadastro.marca();
        // Takes the first menu node whose frame is the BI screen; orElseThrow fails the test if
        // the menu has none.
        Nodo nodo = MenuDispatcher.getNodosGrupo().stream().map(ng -> ng.getNodo())
                .filter(n -> BusinessIntelligenceFrame.class.getName().equals(n.getFrameClass())).findFirst().orElseThrow();
        // The BI is tied to the node through the node list of its parameters object.
        BusinessIntelligenceNodo biNodo = new BusinessIntelligenceNodo();
        biNodo.setNodo(nodo);
        BusinessIntelligenceInfParam inf = new BusinessIntelligenceInfParam();
        inf.getNodos().add(biNodo);
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("BI PUBLICADO " + marca);
        bi.setDataCadastro(new Date());
        bi.setEmpresa(StaticObjects.getLogedEmpresa());
        bi.setTipoBI(1.0);
        // The first import below shares this serial and the second does not; only the first is
        // expected in the resource's list.
        bi.setSerialLocalBI("SERIAL-" + marca);
        bi.setBusinessIntelligenceInf(inf);
        TelaCadastro.salvar(bi);
        Long id = TelaCadastro.salvar(importacao("IMPORTACAO DO RECURSO " + marca, "SERIAL-" + marca)).getIdentificador();
        Long outra = TelaCadastro.salvar(importacao("IMPORTACAO DE OUTRO BI " + marca, "OUTRO-" + marca)).getIdentificador();

        PainelManutencaoBIFrame tela = TelaCadastro.abrir(PainelManutencaoBIFrame.class);
        try {
            JTabbedPane abas = field(tela, "tabPrincipal");
            PainelManutencaoBIResFrame recursos = field(tela, "pnlRecursos");
            onEdt(() -> abas.setSelectedComponent(recursos));
            ContatoTable tabela = field(recursos, "tblImportacoes");
            // Typing the node's identifier into the node finder loads the imports of that
            // resource.
            TelaCadastro.digitarId((SearchEntityFrame) field(recursos, "pnlNodo"), nodo.getIdentificador());
            waitUntil(() -> linha(tabela, id) >= 0, "the import of the resource listed");
            // Row -1 means the import with the other serial is not listed for the resource.
            assertEquals(-1, linha(tabela, outra));
            // This button lists the imports not yet published, and the other import then appears
            // in the table.
            click((AbstractButton) field(recursos, "btnBuscarNaoPublicaos"));
            waitUntil(() -> linha(tabela, outra) >= 0, "the imports not yet published listed");

            int linha = linha(tabela, id);
            // The row is selected, and a click count of 2 inside its first cell's rectangle is
            // dispatched: a double click on that import.
            onEdt(() -> {
                tabela.getSelectionModel().setSelectionInterval(linha, linha);
                tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        5, tabela.getCellRect(linha, 0, true).y + 2, 2, false, MouseEvent.BUTTON1));
            });
            // State 1 of the body panel is edit mode, reached once the import opens for editing.
            waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 1, "edit mode");
            assertTrue(abas.getSelectedComponent() == tela.getPnlImportacao(), "the import's tab shown");
            ContatoTextField descricao = field(tela, "txtDescricao");
            assertEquals("IMPORTACAO DO RECURSO " + marca, descricao.getText());

            TelaCadastro.preencher(() -> descricao.setText("IMPORTACAO EDITADA " + marca));
            // Saving returns the same identifier, so the import was updated rather than stored as
            // a new one.
            assertEquals(id, TelaCadastro.salva(tela));
            assertEquals("IMPORTACAO EDITADA " + marca, TelaCadastro.buscarNoBanco(ImportacaoBi.class, id).getDescricao());
            // The serial is still the one saved in the fixture, so editing the description left it
            // unchanged.
            assertEquals("SERIAL-" + marca, TelaCadastro.buscarNoBanco(ImportacaoBi.class, id).getSerialLocalBI());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * On the tab "Imagens" the user starts a new image and saves it with none: the panel asks for
     * one ("Informe uma Imagem!"). Then he picks an image file with "Pesquisar Imagem" and saves:
     * the item holds the image as Base64 text of a picture, for a BI.
     */
    @Test
    void guardaAImagemEscolhidaDeUmBI() throws Exception {
        TelaCadastro.main();
        // A 40 by 30 RGB PNG named logo.png is written into a fresh temp directory, to be picked
        // in the file dialog.
        File arquivo = new File(Files.createTempDirectory("imagembi").toFile(), "logo.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", arquivo);

        PainelManutencaoBIFrame tela = TelaCadastro.abrir(PainelManutencaoBIFrame.class);
        try {
            TelaCadastro.novo();
            JTabbedPane abas = field(tela, "tabPrincipal");
            PainelManutencaoImgsBIFrame imagens = field(tela, "pnlImagens");
            onEdt(() -> abas.setSelectedComponent(imagens));
            ContatoToolbarItens barra = field(imagens, "contatoToolbarItens1");
            click(button(barra, "Novo"));
            // State 2 of the items toolbar is a new item in progress.
            waitUntil(() -> barra.getState() == 2, "a new image");
            click(button(barra, "Salvar"));
            answer("Informe uma Imagem!", JOptionPane.OK_OPTION);
            // The save refused for lack of an image leaves the toolbar in state 2, still editing.
            assertEquals(2, barra.getState());

            click((AbstractButton) field(imagens, "btnPesquisarImagem"));
            // The file dialog is answered with a helper from another test.
            CadastrosTabelaPrecosTerceirosProcessTest.escolherArquivo(arquivo);
            click(button(barra, "Salvar"));
            // State 0 means the item was saved and the toolbar left editing.
            waitUntil(() -> barra.getState() == 0, "the image kept");
            ArqImagemBI item = (ArqImagemBI) imagens.getCurrentObject();
            assertNotNull(item.getConteudoArquivo());
            // The content is Base64 text. Decoded, it must be readable by ImageIO, which returns
            // null if the bytes are not an image it can read.
            BufferedImage lida = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(item.getConteudoArquivo())));
            assertNotNull(lida, "a picture");
            assertEquals(EnumConstTipoRepositorioBI.BI.getValue(), item.getTipo());
            // The new record on the main screen is cancelled, so only the image item was saved.
            TelaCadastro.cancelar();
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A BI sent to the repository before (version 1) is sent again ("Enviar BI ao Repositório" in
     * the options of the BI screen): a new submission is not offered; marked as a complex change
     * with its name unchanged, the dialog asks for a new name and stays open.
     */
    @Test
    void pedeUmNovoNomeParaUmaAlteracaoComplexaDoBI() throws Exception {
        MainFrame main = TelaCadastro.main();
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("BI DO REPOSITORIO " + TelaCadastro.marca());
        bi.setDataCadastro(new Date());
        bi.setEmpresa(StaticObjects.getLogedEmpresa());
        bi.setTipoBI(1.0);
        // Version 1 marks the BI as sent to the repository before.
        bi.setNumeroVersao(1L);
        Long id = TelaCadastro.salvar(bi).getIdentificador();

        BusinessIntelligenceFrame tela = TelaCadastro.abrir(BusinessIntelligenceFrame.class);
        try {
            TelaCadastro.buscar(tela, id);
            // The repository sending is started through the BI screen's options, using a helper
            // from another test.
            BusinessIntelligenceProcessTest.opcao(main, "Enviar BI ao Repositório");
            AtomicReference<EnviarBIRepositorioFrame> envio = new AtomicReference<>();
            // Polls the windows until the repository dialog is showing.
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof EnviarBIRepositorioFrame && w.isShowing()) {
                        envio.set((EnviarBIRepositorioFrame) w);
                    }
                }
                return envio.get() != null;
            }, "the dialog of the repository");
            try {
                assertEquals(bi.getDescricao(), ((ContatoTextField) field(envio.get(), "txtNomeBI")).getText());
                // A BI that already has a version must not offer a new submission.
                assertTrue(!((AbstractButton) field(envio.get(), "rdbNovoEnvio")).isEnabled(), "a new submission not offered");
                // The new name differs from the original only in case, and the dialog still asks
                // for a different name.
                TelaCadastro.preencher(() -> {
                    ((AbstractButton) field(envio.get(), "rdbAlteracoesComplexas")).setSelected(true);
                    ((ContatoTextField) field(envio.get(), "txtNovoNomeBI")).setText(bi.getDescricao().toLowerCase());
                });
                click((AbstractButton) field(envio.get(), "btnEnviarBI"));
                answer("Informe um novo nome para o BI. O mesmo deve ser diferente do nome original.", JOptionPane.OK_OPTION);
                assertTrue(envio.get().isShowing(), "the dialog stays open");
            } finally {
                // Disposed in the inner finally so the BI screen can be closed afterwards even if
                // an assertion fails.
                onEdt(envio.get()::dispose);
            }
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * "Enviar BI à Central" in the options of the BI screen opens the sending to the BI central
     * with the BI shown: its description and note; with no resources tied to it the sending is
     * refused ("Você deve vincular os nodos no BI para envia-lo ao servidor.").
     */
    @Test
    void enviaOBIMostradoACentral() throws Exception {
        MainFrame main = TelaCadastro.main();
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("BI DA CENTRAL " + TelaCadastro.marca());
        bi.setObservacao("Vendas por dia");
        bi.setDataCadastro(new Date());
        bi.setEmpresa(StaticObjects.getLogedEmpresa());
        bi.setTipoBI(1.0);
        // An empty parameters object gives the BI no linked nodes, which is why the sending is
        // refused.
        bi.setBusinessIntelligenceInf(new BusinessIntelligenceInfParam());
        Long id = TelaCadastro.salvar(bi).getIdentificador();

        BusinessIntelligenceFrame tela = TelaCadastro.abrir(BusinessIntelligenceFrame.class);
        try {
            TelaCadastro.buscar(tela, id);
            BusinessIntelligenceProcessTest.opcao(main, "Enviar BI à Central");
            AtomicReference<EnviarBIFrame> envio = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    // The sending panel is found as a component inside any showing window rather
                    // than as a window itself.
                    EnviarBIFrame painel = w.isShowing() ? UiTestSupport.find(w, EnviarBIFrame.class, p -> true) : null;
                    if (painel != null) {
                        envio.set(painel);
                    }
                }
                return envio.get() != null;
            }, "the sending to the BI central");
            try {
                assertEquals(bi.getDescricao(), ((ContatoTextField) field(envio.get(), "txtDescricaoBI")).getText());
                assertEquals("Vendas por dia", ((javax.swing.text.JTextComponent) field(envio.get(), "txtObservacaoBI")).getText());
                click((AbstractButton) field(envio.get(), "btnEnviarBI"));
                answer("Você deve vincular os nodos no BI para envia-lo ao servidor.", JOptionPane.OK_OPTION);
            } finally {
                // The panel's own window is disposed, since the panel is not a window.
                onEdt(SwingUtilities.getWindowAncestor(envio.get())::dispose);
            }
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * Builds an unsaved import with the given description and serial, not inactive, BI number 1
     * and classification 0.
     */
    private static ImportacaoBi importacao(String descricao, String serial) {
        ImportacaoBi i = new ImportacaoBi();
        i.setDescricao(descricao);
        i.setSerialLocalBI(serial);
        i.setInativo((short) 0);
        i.setNumeroBI(1L);
        i.setTipoClassificacaoBI((short) 0);
        return i;
    }

    /**
     * Returns the row of the import with the given identifier, or -1 if none. Every row is cast to
     * ImportacaoBi, so the table must list only imports.
     */
    private static int linha(ContatoTable tabela, Long id) {
        List objetos = tabela.getObjects();
        for (int i = 0; i < objetos.size(); i++) {
            if (id.equals(((ImportacaoBi) objetos.get(i)).getIdentificador())) {
                return i;
            }
        }
        return -1;
    }
}
