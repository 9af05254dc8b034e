package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.CompensacaoCheque;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoCompensacao;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.compensacaocheque.CompensacaoChequeFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Own cheque compensation and title screens of the finance menu, each run from its menu node on
 * records the test makes: first refused with the screen's own message, then its action run and
 * what it stored checked.
 */
@Order(30)
class FinanceiroCompensacaoProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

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

    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    private Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the record to be saved; messages " + otherMessages);
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * Own cheque compensation: filtering with no initial date is refused ("Informe a Data
     * Inicial."); over the issue day of a cheque of an account of its own the cheque is listed,
     * a compensation date typed on its row is kept, and the group saves (without a bank entry
     * model, no row being prescribed) holding the row, linked to the group, with its date; the
     * cheque's bank movement gets the same clearing date.
     */
    @Test
    void compensacaoChequeProprioPorPeriodoEConta() throws Exception {
        String m = marca();
        Calendar c = Calendar.getInstance();
        c.setTime(DIA.parse("01/01/1950"));
        c.add(Calendar.DAY_OF_MONTH, (int) (System.nanoTime() % 15000));
        java.util.Date dia = DIA.parse(DIA.format(c.getTime()));
        c.add(Calendar.DAY_OF_MONTH, 3);
        java.util.Date compensacao = DIA.parse(DIA.format(c.getTime()));

        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        agencia.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        agencia.setNrAgencia("77");
        agencia.setDataCadastro(new java.util.Date());
        AgenciaValores agenciaSalva = salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setDescricao("Conta Compensacao " + m);
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(agenciaSalva);
        ContaValores contaSalva = salvar(conta);
        Cheque ch = new Cheque();
        ch.setEmpresa(StaticObjects.getLogedEmpresa());
        ch.setConta(contaSalva);
        ch.setNumero(Integer.parseInt(m.substring(0, Math.min(6, m.length()))));
        ch.setDataEntrada(dia);
        ch.setDataEmissao(dia);
        ch.setDataVencimento(dia);
        ch.setDataValidade(dia);
        ch.setValor(640.0);
        ch.setFavorecido("Favorecido " + m);
        Cheque salvo = salvar(ch);
        MovimentoBancario mov = new MovimentoBancario();
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setContaValor(contaSalva);
        mov.setCheque(salvo);
        mov.setDataLancamento(dia);
        mov.setDataCadastro(new java.util.Date());
        mov.setDebCred((short) 0);
        mov.setValor(640.0);
        mov.setHistorico("Cheque " + m);
        MovimentoBancario movSalvo = salvar(mov);

        CompensacaoChequeFrame tela = (CompensacaoChequeFrame) UiTestSupport.openScreen(CompensacaoChequeFrame.class.getName());
        novo();
        ContatoButton filtrar = field(tela, "btnFiltrarCheques");
        ContatoTable tabela = field(tela, "tblCompensacaoCheque");
        click(filtrar);
        answer("Informe a Data Inicial.", JOptionPane.OK_OPTION);

        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((SearchEntityFrame) field(tela, "pnlContaValor")).setAndShowCurrentObject(contaSalva);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(filtrar);
        waitUntil(() -> tabela.getObjects().size() == 1 || messageDialog() != null, "the cheque listed");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(salvo.getIdentificador(), ((CompensacaoCheque) tabela.getObjects().get(0)).getCheque().getIdentificador());
        SwingUtilities.invokeLater(() -> tabela.getModel().setValueAt(DIA.format(compensacao), 0, 6));
        waitUntil(() -> compensacao.equals(((CompensacaoCheque) tabela.getObjects().get(0)).getDataCompensacao()) || messageDialog() != null, "the compensation date on the row");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = salva(tela);

        GrupoCompensacao grupo = buscarNoBanco(GrupoCompensacao.class, id);
        assertEquals(contaSalva.getIdentificador(), grupo.getContaValor().getIdentificador());
        assertEquals(1, grupo.getCompensacaoCheques().size());
        CompensacaoCheque linha = grupo.getCompensacaoCheques().get(0);
        assertEquals(salvo.getIdentificador(), linha.getCheque().getIdentificador());
        assertEquals(id, linha.getGrupoCompensacao().getIdentificador());
        assertEquals(DIA.format(compensacao), DIA.format(linha.getDataCompensacao()));
        MovimentoBancario movimento = buscarNoBanco(MovimentoBancario.class, movSalvo.getIdentificador());
        assertEquals(DIA.format(compensacao), DIA.format(movimento.getDataCompensacao()));
        onEdt(main::closeScreen);
    }
}
