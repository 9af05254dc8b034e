package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroCustoEmpresa;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;

import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.rh.relatorios.ListagemAniversariantesFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Payroll listings from the menu, printed to the viewer: the birthdays of a month.
 */
@Order(30)
class RhListagensProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private static Object salvar(Object o) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(o.getClass()), o);
    }

    private static CentroCusto centroCusto(String nome) throws Exception {
        CentroCusto cc = new CentroCusto();
        cc.setCodigo(String.format("%09d", System.nanoTime() % 1000000000L));
        cc.setNome(nome);
        cc.setMarca((short) 1);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCustoEmpresa daEmpresa = new CentroCustoEmpresa();
        daEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        daEmpresa.setCentroCusto(cc);
        cc.getCentroCustoEmpresa().add(daEmpresa);
        return (CentroCusto) salvar(cc);
    }

    /**
     * An active collaborator of the cost centre, born on the date given, with the function of his
     * last salary.
     */
    private static Colaborador colaborador(String nome, String nascimento, String registro, CentroCusto cc, Funcao funcao) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Complemento complemento = new Complemento();
        complemento.setDataNascimento(DIA.parse(nascimento));
        pessoa.setComplemento(complemento);
        pessoa = (Pessoa) salvar(pessoa);
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        c.setNumeroRegistro(registro);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setCentroCusto(cc);
        c.setDataAdmissao(DIA.parse("01/03/2024"));
        c.setValorSalario(2000.0);
        c = (Colaborador) salvar(c);
        ColaboradorSalario s = new ColaboradorSalario();
        s.setColaborador(c);
        s.setFuncao(funcao);
        s.setPeriodo(DIA.parse("01/03/2024"));
        s.setDataCadastro(DIA.parse("01/03/2024"));
        s.setValorSalario(2000.0);
        salvar(s);
        return c;
    }

    private static void visualizar(PrintReportPanel imprimir) {
        JComboBox opcoes = imprimir.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    /**
     * The birthdays of June of the collaborators of a cost centre: the one born in June is
     * listed with his registration, function and company; the one born in July is not.
     */
    @Test
    void aniversariantesDoMesDoCentroDeCusto() throws Exception {
        loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        CentroCusto cc = centroCusto("Aniversarios " + marca);
        Funcao funcao = new Funcao();
        funcao.setDescricao("Torneiro " + marca);
        funcao = (Funcao) salvar(funcao);
        colaborador("Marta Junho " + marca, "15/06/1990", "R" + marca, cc, funcao);
        colaborador("Nuno Julho " + marca, "15/07/1991", "S" + marca, cc, funcao);

        ListagemAniversariantesFrame tela = (ListagemAniversariantesFrame) openScreen(ListagemAniversariantesFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoLongTextField inicial = field(tela, "txtIdentificadorCentroCustoInicial");
        ContatoLongTextField fim = field(tela, "txtIdentificadorCentroCustoFinal");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarCentroCusto")).doClick();
                ((ContatoPeriodTextField) field(tela, "txtDataInicial")).setPeriod(DIA.parse("01/06/2026"));
                ((ContatoPeriodTextField) field(tela, "txtDataFinal")).setPeriod(DIA.parse("01/06/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            inicial.setLong(cc.getIdentificador());
            tela.focusLost(new FocusEvent(inicial, FocusEvent.FOCUS_LOST));
            fim.setLong(cc.getIdentificador());
            tela.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
            visualizar(imprimir);
        });
        int avisos = otherMessages.size();
        click(imprimir.getBtnOk());
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the birthday listing");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer visor = viewer();
        assertTrue(visor != null, () -> "no report; messages: " + otherMessages);
        String textos = String.join("\n", printedTexts(visor));
        onEdt(visor::dispose);
        assertTrue(textos.contains("Listagem de Aniversariantes"), textos);
        assertTrue(textos.contains("Marta Junho " + marca), textos);
        assertTrue(textos.contains("R" + marca), textos);
        assertTrue(textos.contains("Torneiro " + marca), textos);
        assertFalse(textos.contains("Nuno Julho " + marca), textos);
    }

    /**
     * The birthday listing asks for its first month before it prints.
     */
    @Test
    void aniversariantesSemDataInicialRecusado() throws Exception {
        loggedIn();
        ListagemAniversariantesFrame tela = (ListagemAniversariantesFrame) openScreen(ListagemAniversariantesFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> visualizar(imprimir));
        click(imprimir.getBtnOk());
        answer("Data Inicial Obrigatorio.", JOptionPane.OK_OPTION);
        assertNull(viewer());
    }
}
