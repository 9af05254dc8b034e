package mentor.gui.frame.controladoria;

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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.IntegracaoProvisaoDec;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.ProvisaoDec;

import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Controllership jobs from the menu: the 13th salary provisions of a period posted to the
 * accounts, once the payroll of their month went to the books.
 */
@Order(30)
class ControladoriaProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private static PlanoConta conta(String prefixo, String marca, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(String.format("%s%07d", prefixo, Long.parseLong(marca)));
        conta.setDescricao(descricao + " " + marca);
        conta.setReduzida(prefixo + marca);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return salvar(conta);
    }

    private static void item(ProvisaoDec provisao, double dec, double inssEmpresa, double fgts, double rat) {
        ItemProvisaoDec i = new ItemProvisaoDec();
        i.setProvisaoDec(provisao);
        i.setVlrDec(dec);
        i.setVlrInssEmpresa(inssEmpresa);
        i.setVlrFgts(fgts);
        i.setVlrRat(rat);
        provisao.getItens().add(i);
    }

    private static ProvisaoDec provisao(Date periodo) throws Exception {
        ProvisaoDec p = new ProvisaoDec();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setPeriodo(periodo);
        item(p, 1000.0, 200.0, 80.0, 30.0);
        item(p, 500.0, 100.0, 40.0, 15.0);
        return salvar(p);
    }

    /**
     * The month of the provisions, in a year of this run's own so that no earlier run's provision
     * falls in it.
     */
    private static Date mes(String mes) throws Exception {
        return DIA.parse("01/" + mes + "/" + (2200 + System.nanoTime() % 700));
    }

    private Object abrirEBuscar(Date periodo) throws Exception {
        onEdt(() -> assertTrue(main.openMenuItem("Integracao Provisao Dec")));
        Object tela = main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(periodo);
                ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(periodo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button((Container) tela, "Buscar Provisões"));
        return tela;
    }

    /**
     * Integração Provisão 13º: with the payroll of the month integrated, the search lists the
     * month's provision with its accounting lot worked out from its items (the 13th salary, the
     * employer's INSS and the FGTS, each from the expense account to the provision account set on
     * the company's payroll settings); saving stores the lot, numbered, on the provision.
     */
    @Test
    void contabilizaAsProvisoesDeDecimoTerceiroDoPeriodo() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        EmpresaRh rh = (EmpresaRh) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(EmpresaRh.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        rh.setPlanoContaDespProvisaoDec(conta("31", marca, "Despesa 13"));
        rh.setPlanoContaProvisaoDec(conta("21", marca, "Provisao 13"));
        rh.setPlanoContaDespInssProvisao(conta("32", marca, "Despesa INSS 13"));
        rh.setPlanoContaInssProvisao(conta("22", marca, "Provisao INSS 13"));
        rh.setPlanoContaDespFgtsProvisao(conta("33", marca, "Despesa FGTS 13"));
        rh.setPlanoContaFgtsProvisao(conta("23", marca, "Provisao FGTS 13"));
        salvar(rh);
        Date periodo = mes("06");
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setDataInicio(periodo);
        abertura.setDataFinal(DIA.parse("30/06/" + new SimpleDateFormat("yyyy").format(periodo)));
        abertura = salvar(abertura);
        IntegracaoMovimentoFolha folha = new IntegracaoMovimentoFolha();
        folha.setAbertura(abertura);
        folha.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(folha);
        ProvisaoDec provisao = provisao(periodo);

        Object tela = abrirEBuscar(periodo);
        ContatoTable provisoes = field(tela, "tblProvisoes");
        int avisos = otherMessages.size();
        waitUntil(() -> provisoes.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the provisions to be found");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(1, provisoes.getRowCount());
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the integration to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        ProvisaoDec lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ProvisaoDec.class), provisao.getIdentificador());
        assertNotNull(lida.getLoteContabil());
        assertNotNull(lida.getLoteContabil().getNumeroLote());
        IntegracaoProvisaoDec integracao = (IntegracaoProvisaoDec) ((BasePanel) tela).getCurrentObject();
        assertEquals(List.of(provisao.getIdentificador()), integracao.getProvisaoDec().stream().map(ProvisaoDec::getIdentificador).collect(java.util.stream.Collectors.toList()));
        List<Lancamento> lancamentos = new ArrayList<>(lida.getLoteContabil().getLancamentos());
        lancamentos.sort(Comparator.comparing(Lancamento::getValor).reversed());
        assertEquals(3, lancamentos.size());
        // the 13th salary, the employer's INSS (the RAT stays out: the INSS account is not adjusted), the FGTS
        assertEquals(1500.0, lancamentos.get(0).getValor());
        assertEquals(rh.getPlanoContaDespProvisaoDec().getIdentificador(), lancamentos.get(0).getPlanoContaDeb().getIdentificador());
        assertEquals(rh.getPlanoContaProvisaoDec().getIdentificador(), lancamentos.get(0).getPlanoContaCred().getIdentificador());
        assertEquals(300.0, lancamentos.get(1).getValor());
        assertEquals(rh.getPlanoContaDespInssProvisao().getIdentificador(), lancamentos.get(1).getPlanoContaDeb().getIdentificador());
        assertEquals(rh.getPlanoContaInssProvisao().getIdentificador(), lancamentos.get(1).getPlanoContaCred().getIdentificador());
        assertEquals(120.0, lancamentos.get(2).getValor());
        assertEquals(rh.getPlanoContaDespFgtsProvisao().getIdentificador(), lancamentos.get(2).getPlanoContaDeb().getIdentificador());
        assertEquals(rh.getPlanoContaFgtsProvisao().getIdentificador(), lancamentos.get(2).getPlanoContaCred().getIdentificador());
    }

    /**
     * The same search refuses a month whose payroll was not integrated to the books yet, naming
     * the month, and lists nothing.
     */
    @Test
    void recusaProvisoesDeMesComFolhaNaoIntegrada() throws Exception {
        main = loggedIn();
        Date periodo = mes("07");
        provisao(periodo);

        Object tela = abrirEBuscar(periodo);
        String erro = answer("Folhas de Pagamento", JOptionPane.OK_OPTION);
        assertTrue(erro.contains("Existem Folhas de Pagamento não integradas no Periodo: " + DIA.format(periodo)), erro);
        answer("Não existem provisões", JOptionPane.OK_OPTION);
        assertEquals(0, ((ContatoTable) field(tela, "tblProvisoes")).getRowCount());
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new integration to be dropped");
    }
}
