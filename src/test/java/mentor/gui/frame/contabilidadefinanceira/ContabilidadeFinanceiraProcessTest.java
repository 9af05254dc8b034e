package mentor.gui.frame.contabilidadefinanceira;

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

import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoFcont;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFcont;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaSpedFCont;
import com.touchcomp.basementor.model.vo.TipoLancamentoFcont;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Financial accounting jobs from the menu: the FCONT lot built from the entries of an accounting
 * lot.
 */
@Order(30)
class ContabilidadeFinanceiraProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private static PlanoConta conta(String prefixo, String marca, String descricao, PlanoContaSpedFCont sped) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(String.format("%s%07d", prefixo, Long.parseLong(marca)));
        conta.setDescricao(descricao + " " + marca);
        conta.setReduzida(prefixo + marca);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        conta.setPlanoContaSpedFCont(sped);
        return salvar(conta);
    }

    private static Lancamento lancamento(LoteContabil lote, PlanoConta debito, PlanoConta credito, double valor, String historico) {
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setDataLancamento(lote.getDataLote());
        l.setGrupoEmpresa(lote.getGrupoEmpresa());
        l.setPlanoContaDeb(debito);
        l.setPlanoContaCred(credito);
        l.setValor(valor);
        l.setHistorico(historico);
        l.setGerado((short) 0);
        lote.getLancamentos().add(l);
        return l;
    }

    /**
     * Lote Fcont: the user types the number of an accounting lot whose accounts all have their
     * FCONT account; the screen takes the lot's date and copies each of its entries (accounts,
     * value, history) into the FCONT lot, which is saved with them and linked to the lot.
     */
    @Test
    void montaOLoteFcontComOsLancamentosDoLoteContabil() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        // the lot is looked up among the lots of the logged company's group
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        if (dados.getGrupoEmpresa() == null) {
            GrupoEmpresa grupo = new GrupoEmpresa();
            grupo.setDescricao("Grupo " + marca);
            grupo.setDataCadastro(new Date());
            dados.setGrupoEmpresa(salvar(grupo));
            salvar(dados);
        }
        PlanoContaSpedFCont sped = new PlanoContaSpedFCont();
        sped.setCodigo("F" + marca);
        sped.setDescricao("Fcont " + marca);
        sped.setDataCadastro(new Date());
        sped = salvar(sped);
        PlanoConta caixa = conta("11", marca, "Caixa", sped);
        PlanoConta receita = conta("41", marca, "Receitas", sped);
        TipoLancamentoFcont tipo = new TipoLancamentoFcont();
        tipo.setCodigo("X" + marca);
        TipoLancamentoFcont tipoSalvo = salvar(tipo);

        LoteContabil lote = new LoteContabil();
        lote.setNumeroLote(DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote());
        lote.setDataLote(DIA.parse("15/03/2026"));
        lote.setDataCadastro(new Date());
        lote.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        lote.setIndicador(0);
        lancamento(lote, caixa, receita, 400.0, "Venda " + marca);
        lancamento(lote, receita, caixa, 150.0, "Estorno " + marca);
        LoteContabil loteSalvo = salvar(lote);

        onEdt(() -> assertTrue(main.openMenuItem("Lote Fcont")));
        BasePanel tela = (BasePanel) main.getBodyPanel().getContent();
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        BasePanel lancamentos = field(tela, "pnlLancamentos");
        int avisos = otherMessages.size();
        ContatoLongTextField numero = field(tela, "txtLoteContabil");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbTipoLancamento")).setSelectedItem(tipoSalvo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            numero.setLong(loteSalvo.getNumeroLote());
        });
        // leaving the field looks the lot up, as a user's Tab does; not waited for, since a
        // refusal shows a modal message
        SwingUtilities.invokeLater(() -> {
            FocusEvent saida = new FocusEvent(numero, FocusEvent.FOCUS_LOST);
            for (FocusListener l : numero.getFocusListeners()) {
                l.focusLost(saida);
            }
        });
        waitUntil(() -> lancamentos.getList().size() == 2 || messageDialog() != null || otherMessages.size() > avisos, "the lot's entries to be copied");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        onEdt(() -> {
            try {
                ((ContatoDoubleTextField) field(tela, "txtValorLote")).setDouble(550.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the FCONT lot to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        LoteFcont salvo = (LoteFcont) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(LoteFcont.class), "loteContabil", loteSalvo, 0);
        assertNotNull(salvo);
        assertEquals("15/03/2026", DIA.format(salvo.getDataLote()));
        assertEquals(tipoSalvo.getIdentificador(), salvo.getTipoLancamentoFcont().getIdentificador());
        assertEquals(550.0, salvo.getValor());
        List<LancamentoFcont> copiados = new ArrayList<>(salvo.getLancamentosFcont());
        copiados.sort(Comparator.comparing(LancamentoFcont::getValor).reversed());
        assertEquals(2, copiados.size());
        assertEquals(400.0, copiados.get(0).getValor());
        assertEquals(caixa.getIdentificador(), copiados.get(0).getPlanoContaDeb().getIdentificador());
        assertEquals(receita.getIdentificador(), copiados.get(0).getPlanoContaCred().getIdentificador());
        assertEquals("Venda " + marca, copiados.get(0).getHistorico());
        assertEquals(150.0, copiados.get(1).getValor());
        assertEquals(receita.getIdentificador(), copiados.get(1).getPlanoContaDeb().getIdentificador());
        assertEquals(caixa.getIdentificador(), copiados.get(1).getPlanoContaCred().getIdentificador());
    }
}
