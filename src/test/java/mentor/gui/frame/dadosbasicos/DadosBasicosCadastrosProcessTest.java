package mentor.gui.frame.dadosbasicos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.UnidadeMedidaFCI;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.centrocusto.CentroCustoFrame;
import mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame;
import mentor.gui.frame.dadosbasicos.subespecie.SubEspecieFrame;
import mentor.gui.frame.dadosbasicos.subespecie.relatorios.ListagemSubEspecieFrame;
import mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Basic data: records of the Dados Basicos menu with rules of their own (unit of measure, sub-species,
 * cost centre, financial document), each typed in, refused with the screen's own message, then saved, found again,
 * edited and deleted; and the sub-species listing printed for a range of identifiers.
 */
@Order(30)
class DadosBasicosCadastrosProcessTest {

    private MainFrame main;

    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    private void editar() throws Exception {
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    interface ThrowingRunnable {

        void run() throws Exception;
    }

    private static void preencher(ThrowingRunnable r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void texto(Object tela, String campo, String valor) throws Exception {
        preencher(() -> ((ContatoTextField) field(tela, campo)).setText(valor));
    }

    private static void escolher(ContatoComboBox combo, Long id) throws Exception {
        preencher(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) {
                Object item = combo.getItemAt(i);
                if (item != null && id.equals(org.apache.commons.beanutils.PropertyUtils.getProperty(item, "identificador"))) {
                    combo.setSelectedIndex(i);
                    return;
                }
            }
            throw new AssertionError("not offered: " + id);
        });
    }

    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    private Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    private void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
    }

    private static Especie especie(String nome) throws Exception {
        Especie especie = new Especie();
        especie.setNome(nome);
        especie.setAtivo((short) 1);
        especie.setDataCadastro(new Date());
        especie.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(especie);
    }

    private static SubEspecie subEspecie(Especie especie, String nome) throws Exception {
        SubEspecie sub = new SubEspecie();
        sub.setNome(nome);
        sub.setEspecie(especie);
        sub.setDataCadastro(new Date());
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(sub);
    }

    /**
     * Unidade de Medida: a description equal to the sigla is refused ("Campo Descrição deve ser
     * diferente da Sigla!"); with a description of its own it saves with the sigla upper-cased,
     * the logged company and the FCI unit chosen, is found again, edited and deleted.
     */
    @Test
    void unidadeDeMedidaComDescricaoDiferenteDaSigla() throws Exception {
        String m = marca();
        UnidadeMedidaFCI fci = new UnidadeMedidaFCI();
        fci.setSigla("F" + m.substring(0, 4));
        fci = TelaCadastro.salvar(fci);
        String sigla = "u" + m.substring(0, 5);
        UnidadeMedidaFrame tela = (UnidadeMedidaFrame) abrir(UnidadeMedidaFrame.class);
        novo();
        escolher(field(tela, "cmbUnidMedidaFci"), fci.getIdentificador());
        texto(tela, "txtSigla", sigla);
        texto(tela, "txtDescricaoUn", sigla.toUpperCase());
        recusa("Campo Descrição deve ser diferente da Sigla!");
        texto(tela, "txtDescricaoUn", "Unidade " + m);
        Long id = salva(tela);

        UnidadeMedida salva = buscarNoBanco(UnidadeMedida.class, id);
        assertEquals(sigla.toUpperCase(), salva.getSigla());
        assertEquals(fci.getIdentificador(), salva.getUnidadeMedidaFCI().getIdentificador());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());
        buscar(tela, id);
        assertEquals("Unidade " + m, ((ContatoTextField) field(tela, "txtDescricaoUn")).getText());
        editar();
        texto(tela, "txtDescricaoUn", "Unidade editada " + m);
        assertEquals(id, salva(tela));
        assertEquals("Unidade editada " + m, buscarNoBanco(UnidadeMedida.class, id).getDescricao());
        excluir(tela, UnidadeMedida.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Sub-Espécie: with no species chosen it is refused ("Campo Espécie é Obrigatório!"); with its
     * species it saves with its name upper-cased, is found again showing that species, edited and
     * deleted.
     */
    @Test
    void subEspecieExigeAEspecie() throws Exception {
        String m = marca();
        Especie especie = especie("ESPECIE " + m);
        SubEspecieFrame tela = (SubEspecieFrame) abrir(SubEspecieFrame.class);
        novo();
        ContatoComboBox cmbEspecie = field(tela, "cmbEspecie");
        preencher(() -> cmbEspecie.setSelectedIndex(-1));
        texto(tela, "txtDescricao", "Sub " + m);
        recusa("Campo Espécie é Obrigatório!");
        escolher(cmbEspecie, especie.getIdentificador());
        Long id = salva(tela);

        SubEspecie salva = buscarNoBanco(SubEspecie.class, id);
        assertEquals("SUB " + m, salva.getNome());
        assertEquals(especie.getIdentificador(), salva.getEspecie().getIdentificador());
        buscar(tela, id);
        assertEquals(especie.getIdentificador(), ((Especie) cmbEspecie.getSelectedItem()).getIdentificador());
        editar();
        texto(tela, "txtDescricao", "Sub editada " + m);
        assertEquals(id, salva(tela));
        assertEquals("SUB EDITADA " + m, buscarNoBanco(SubEspecie.class, id).getNome());
        excluir(tela, SubEspecie.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem de Sub-Espécies: a final identifier below the initial one is refused ("Indenficador
     * Final deve ser maior ou igual ao Identificador Inicial."); the range of two sub-species prints
     * them with their species, and not the one after the range.
     */
    @Test
    void listagemDeSubEspeciesPorFaixaDeIdentificadores() throws Exception {
        String m = marca();
        Especie especie = especie("ESPECIE LISTADA " + m);
        SubEspecie primeira = subEspecie(especie, "PRIMEIRA " + m);
        SubEspecie segunda = subEspecie(especie, "SEGUNDA " + m);
        subEspecie(especie, "FORA " + m);
        ListagemSubEspecieFrame tela = (ListagemSubEspecieFrame) UiTestSupport.openScreen(ListagemSubEspecieFrame.class.getName());
        ContatoLongTextField inicial = field(tela, "txtIdentificadorInicial");
        ContatoLongTextField fim = field(tela, "txtIdentificadorFinal");
        ContatoButton gerar = field(tela, "button2");
        preencher(() -> {
            inicial.setLong(segunda.getIdentificador());
            fim.setLong(primeira.getIdentificador());
        });
        click(gerar);
        answer("Indenficador Final deve ser maior ou igual ao Identificador Inicial.", JOptionPane.OK_OPTION);

        preencher(() -> {
            inicial.setLong(primeira.getIdentificador());
            fim.setLong(segunda.getIdentificador());
        });
        int avisos = otherMessages.size();
        click(gerar);
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        assertTrue(textos.contains("PRIMEIRA " + m), () -> textos.toString());
        assertTrue(textos.contains("SEGUNDA " + m), () -> textos.toString());
        assertTrue(textos.contains("ESPECIE LISTADA " + m), () -> textos.toString());
        assertFalse(textos.contains("FORA " + m), () -> textos.toString());
        onEdt(main::closeScreen);
    }

    /**
     * The code typed in the cost centre's code field and the field left, as the user does: the
     * field keeps what was typed (its commit on leaving) and the screen checks the code.
     */
    private static void digitarCodigo(ContatoMaskTextField conta, String codigo) throws Exception {
        preencher(() -> {
            conta.setText(codigo);
            conta.commitEdit();
        });
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : conta.getFocusListeners()) {
                l.focusLost(new FocusEvent(conta, FocusEvent.FOCUS_LOST));
            }
        });
        onEdt(() -> { });
    }

    /**
     * Centro de Custo: a second-level code whose first level is not registered is refused
     * ("Centro de Custo anterior não cadastrado.") and cleared, the code of the first level itself
     * ("Centro de Custo já cadastrado."); a first-level code under it is shown as Sintético,
     * refused without a description ("Campo Descrição é Obrigatório!"), then saved as its digits
     * with the synthetic mark, found again, edited and deleted.
     */
    @Test
    void centroDeCustoNaHierarquiaDeCodigos() throws Exception {
        String m = marca();
        String grupo = String.valueOf(100 + Long.parseLong(m) % 900);
        CentroCusto raiz = new CentroCusto();
        raiz.setCodigo(grupo + "000000");
        raiz.setNome("RAIZ " + m);
        raiz.setMarca((short) 1);
        raiz.setDataCadastro(new Date());
        raiz.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(raiz);
        String sub = String.valueOf(100 + Long.parseLong(m) / 1000 % 900);
        CentroCustoFrame tela = (CentroCustoFrame) abrir(CentroCustoFrame.class);
        novo();
        ContatoMaskTextField conta = field(tela, "txtConta");
        ContatoTextField tipo = field(tela, "txtTipoCodigo");
        // the user starts on the description, so the code field is left only when the test says
        ContatoTextField descricao = field(tela, "txtDescricao");
        onEdt(descricao::requestFocusInWindow);
        waitUntil(() -> !conta.isFocusOwner(), "the focus on the description");
        digitarCodigo(conta, grupo + "." + sub + ".123");
        answer("Centro de Custo anterior não cadastrado.", JOptionPane.OK_OPTION);
        // the screen clears the code once its message is closed
        waitUntil(() -> conta.getText().replaceAll("[^0-9]", "").isEmpty(), "the refused code cleared");
        digitarCodigo(conta, grupo + ".000.000");
        answer("Centro de Custo já cadastrado.", JOptionPane.OK_OPTION);
        digitarCodigo(conta, grupo + "." + sub + ".000");
        onEdt(() -> { });
        assertNull(messageDialog());
        assertEquals(grupo + "." + sub + ".000", conta.getText());
        assertEquals("Sintético", tipo.getText());
        recusa("Campo Descrição é Obrigatório!");
        texto(tela, "txtDescricao", "Centro " + m);
        Long id = salva(tela);

        CentroCusto salvo = buscarNoBanco(CentroCusto.class, id);
        assertEquals(grupo + sub + "000", salvo.getCodigo());
        assertEquals((short) 1, salvo.getMarca());
        buscar(tela, id);
        assertEquals("Sintético", tipo.getText());
        editar();
        texto(tela, "txtDescricao", "Centro editado " + m);
        assertEquals(id, salva(tela));
        assertEquals("Centro editado " + m, buscarNoBanco(CentroCusto.class, id).getNome());
        excluir(tela, CentroCusto.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Documento Financeiro with the PIS/COFINS entry (F100) ticked: with no credit origin chosen it
     * is refused ("Campo Indicador de Origem de Crédito é obrigatório ..."), a PIS rate of zero
     * ("Campo Alíquota de Pis é obrigatório quando se for gerar o Lançamento de Pis/Cofins
     * (F100)!"), then a COFINS rate of zero ("Campo Alíquota de Cofins é obrigatório ..."); with
     * both rates it saves as a receipt document with the incidence and credit base chosen, its name
     * upper-cased, is found again with the F100 box ticked, edited and deleted.
     */
    @Test
    void documentoFinanceiroComLancamentoF100() throws Exception {
        String m = marca();
        NaturezaBCCredito natureza = new NaturezaBCCredito();
        natureza.setCodigo(m.substring(0, 2));
        natureza = TelaCadastro.salvar(natureza);
        IncidenciaPisCofins incidencia = new IncidenciaPisCofins();
        incidencia.setCodigo(m.substring(0, 1));
        incidencia.setDescricao("Incidencia " + m);
        incidencia = TelaCadastro.salvar(incidencia);
        DocFinanceiroFrame tela = (DocFinanceiroFrame) abrir(DocFinanceiroFrame.class);
        novo();
        Long naturezaId = natureza.getIdentificador();
        Long incidenciaId = incidencia.getIdentificador();
        ContatoDoubleTextField pis = field(tela, "txtAliquotaPis");
        ContatoDoubleTextField cofins = field(tela, "txtAliquotaCofins");
        texto(tela, "txtDescricao", "Boleto f100 " + m);
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcGerarLancamentoPisCofins")).setSelected(true);
            ((ContatoRadioButton) field(tela, "rdbRecebimento")).setSelected(true);
            pis.setDouble(0.0);
            cofins.setDouble(0.0);
        });
        escolher(field(tela, "cmbNatBCCredito"), naturezaId);
        escolher(field(tela, "cmbIncidenciaPis"), incidenciaId);
        recusa("Campo Indicador de Origem de Crédito é obrigatório quando se for gerar o Lançamento de Pis/Cofins (F100)!");
        // the first origin of the list, the internal market
        preencher(() -> ((ContatoComboBox) field(tela, "cmbIndOrigCred")).setSelectedIndex(0));
        recusa("Campo Alíquota de Pis é obrigatório quando se for gerar o Lançamento de Pis/Cofins (F100)!");
        preencher(() -> pis.setDouble(1.65));
        recusa("Campo Alíquota de Cofins é obrigatório quando se for gerar o Lançamento de Pis/Cofins (F100)!");
        preencher(() -> cofins.setDouble(7.6));
        Long id = salva(tela);

        TipoDoc salvo = buscarNoBanco(TipoDoc.class, id);
        assertEquals("BOLETO F100 " + m, salvo.getNome());
        assertEquals((short) 1, salvo.getGerarLancamentoPisCofins());
        assertEquals((short) 1, salvo.getTipoTitulo());
        assertEquals((short) 0, salvo.getIndOrigCred());
        assertEquals(1.65, salvo.getAliquotaPis());
        assertEquals(7.6, salvo.getAliquotaCofins());
        assertEquals(naturezaId, salvo.getNatBcCredito().getIdentificador());
        assertEquals(incidenciaId, salvo.getIncidenciaPisCofins().getIdentificador());
        buscar(tela, id);
        assertTrue(((ContatoCheckBox) field(tela, "chcGerarLancamentoPisCofins")).isSelected());
        assertTrue(((ContatoRadioButton) field(tela, "rdbRecebimento")).isSelected());
        editar();
        preencher(() -> cofins.setDouble(3.0));
        assertEquals(id, salva(tela));
        assertEquals(3.0, buscarNoBanco(TipoDoc.class, id).getAliquotaCofins());
        excluir(tela, TipoDoc.class, id);
        onEdt(main::closeScreen);
    }
}
