package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ControleEntrega;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoDocOriginarioCTe;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.controleentrega.BuscarControlePeloCteFrame;
import mentor.gui.frame.transportador.controleentrega.ControleEntregaFrame;
import mentor.gui.frame.transportador.cte.CTeOutrosFrame;
import mentor.gui.frame.transportador.cte.CteNfFrame;
import mentor.gui.frame.transportador.cte.CteSeguroFrame;
import mentor.gui.frame.transportador.cte.EmissorDocAntCTeFrame;
import mentor.gui.frame.transportador.cte.PesquisarCteNumeroNotaFrame;
import mentor.gui.frame.transportador.diariascte.DiariasCteFrame;
import mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.OpcoesRelacManifestoCteFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The documents a CT-e carries, each entered on its own screen of the transport menu: the cargo
 * insurance, the invoices, the other documents and the issuers of earlier documents; and the
 * e-mail options of the manifests' billing; a CT-e found by the number of its note and a delivery
 * control found by the number of its CT-e.
 */
@Order(30)
class TransportadorCteDocumentosProcessTest {

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private Object novo(String frameClass) throws Exception {
        main = loggedIn();
        Object tela = UiTestSupport.openScreen(frameClass);
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        return tela;
    }

    private void salva() throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
    }

    private void cancela() throws Exception {
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the record to be dropped");
        onEdt(main::closeScreen);
    }

    private static <T> T primeiro(String hql, String valor) {
        List<T> l = CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("v", valor).list();
        return l.isEmpty() ? null : l.get(0);
    }

    private static void escolhe(JComboBox combo, Object item) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (item.equals(combo.getItemAt(i))) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * Cte Seguro: an endorsement number of other than 20 characters is refused ("Número da
     * averbação se informado deve possuir 20 caracteres."); with 20 the insurance is accepted and
     * kept by the screen (for the CT-e it belongs to) with the taker as the one responsible.
     */
    @Test
    void seguroDaCargaComAverbacaoDeVinteCaracteres() throws Exception {
        Object tela = novo(CteSeguroFrame.class.getName());
        String apolice = "AP" + System.nanoTime() % 1000000000L;
        ContatoTextField averbacao = field(tela, "txtNrAverbacao");
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbTomador")).setSelected(true);
                ((ContatoTextField) field(tela, "txtNrApolice")).setText(apolice);
                ((ContatoDoubleTextField) field(tela, "txtValorCarga")).setDouble(1500.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            averbacao.setText("123");
        });
        toolbar("Salvar");
        answer("Número da averbação se informado deve possuir 20 caracteres.", JOptionPane.OK_OPTION);
        onEdt(() -> averbacao.setText("12345678901234567890"));
        salva();
        // a part of the CT-e: the screen keeps it for the CT-e, which stores it
        CteSeguro seguro = (CteSeguro) ((BasePanel) tela).getCurrentObject();
        onEdt(main::closeScreen);
        assertEquals(apolice, seguro.getNumeroApolice());
        assertEquals("12345678901234567890", seguro.getNumeroAverbacao());
        assertEquals((short) 5, seguro.getRespSeguro().shortValue());
        assertEquals(1500.0, seguro.getValor(), 0.001);
    }

    /**
     * Cte Nf: a note with its number, series, weight, date, a CT-e CFOP and model 01 is accepted
     * and kept by the screen (for the CT-e it belongs to) with those values.
     */
    @Test
    void notaFiscalDoCte() throws Exception {
        loggedIn();
        Cfop cfop = primeiro("from Cfop c where c.codigo = :v", "5.353");
        if (cfop == null) {
            cfop = new Cfop();
            cfop.setCodigo("5.353");
            cfop.setDescricao("Prestação de serviço de transporte a estabelecimento comercial");
            cfop = TelaCadastro.salvar(cfop);
        }
        ModeloDocFiscal modelo = primeiro("from ModeloDocFiscal m where m.codigo = :v", "01");
        if (modelo == null) {
            modelo = new ModeloDocFiscal();
            modelo.setCodigo("01");
            modelo.setDescricao("Nota Fiscal");
            modelo = TelaCadastro.salvar(modelo);
        }
        Cfop c = cfop;
        ModeloDocFiscal m = modelo;
        Object tela = novo(CteNfFrame.class.getName());
        Long numero = System.nanoTime() % 1000000000L;
        onEdt(() -> {
            try {
                ((ContatoLongTextField) field(tela, "txtNumeroNota")).setLong(numero);
                ((ContatoTextField) field(tela, "txtSerieNota")).setText("2");
                ((ContatoDoubleTextField) field(tela, "txtPeso")).setDouble(350.0);
                ((ContatoDateTextField) field(tela, "txtDataEmissao")).setCurrentDate(new Date());
                escolhe((ContatoComboBox) field(tela, "cmbCfop"), c);
                escolhe((ContatoComboBox) field(tela, "cmbModeloDocFiscal"), m);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        salva();
        // a part of the CT-e: the screen keeps it for the CT-e, which stores it
        CteNf nota = (CteNf) ((BasePanel) tela).getCurrentObject();
        onEdt(main::closeScreen);
        assertEquals(numero, nota.getNumero());
        assertEquals("2", nota.getSerie());
        assertEquals(350.0, nota.getPeso(), 0.001);
        assertEquals(c.getIdentificador(), nota.getCfop().getIdentificador());
        assertEquals(m.getIdentificador(), nota.getModeloDocFiscal().getIdentificador());
    }

    /**
     * CTe Outros: a document of type 99 (others) without its description is refused with "Campo
     * descrição outros é obrigatorio.".
     */
    @Test
    void outroDocumentoSemDescricao() throws Exception {
        loggedIn();
        TipoDocOriginarioCTe outros = primeiro("from TipoDocOriginarioCTe t where t.codigo = :v", "99");
        if (outros == null) {
            outros = new TipoDocOriginarioCTe();
            outros.setCodigo("99");
            outros = TelaCadastro.salvar(outros);
        }
        TipoDocOriginarioCTe tipo = outros;
        Object tela = novo(CTeOutrosFrame.class.getName());
        onEdt(() -> {
            try {
                escolhe((ContatoComboBox) field(tela, "cmbTipoDocumento"), tipo);
                ((ContatoTextField) field(tela, "txtNrDocumento")).setText("77");
                ((ContatoDoubleTextField) field(tela, "txtValorDocumento")).setDouble(10.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        answer("Campo descrição outros é obrigatorio.", JOptionPane.OK_OPTION);
        cancela();
    }

    /**
     * Emissor Doc Ant CTe: an issuer of earlier documents with no person is refused with "Pessoa é
     * obrigatório!".
     */
    @Test
    void emissorDeDocumentoAnteriorSemPessoa() throws Exception {
        novo(EmissorDocAntCTeFrame.class.getName());
        toolbar("Salvar");
        answer("Pessoa é obrigatório!", JOptionPane.OK_OPTION);
        cancela();
    }

    /**
     * Opcoes Relac Manifesto Cte: the billing e-mail to the taker chosen without an e-mail server
     * is refused with "Servidor de E-mail é obrigatório!".
     */
    @Test
    void emailDoFaturamentoSemServidor() throws Exception {
        loggedIn();
        if (CoreBdUtil.getInstance().getSession().createQuery("from ServidorEmail").list().isEmpty()) {
            ServidorEmail servidor = new ServidorEmail();
            servidor.setServidor("smtp.localhost");
            servidor.setEmail("cte@localhost");
            servidor.setPortaEmail(25);
            TelaCadastro.salvar(servidor);
        }
        if (CoreBdUtil.getInstance().getSession().createQuery("from ModeloEmail").list().isEmpty()) {
            ModeloEmail modelo = new ModeloEmail();
            modelo.setTituloEmail("Fatura");
            modelo.setModelo("Segue a fatura.");
            TelaCadastro.salvar(modelo);
        }
        Object tela = novo(OpcoesRelacManifestoCteFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkEnviarEmailFatTomCli")).setSelected(true);
                ((MentorComboBox) field(tela, "cmbServidorEmail")).setSelectedIndex(-1);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        answer("Servidor de E-mail é obrigatório!", JOptionPane.OK_OPTION);
        cancela();
    }

    private static PesquisarCteNumeroNotaFrame pesquisaPorNota() {
        for (Window w : Window.getWindows()) {
            if (w instanceof PesquisarCteNumeroNotaFrame && w.isShowing()) {
                return (PesquisarCteNumeroNotaFrame) w;
            }
        }
        return null;
    }

    /**
     * The NFs search of the Diarias Cte screen: the number of a note of a CT-e typed and searched
     * lists that CT-e; chosen, the dialog closes and hands it to the screen, which says that it has
     * no transport set.
     */
    @Test
    void cteDaDiariaPeloNumeroDaNota() throws Exception {
        main = loggedIn();
        // the screen opens with a daily-rate model
        TransportadorProcessTest.modeloDiarias(2.0, 50.0);
        Cte cte = TransportadorProcessTest.cteDe(100.0);
        int numero = (int) (System.nanoTime() % 90000000L) + 10000000;
        CteNf nota = new CteNf();
        nota.setCte(cte);
        nota.setNumero((long) numero);
        nota.setSerie("1");
        nota.setPeso(10.0);
        nota.setDataEmissao(new Date());
        TelaCadastro.salvar(nota);

        Object tela = novo(DiariasCteFrame.class.getName());
        click(field(tela, "btnNFs"));
        waitUntil(() -> pesquisaPorNota() != null, "the search by note number");
        PesquisarCteNumeroNotaFrame dialogo = pesquisaPorNota();
        ContatoTable ctes = field(dialogo, "tblCtes");
        ContatoIntegerTextField txtNumero = field(dialogo, "txtNumeroNota");
        onEdt(() -> txtNumero.setInteger(numero));
        click(field(dialogo, "contatoButton1"));
        waitUntil(() -> ctes.getRowCount() == 1 || messageDialog() != null, "the CT-e of the note");
        assertEquals(1, ctes.getRowCount());
        onEdt(() -> ctes.setRowSelectionInterval(0, 0));
        click(field(dialogo, "btnOk"));
        answer("CTe sem conjunto transportador.", JOptionPane.OK_OPTION);
        assertFalse(dialogo.isShowing());
        cancela();
    }

    private static BuscarControlePeloCteFrame buscaPorCte() {
        for (Window w : Window.getWindows()) {
            if (w instanceof BuscarControlePeloCteFrame && w.isShowing()) {
                return (BuscarControlePeloCteFrame) w;
            }
        }
        return null;
    }

    /**
     * The search by CT-e of the Controle Entrega screen: a CT-e number in no delivery control is
     * refused ("Não existe nenhum CTe no Controle de Entrega com esse número de CTe!"); the number
     * of a CT-e of a control closes the search and shows that control on the screen.
     */
    @Test
    void controleDeEntregaPeloNumeroDoCte() throws Exception {
        main = loggedIn();
        Cte cte = TransportadorProcessTest.cteDe(100.0);
        ControleEntrega novo = new ControleEntrega();
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setDataCadastro(new Date());
        novo.getCte().add(cte);
        ControleEntrega controle = TelaCadastro.salvar(novo);

        ControleEntregaFrame tela = (ControleEntregaFrame) UiTestSupport.openScreen(ControleEntregaFrame.class.getName());
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        waitUntil(() -> buscaPorCte() != null, "the search by CT-e number");
        BuscarControlePeloCteFrame dialogo = buscaPorCte();
        ContatoLongTextField numero = field(dialogo, "txtNumeroCte");
        onEdt(() -> numero.setLong(cte.getNumero() + 1));
        click(field(dialogo, "btnPesquisarCte"));
        answer("Não existe nenhum CTe no Controle de Entrega com esse número de CTe!", JOptionPane.OK_OPTION);
        onEdt(() -> numero.setLong(cte.getNumero()));
        click(field(dialogo, "btnPesquisarCte"));
        waitUntil(() -> !dialogo.isShowing() || messageDialog() != null, "the search to close");
        assertFalse(dialogo.isShowing(), () -> {
            try {
                return answer("", JOptionPane.OK_OPTION);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        waitUntil(() -> tela.getCurrentObject() != null, "the delivery control shown");
        assertEquals(controle.getIdentificador(), ((ControleEntrega) tela.getCurrentObject()).getIdentificador());
        onEdt(main::closeScreen);
    }
}
